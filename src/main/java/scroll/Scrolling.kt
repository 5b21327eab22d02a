/* The scroll statics (ka.a_2) under the name the readable rewrites import. */
package scroll

typealias Scrolling = ka.a_2

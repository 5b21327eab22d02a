/* The layout node's factory and setters (ComposeUiNode's, m3.j_2) under the name ComposeLambda reads them by. */
package nodes

typealias ComposeSlots = m3.j_2

/* Stand-in for the library value androidx.lifecycle.y0_2 kind 8 (a getter copied from a library) hands back; nothing in the app builds that kind. */
package model

class ModelValue

/* Stand-in for the library value androidx.lifecycle.y0_2 kind 4 (a getter copied from Compose) hands back; nothing in the app builds that kind. */
package geometry

class GeometryValue

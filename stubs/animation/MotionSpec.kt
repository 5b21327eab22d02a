/* Stand-in for material3's private motion spec, which ActionDispatcher's last kind (copied from the library) hands on; nothing in the app builds that kind. */
package animation

class MotionSpec

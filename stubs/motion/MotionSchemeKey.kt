/* Stand-in for material3's private navigation item pieces (the item app.bridge.ComposeLambda's last kind copies from the library); nothing in the app builds that kind. The keys of the motion scheme's specs. */
package motion

enum class MotionSchemeKey { FastEffects, FastSpatial }

/* Stand-in for play-services' Status (its code, message and resolution), which androidx.lifecycle.b0_2 kind 14 (a sign-in that needs the user, code 4, copied from the library) reports; nothing in the app builds that kind. */
package app.crypto

class StatusResult(@JvmField val statusCode: Int, @JvmField val message: String?, @JvmField val resolution: Any?)

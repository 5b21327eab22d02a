/* Stand-in for a session's storage, whose connection RecomposerEvent 18 (a push token's registration, which nothing builds) reads. */
package app.call

class Storage(@JvmField val connection: Any?)

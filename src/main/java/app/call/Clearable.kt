package app.call

/** A local store that can wipe everything it keeps. */
interface Clearable {
    fun clear()
}

/* Stand-in for androidx.core's cached reflective field of a list view, which androidx.lifecycle.b0_2 kind 7 (copied from the library) reads and drops; nothing in the app builds that kind. */
package app.view

import java.lang.reflect.Field

object ViewReflection {
    @JvmField
    val cachedField: Field? = null
}

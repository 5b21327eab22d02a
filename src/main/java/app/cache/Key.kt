/*
 * Pairs a resource theme with an integer id, compared by value.
 */
package app.cache

import android.content.res.Resources

internal data class Key(val theme: Resources.Theme, val id: Int)

/*
 * When invoked, passes the emergency's latMicro and lonMicro to openLocationInMap. If either is
 * null, !! throws NullPointerException.
 */
package app.chat.ui3

import android.content.Context
import kotlin.jvm.functions.Function0

/** Opens the stored emergency coordinates; both variants behave alike. */
class RefreshAction(
    val id: Context,
    val storage: FamilyEmergencyView,
    val initialLength: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (initialLength) {
            0 -> openLocationInMap(id, storage.emergency.latMicro!!, storage.emergency.lonMicro!!)
            else -> openLocationInMap(id, storage.emergency.latMicro!!, storage.emergency.lonMicro!!)
        }
    }
}

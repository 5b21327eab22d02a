/*
 * Holds two screens' content in one Function2, chosen by caseIndex. Case 0 lays out a column with
 * a clickable rounded surface above a MeetingBody, and the other case fills
 * PermissionsScreen.content. Both public constructors put their arguments into the same ten
 * generic slots, and invoke casts each slot back to the type its case expects, so a slot's meaning
 * depends on caseIndex. The click and dismiss handlers are built only when P() hands back
 * b2.n_2.a. The request handler is also rebuilt whenever the h/f checks on the selection, context
 * or onGranted return true.
 */
package app.chat.ui3

import e1.*
import u0.*
import y1.*
import b2.*
import android.content.Context
import android.os.Build
import app.chat.model.PermissionRequest

/**
 * The slots are typed Any so that both cases share one class. A caseIndex that does not match its
 * slots fails at the casts in invoke with ClassCastException.
 */
class MeetingContentLambda private constructor(
    val caseIndex: Int,
    val openState: b2.l1_2<Boolean>,
    val source: Any,
    val clickState: b2.l1_2<*>,
    val content: Any,
    val items: ArrayList<*>,
    val environment: Any,
    val target: Any,
    val callbacks: Any,
    val auxState: b2.l1_2<*>,
) : Function2<b2.o_2, Int, Unit> {

    /**
     * For case 0, mode goes to source, listState to content, meetingCallbacks to environment,
     * account to target and settings to callbacks.
     */
    constructor(
        openState: b2.l1_2<Boolean>,
        mode: OverlayMode,
        clickState: b2.l1_2<*>,
        listState: e1.a0_2,
        items: ArrayList<*>,
        meetingCallbacks: MeetingCallbacks,
        account: AccountInfo,
        settings: MeetingSettings,
        auxState: b2.l1_2<*>,
    ) : this(0, openState, mode, clickState, listState, items, meetingCallbacks, account, settings, auxState)

    /**
     * The slots are filled in a different order from the parameters: request goes to source,
     * missing to content, context to environment, onGranted to target and launchState to
     * callbacks, with auxState last.
     */
    constructor(
        request: PermissionRequest,
        missing: List<*>,
        items: ArrayList<*>,
        context: Context,
        onGranted: Function0<Unit>,
        openState: b2.l1_2<Boolean>,
        clickState: b2.l1_2<*>,
        auxState: b2.l1_2<*>,
        launchState: b2.l1_2<*>,
    ) : this(1, openState, request, clickState, missing, items, context, onGranted, launchState, auxState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: b2.o_2, flags: Int) {
        // Only 0 takes the meeting branch, and every other caseIndex is read as the permission
        // case.
        when (this.caseIndex) {
            0 -> {
                val mode = source as OverlayMode
                val listState = content as e1.a0_2
                val meetingCallbacks = environment as MeetingCallbacks
                val account = target as AccountInfo
                val settings = callbacks as MeetingSettings
                val composerImpl = composer as b2.v
                if (composerImpl.S(flags and 1, (flags and 3) != 2)) {
                    val fill = androidx.compose.foundation.layout.c_2.c
                    val columnPolicy = c1.z_2.a(c1.l_2.c, n2.c_2.W, composerImpl, 0)
                    val hash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val columnModifier = n2.a_2.c(composerImpl, fill)
                    val constructor = m3.j_2.b
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.p0()
                    }
                    // The four setters are kept in locals because the box below applies them again
                    // in the same order.
                    val setMeasurePolicy = m3.j_2.e
                    b2.b_2.A(composerImpl, setMeasurePolicy, columnPolicy)
                    val setLocals = m3.j_2.d
                    b2.b_2.A(composerImpl, setLocals, localMap)
                    val setHash = m3.j_2.f
                    if (composerImpl.S || composerImpl.P() != hash) {
                        ChatUtils.setCompositeKeyHash(hash, composerImpl, hash, setHash)
                    }
                    val setModifier = m3.j_2.c
                    b2.b_2.A(composerImpl, setModifier, columnModifier)

                    // Top box with the clickable surface
                    val modifier = n2.p_2.a
                    val fullWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val spacing = 8f
                    val boxModifier = androidx.compose.foundation.layout.a_2.k(fullWidth, spacing)
                    val boxPolicy = c1.r_2.d(n2.c_2.O, false)
                    val boxHash = composerImpl.T.hashCode()
                    val boxLocalMap = composerImpl.l()
                    val boxMaterialized = n2.a_2.c(composerImpl, boxModifier)
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.p0()
                    }
                    b2.b_2.A(composerImpl, setMeasurePolicy, boxPolicy)
                    b2.b_2.A(composerImpl, setLocals, boxLocalMap)
                    if (composerImpl.S || composerImpl.P() != boxHash) {
                        ChatUtils.setCompositeKeyHash(boxHash, composerImpl, boxHash, setHash)
                    }
                    b2.b_2.A(composerImpl, setModifier, boxMaterialized)
                    val colorScheme = y1.h1_2.a
                    val color = (composerImpl.j(colorScheme) as y1.g1_2).l
                    val shape = k1.e_2.a(50)
                    val border = x.c_2.a((composerImpl.j(colorScheme) as y1.g1_2).B, 1f)
                    // If P() returns the b2.n_2.a object, a new StateSetter(clickState, 26) is
                    // built and given to m0. Otherwise the object returned earlier is reused.
                    var onClick = composerImpl.P()
                    if (onClick === b2.n_2.a) {
                        onClick = StateSetter(clickState, 26)
                        composerImpl.m0(onClick)
                    }
                    y1.w7_2.a(androidx.compose.foundation.a_2.e(modifier, false, null, onClick as Function0<Unit>, 15),
                        shape, color, 0L, 0.0f, 0.0f, border, MeetingComposables.surfaceContent, composerImpl,
                        12582912, 56)
                    // This p(true) pairs with the box's f0, and the one after MeetingBody pairs
                    // with the column's f0.
                    composerImpl.p(true)

                    val open = openState
                    // The padding target is 8f only when openState is true and mode is not OFF.
                    // For example, open with OFF gives 0f, and closed with any mode also gives 0f.
                    val padding = u0.e_2.a(if (open.value && mode != OverlayMode.OFF) spacing else 0f, null,
                        composerImpl, 384, 10)
                    // mode and open are passed together as an array ahead of the MeetingBody.
                    // MeetingBody receives the padding from u0.e_2.a along with the list state,
                    // items, callbacks, account, settings and auxState.
                    b2.b_2.b(arrayOf(dh.b.a(mode), dh.a_3.a(open)),
                        j2.k_2.e(1545080648,
                            MeetingBody(listState, items, meetingCallbacks, mode, account, settings, padding, auxState),
                            composerImpl),
                        composerImpl, 56)
                    composerImpl.p(true)
                } else {
                    composerImpl.V()
                }
            }
            else -> {
                val request = source as PermissionRequest
                val missing = content as List<*>
                val context = environment as Context
                val onGranted = target as Function0<Unit>
                val launchState = callbacks as b2.l1_2<*>
                val composerImpl = composer as b2.v
                if (composerImpl.S(flags and 1, (flags and 3) != 2)) {
                    val title = request.title
                    val sdk = Build.VERSION.SDK_INT
                    // Keep only the permissions that exist on this Android version
                    val available = ArrayList<AppPermission>()
                    for (permission in AppPermission.values()) {
                        // The SDK gate goes by ordinal, so reordering AppPermission's entries
                        // moves these limits to other permissions. For example, on SDK 31 ordinals
                        // 0 and 3 are dropped and 4 is kept.
                        val supported = when (permission.ordinal) {
                            0 -> sdk >= 33
                            3 -> sdk >= 34
                            4 -> sdk >= 30
                            else -> true
                        }
                        if (supported) {
                            available.add(permission)
                        }
                    }
                    // Each row pairs a permission with true when missing does not contain it, so
                    // missing permissions show as false.
                    val rows = available.map { Pair(it, !missing.contains(it)) }
                    val toggleState = openState
                    val expanded = toggleState.value
                    val selected = items
                    // Every element of items must be an AppPermission for this cast to succeed. An
                    // empty list gives false.
                    val anyRequired = selected.any { (it as AppPermission).required }
                    var onDismiss = composerImpl.P()
                    val empty = b2.n_2.a
                    if (onDismiss === empty) {
                        // onDismiss is built from clickState, auxState and openState, following
                        // the same pattern as onClick.
                        onDismiss = PermissionDialogAction(clickState, auxState, toggleState)
                        composerImpl.m0(onDismiss)
                    }
                    // Kotlin's or on Booleans does not short-circuit, so all three checks run even
                    // after one of them returns true.
                    val changed = composerImpl.h(selected) or composerImpl.h(context) or composerImpl.f(onGranted)
                    var onRequest = composerImpl.P()
                    // onRequest is rebuilt when any check returned true or when P() gave b2.n_2.a,
                    // so it holds the current selection, context and onGranted.
                    if (changed || onRequest === empty) {
                        onRequest = ListContextAction(selected, context, onGranted, launchState, toggleState, 19)
                        composerImpl.m0(onRequest)
                    }
                    PermissionsScreen.content(title, rows, expanded, anyRequired, onDismiss as Function0<Unit>,
                        onRequest as Function0<Unit>, composerImpl, 24576)
                } else {
                    composerImpl.V()
                }
            }
        }
    }
}

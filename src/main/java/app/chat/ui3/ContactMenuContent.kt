/*
 * Builds the two entries of a contact's menu as a callable that takes a scope, a composer and an
 * int of change flags. The click action for each entry is stored in the composer and rebuilt only
 * when its input changes. Both entries then go to y1.r_2.b with a label key from MenuItemKeys.
 */
package app.chat.ui3

import y1.*
import b2.*

/**
 * Contenido del menú desplegable de un contacto: dos entradas; la primera
 * solo se habilita con al menos dos elementos.
 */
class ContactMenuContent(
    val menuState: UiState,
    val session: ChatSessionManager,
    val onAction: () -> Unit,
    val onFirstAction: b2.l1_2<Any?>,
    val onSecondAction: b2.l1_2<Any?>
) : Function3<c1.c0_2, b2.o_2?, Int, Unit> {
    override fun invoke(scope: c1.c0_2, composer: b2.o_2?, changed: Int) {
        // changedParams is false only when the masked bits equal exactly 16. It goes into S
        // together with the low bit of changed.
        val changedParams = (changed and 17) != 16
        val i = changed and 1
        val composerImpl = composer as b2.v
        // When S returns false, only V runs and neither entry is built.
        if (!composerImpl.S(i, changedParams)) {
            composerImpl.V()
        } else {
            // Example: an empty list or a list with one item gives false, and two or more items
            // give true.
            val enabled = menuState.items.size >= 2
            val sessionChanged = composerImpl.h(session)
            var firstClick = composerImpl.P()
            // The stored StateUpdateAction is replaced only when h reports session as changed or P
            // returned b2.n_2.a. Otherwise the earlier instance is reused, so the entry keeps the
            // same callback object across invocations.
            if (sessionChanged || firstClick == b2.n_2.a) {
                firstClick = StateUpdateAction(
                    session,
                    onFirstAction,
                    onSecondAction,
                    1
                )
                composerImpl.m0(firstClick)
            }
            y1.r_2.b(
                MenuItemKeys.firstLabel,
                firstClick as Function0<Unit>,
                null,
                null,
                enabled,
                null,
                null,
                composerImpl,
                6,
                476
            )
            // The second entry's stored action is rebuilt only when onAction changes.
            // onFirstAction is captured too, but a change to it alone does not replace the action.
            val actionChanged = composerImpl.f(onAction)
            var secondClick = composerImpl.P()
            if (actionChanged || secondClick == b2.n_2.a) {
                secondClick = ConditionalAction(onAction, onFirstAction, 1)
                composerImpl.m0(secondClick)
            }
            // In the argument position where the first entry passes enabled, this call passes a
            // constant false.
            y1.r_2.b(
                MenuItemKeys.secondLabel,
                secondClick as Function0<Unit>,
                null,
                null,
                false,
                null,
                null,
                composerImpl,
                6,
                508
            )
        }
    }


}

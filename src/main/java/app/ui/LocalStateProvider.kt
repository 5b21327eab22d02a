/*
 * a() reads the LinkStatus stored under LocalStateKey in the scope, then stores it in state1 as an
 * AccountKind together with a TextFieldState built from source. Equality depends only on source.
 */
package app.ui

class LocalStateProvider(val source: RetryResult) : l3.c_2, l3.f_2 {

    val state1 = b2.b_2.v(InvitedPostAction())

    override fun a(scope: l3.g_2) {
        val status = scope.e(LocalStateKey) as LinkStatus
        val derivedState = TextFieldState(source)
        state1.value = AccountKind(derivedState, status)
    }

    override fun d(): LinkStatus {
        return state1.value as LinkStatus
    }

    override fun getKey(): l3.h {
        return LocalStateKey
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is LocalStateProvider && other.source == source)
    }

    override fun hashCode(): Int {
        return source.hashCode()
    }
}

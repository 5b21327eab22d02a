package app.chat.ui3

import android.content.Context

/** View factory that ignores the context and returns the view it was given. */
class ContextPassthrough(private val value: n0.j_2, private val kind: Int) : (Context) -> n0.j_2 {
    override fun invoke(context: Context): n0.j_2 {
        return this.value
    }
}

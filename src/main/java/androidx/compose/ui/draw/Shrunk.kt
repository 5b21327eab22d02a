/* Joins DrawModifierKt as a readable rewrite calls it from Kotlin (app.bridge.ComposeLambda): drawWithContent. */
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import b2.composableOf

object DrawModifierCalls {
    @JvmStatic
    fun drawWithContent(modifier: Modifier, onDraw: Function1<*, *>): Modifier =
        modifier.drawWithContent(composableOf<ContentDrawScope.() -> Unit>(onDraw))
}

typealias DrawModifierKt = DrawModifierCalls

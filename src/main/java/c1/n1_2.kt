package c1

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * The window insets' composed modifiers, as R8 merged their factories ([kind] 1, the call screens':
 * the navigation bar's padding), which n2.a_2.a composes onto a modifier.
 */
@Suppress("unused")
class n1_2(private val kind: Int) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier = modifier.navigationBarsPadding()
}

/*
 * Stand-ins for two composable lambdas of R8-merged classes the home's pieces build, whose bodies the
 * tree doesn't compile yet: `y_2` 17 is ScreenLambda's kind 17 (the kids' celebration banner, over the
 * age group and the animation's progress; ScreenLambda stays out), `j2_2` 23 the contact rows of the
 * new-group picker (CallSelectionContent 0, which nothing builds). Neither draws anything.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package b2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer

@Suppress("unused")
class y_2(private val kind: Int, private val first: Any?, private val second: Any?) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) composer.skipToGroupEnd()
    }
}

@Suppress("unused")
class j2_2(private val kind: Int, private val first: Any?, private val second: Any?) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
    }
}

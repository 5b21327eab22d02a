/*
 * Joins the library members of b0.j_2, a class where R8 merged kotlin.collections statics with
 * others: listOf of several elements (`F`) and of one (`E`), and foundation's LazyColumn (`d`).
 */
package b0

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object j_2 {
    /** ProcessCameraProvider.getInstance(context). */
    @JvmStatic
    fun w(context: android.content.Context) = androidx.camera.lifecycle.ProcessCameraProvider.getInstance(context)

    /** The theme's scene (SceneFrameLayer: its kind, palette, third hue or null, and modifier), as ThemedContentLambda restarts it. */
    @JvmStatic
    fun i(scene: app.theme.ThemeLevel, colors: app.theme.EditionPalette, neon: Any?, modifier: Modifier, composer: Composer, changed: Int) =
        b2.runComposable(composer) { SceneFrameLayer(scene, colors, neon as androidx.compose.ui.graphics.Color?, modifier) }

    @JvmStatic
    fun <T> F(vararg elements: T): List<T> = listOf(*elements)

    @JvmStatic
    fun <T> E(element: T): List<T> = listOf(element)

    /**
     * LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment,
     * flingBehavior, userScrollEnabled, overscrollEffect, content) in its compiled form; R8 dropped
     * reverseLayout, which every caller leaves at its default (bit 3 of the mask).
     */
    @JvmStatic
    fun d(
        modifier: Modifier?,
        state: LazyListState?,
        contentPadding: PaddingValues?,
        verticalArrangement: Arrangement.Vertical?,
        horizontalAlignment: Alignment.Horizontal?,
        flingBehavior: FlingBehavior?,
        userScrollEnabled: Boolean,
        overscrollEffect: OverscrollEffect?,
        content: Function1<*, *>,
        composer: Composer,
        changed: Int,
        mask: Int,
    ) = LazyLists.column(
        modifier, state, contentPadding, verticalArrangement, horizontalAlignment, flingBehavior, userScrollEnabled,
        overscrollEffect, content, composer, changed, mask,
    )
}

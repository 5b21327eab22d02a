package app.chat.ui3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import b2.composableOf
import b2.runComposable
import com.lanledor.chat.kids.R

/*
 * The update banner of the home, which UpdateBannerLambda draws (its kind 0: "Hay nueva version ve", or while it
 * downloads "Descargando nueva version", and its button) and restarts (its other kind): the banner under the name
 * that kind restarts it by, and what its content reads under other names.
 */

/** The banner: a surface of the theme's container colour over UpdateBannerLambda 0, whose button does [onClick]. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun SurfaceContainer(isDownloading: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) = runComposable(composer) {
    Surface(Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.surfaceContainer) {
        UpdateBannerLambda(isDownloading, onClick, 0).invoke(androidx.compose.runtime.currentComposer, 0)
    }
}

/** The banner's button label, "Ver". */
object UpdateBannerSingletons {
    @JvmField
    val buttonContent: Any = { scope: RowScope, composer: Composer, changed: Int -> runComposable(composer) { Text(stringResource(R.string.ms_ver)) } }
}

/** The names UpdateBannerLambda's content reads: the string lookup, the theme's colour scheme, a text button. */
object UpdateBannerNames {
    fun getString(id: Int, vararg args: Any?): String = AppText.getString(id, *args)

    object ColorSchemeLocal {
        val current: ColorScheme
            @Composable
            @ReadOnlyComposable
            get() = MaterialTheme.colorScheme
    }

    val key = ColorSchemeLocal

    @Composable
    @Suppress("FunctionName")
    fun AppTextButton(onClick: () -> Unit, content: Any) = TextButton(onClick, content = composableOf<@Composable RowScope.() -> Unit>(content))
}

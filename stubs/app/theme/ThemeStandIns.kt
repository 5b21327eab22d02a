/*
 * Stand-ins for the theme's composables whose restart lambdas (ThemedLambda, ThemedBoxLambda,
 * TextRenderer, ListRenderer, ButtonLambda) joined the build and whose bodies the tree lacks: the logo mark and
 * badge, a themed box, a styled text, a list's rows and a button with its shape (`app.ui.ButtonShape`). Nothing in the app builds those lambdas;
 * these draw nothing. ComposableFunctions.showActionRow, the icon button ComposeContent draws, is the theme's.
 */
package app.theme

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

@Suppress("unused", "UNUSED_PARAMETER")
object LogoMark {
    @JvmStatic fun render(size: Float, modifier: Modifier?, composer: Composer, changed: Int) {}
}

@Suppress("unused", "UNUSED_PARAMETER")
object LogoBadge {
    @JvmStatic fun render(size: Float, modifier: Modifier?, composer: Composer, changed: Int) {}
}

@Suppress("unused", "UNUSED_PARAMETER")
object ThemedBox {
    @JvmStatic fun render(style: Modifier?, elevation: Float, bordered: Boolean, composer: Composer, changed: Int) {}
}

@Suppress("unused", "UNUSED_PARAMETER")
object ComposableFunctions {
    @JvmStatic fun renderText(text: String?, textStyle: Function2<*, *, *>?, composer: Composer, changed: Int, default: Int) {}
    @JvmStatic fun renderList(content: java.util.ArrayList<*>?, enabled: Int, shape: Function1<*, *>?, composer: Composer, changed: Int) {}
    @JvmStatic fun renderListItems(content: java.util.ArrayList<*>?, enabled: Int, shape: Function1<*, *>?, composer: Composer, changed: Int) {}
    @JvmStatic fun renderButton(onClick: Function0<*>?, modifier: Modifier?, enabled: Boolean, shape: app.ui.ButtonShape?, interaction: Function3<*, *, *, *>?, composer: Composer, changed: Int, default: Int) {}
    /** The composables ScreenRenderer (a screen of [ScreenState] in two forms), SectionRenderer and SpacerRenderer restart; nothing builds those lambdas. */
    @JvmStatic fun renderScreen(state: ScreenState?, enabled: Boolean, composer: Composer, changed: Int) {}
    @JvmStatic fun renderScreenAlt(state: ScreenState?, enabled: Boolean, composer: Composer, changed: Int) {}
    @JvmStatic fun renderSection(enabled: Boolean, size: Float, shape: Boolean, content: actions.ActionHandler?, composer: Composer, changed: Int) {}
    @JvmStatic fun renderSpacer(size: Float, spacingDp: Int, content: actions.ActionHandler?, composer: Composer, changed: Int) {}

    /** An icon's button as ComposeContent calls it: the theme's IconButton (ComposeUtils.ButtonPress: onClick, modifier, enabled, colours, icon). */
    @JvmStatic fun showActionRow(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: androidx.compose.material3.IconButtonColors?, icon: Any, composer: Composer, changed: Int, default: Int) =
        ComposeUtils.ButtonPress({ onClick() }, modifier, enabled, colors, icon, composer, changed, default)
}

/** A label of [size] sp, as ResultHandler 1 restarts it (nothing builds that kind). */
@Suppress("unused", "UNUSED_PARAMETER")
object Labels {
    @JvmStatic fun label(text: String, size: Float, composer: Composer, changed: Int) =
        b2.runComposable(composer) { androidx.compose.material3.Text(text, fontSize = androidx.compose.ui.unit.TextUnit(size, androidx.compose.ui.unit.TextUnitType.Sp)) }
}

/** The theme's text button, as SettingsRowContent calls it (onClick, modifier, enabled, colours, label; bits 1 and 3 of [default] leave modifier and colours). */
@Suppress("unused", "UNUSED_PARAMETER")
object ThemeButtons {
    /** The theme's icon button, as ValueStateAction calls it: ComposeUtils.ButtonPress (onClick, modifier, enabled, colours, icon). */
    @JvmStatic fun iconButton(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: androidx.compose.material3.IconButtonColors?, icon: Any, composer: Composer, changed: Int, default: Int) =
        ComposeUtils.ButtonPress({ onClick() }, modifier, enabled, colors, icon, composer, changed, default)

    @JvmStatic fun button(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: Any?, label: Function2<*, *, *>, composer: Composer, changed: Int, default: Int) =
        b2.runComposable(composer) {
            @Suppress("UNCHECKED_CAST")
            androidx.compose.material3.TextButton({ onClick() }, if (b2.isDefault(default, 1)) Modifier else modifier!!, enabled) {
                (label as (Composer, Int) -> Any?).invoke(androidx.compose.runtime.currentComposer, 0)
            }
        }
}

/** The state ScreenRenderer's screen takes (nothing builds one). */
class ScreenState

package app.chat.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Badge
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.material3.BadgedBox
import app.chat.ui3.CanvasState
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.NavigationBar
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import app.chat.ui3.DrawGlyph
import app.theme.LabelledEntry
import app.theme.LocalEditionPalette
import app.theme.LocalAppEdition
import app.theme.BadgedIconContent
import androidx.compose.runtime.currentComposer
import app.theme.NavItem
import app.theme.NavItemContent
import b2.runComposable

/** The selectors the screens share. */
object Controls {
    /**
     * The home's tab bar (CallSelectionContent 1): a navigation bar of the tabs of [modes], each an item
     * with its glyph, title and badge (NavItemContent 0); [selected] is the current tab's index,
     * [onSelect] takes the picked one's.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun modeSelector(modes: List<*>, selected: Int, onSelect: Function1<*, *>, composer: Composer, changed: Int) =
        runComposable(composer) {
            val items = ArrayList(modes as List<NavItem>)
            NavigationBar(content = NavItemContent(items, selected, onSelect as kotlin.jvm.functions.Function1<Int, Unit>, 0)
                as @Composable RowScope.() -> Unit)
        }

    /**
     * A call's round button (the incoming-call panel, the call's controls): [icon] in a circle coloured by
     * [style], [label] as what it says to accessibility and, with [showLabel], under it (else in it, under the
     * glyph: the glyph is a placeholder, and its word tells the buttons apart); [badge] marks it.
     * Bits 4 and 5 of [default] leave [badge] and [showLabel] off.
     */
    @JvmStatic
    fun actionButton(
        icon: CanvasState, label: String, onClick: Function0<*>, style: ButtonStyle, badge: Boolean, showLabel: Boolean,
        composer: Composer, changed: Int, default: Int,
    ) = runComposable(composer) {
        val marked = badge && !b2.isDefault(default, 4)
        val under = showLabel && !b2.isDefault(default, 5)
        val colors = MaterialTheme.colorScheme
        val (fill, ink) = when (style) {
            ButtonStyle.DANGER -> Color(0xFFD32F2F) to Color.White
            ButtonStyle.ACCEPT -> Color(0xFF2E7D32) to Color.White
            ButtonStyle.ON -> colors.primary to colors.onPrimary
            ButtonStyle.OFF -> colors.surfaceVariant to colors.onSurfaceVariant
            ButtonStyle.PLAIN -> colors.secondaryContainer to colors.onSecondaryContainer
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Surface(
                onClick = { onClick.invoke() }, modifier = Modifier.size(64.dp).semantics { contentDescription = label },
                shape = CircleShape, color = fill,
            ) {
                BadgedBox(badge = { if (marked) Badge() }, modifier = Modifier.size(64.dp)) {
                    Column(Modifier.size(64.dp), verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                        DrawGlyph(icon, ink, 28.dp)
                        if (!under) Text(label, color = ink, style = MaterialTheme.typography.labelSmall)
                    }
                }
            }
            if (under) Text(label, style = MaterialTheme.typography.labelSmall)
        }
    }

    /**
     * A tab's glyph (the theme's BadgedIconContent: at the edition's icon size and weight, bolder on a wash when
     * [selected], the wash stronger when [large], in the rail), with the badge of its count when there is one
     * (app.chat.ui2.ComposeLambda 5, in the edition's colours).
     */
    @Composable
    fun TabGlyph(entry: LabelledEntry, selected: Boolean = false, large: Boolean = false) {
        val palette = LocalEditionPalette.current
        BadgedBox(
            badge = { app.chat.ui2.ComposeLambda(5, entry, palette).invoke(this, currentComposer, 0) },
            content = BadgedIconContent(entry, LocalContentColor.current, LocalAppEdition.current, selected, large),
        )
    }
}

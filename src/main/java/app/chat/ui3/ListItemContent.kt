/*
 * Renders one lazy-list item chosen by index, and mode fixes what every field means. In mode 0,
 * entries holds Pair(FamilyReminder, due time in milliseconds), payload the ChatSessionManager,
 * extra the birthday DateFormat and payload2 the DateFormat for other kinds. That row shows the
 * title, the kind label with its date, and a ReminderAction button. In any other mode, entries
 * holds category Strings, payload the selected category, extra the click callback and payload2 a
 * Map for ComposeBox. The card's border and semantics follow whether its category equals the
 * selection.
 */
package app.chat.ui3

import y1.*
import b2.*
import c1.LayoutWeightElement
import androidx.compose.foundation.lazy.LazyItemScope
import app.chat.task.ComposeRuntime as CompositeKeys
import app.theme.ComposeUtils
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import java.text.DateFormat
import java.util.Date

/**
 * Item content for lazy lists. Mode 0 renders a reminder row with an action button;
 * any other mode renders a selectable category card.
 */
class ListItemContent(
    val entries: List<*>,
    val payload: Any?,
    val extra: Any?,
    val payload2: Any?,
    val mode: Int,
) : ia.f_2<Any?, Any?, Any?, Any?, Any> {

    /**
     * p0 is the item scope, p1 the index into entries, p2 the composer and p3 the changed mask. An
     * index outside entries throws.
     */
    override fun invoke(
        p0: Any?,
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any {
        when (mode) {
            0 -> {
                val item = p0 as LazyItemScope
                val index = p1 as Int
                val composer = p2 as b2.v
                val changed = p3 as Int
                val chat = payload as ChatSessionManager
                // When bits 6 of changed are clear, 4 or 2 is added from composer.f(item). When
                // bits 0x30 are clear, 32 or 16 is added from composer.d(index). Example: changed
                // = 0 with both true gives dirty = 36, and 36 and 0x93 = 0, which is not 146, so
                // the body runs.
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.f(item)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.d(index)) 32 else 16)
                }
                // Skips the body when the inputs are unchanged.
                if (composer.S(dirty and 1, (dirty and 0x93) != 146)) {
                    // Entries must be a Pair of FamilyReminder and Number, or these casts throw.
                    // The Number is read as milliseconds for Date.
                    val pair = entries[index] as Pair<*, *>
                    composer.b0(1496647307)
                    val r = pair.first as FamilyReminder
                    val dueAt = (pair.second as Number).toLong()

                    // Row: text column on the left, action button on the right.
                    val rowModifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.c_2.d(n2.p_2.a, 1.0f),
                        0.0f,
                        6,
                        1
                    )
                    val verticalAlignment = n2.c_2.U
                    val rowPolicy = c1.c1_2.a(c1.l_2.a, verticalAlignment, composer, 48)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowMaterialized = n2.a_2.c(composer, rowModifier)
                    val constructor = m3.j_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = m3.j_2.e
                    b2.b_2.A(composer, setMeasurePolicy, rowPolicy)
                    val setLocals = m3.j_2.d
                    b2.b_2.A(composer, setLocals, rowLocals)
                    val setKeyHash = m3.j_2.f
                    if (composer.S || composer.P() != rowKeyHash) {
                        CompositeKeys.update(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = m3.j_2.c
                    b2.b_2.A(composer, setModifier, rowMaterialized)

                    if (!(1.0f > 0.0)) {
                        d1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Weight 1.0f with fill set lets the text column take the row width left
                    // beside the button.
                    val element = LayoutWeightElement(1.0f, true)
                    val columnPolicy = c1.z_2.a(c1.l_2.c, n2.c_2.W, composer, 0)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnMaterialized = n2.a_2.c(composer, element)
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    b2.b_2.A(composer, setMeasurePolicy, columnPolicy)
                    b2.b_2.A(composer, setLocals, columnLocals)
                    if (composer.S || composer.P() != columnKeyHash) {
                        CompositeKeys.update(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    b2.b_2.A(composer, setModifier, columnMaterialized)

                    val title = r.title
                    val kind = r.kind
                    val typography = y1.l9_2.a
                    y1.g8_2.b(
                        title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.j(typography) as y1.k9_2).j, composer, 0, 0, 131070
                    )
                    // The Int passed to x.c_2.V comes from looking up kind in
                    // EventKindLabels.labels through v9.w_2.R.
                    val kindLabel = x.c_2.V(composer, (v9.w_2.R(kind, EventKindLabels.labels) as Number).toInt())
                    val format: DateFormat
                    val date: Date
                    // Birthdays use extra's format and every other kind uses payload2's, both for
                    // the same dueAt. The subtitle reads kindLabel, " · ", then the formatted
                    // date.
                    if (kind == EventKind.BIRTHDAY) {
                        format = extra as DateFormat
                        date = Date(dueAt)
                    } else {
                        format = payload2 as DateFormat
                        date = Date(dueAt)
                    }
                    val subtitle = kindLabel + " · " + format.format(date)
                    val subtitleStyle = (composer.j(typography) as y1.k9_2).l
                    y1.g8_2.b(
                        subtitle, null, (composer.j(y1.h1_2.a) as y1.g1_2).s, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, subtitleStyle, composer, 0, 0, 131066
                    )
                    // This ends the text column. ButtonPress lands in the outer row, which ends at
                    // the p(true) after it.
                    composer.p(true)

                    // ReminderAction mode 0 is rebuilt when composer.h(chat) or composer.f(r)
                    // reports true, or when P() returns the sentinel.
                    val z = composer.h(chat) or composer.f(r)
                    var f0 = composer.P()
                    if (z || f0 == b2.n_2.a) {
                        f0 = ReminderAction(0, chat, r)
                        composer.m0(f0)
                    }
                    ComposeUtils.ButtonPress(f0 as () -> Unit, null, false, null, ChatSurface.DEFAULT, composer, 24576, 14)
                    composer.p(true)
                    // This matches the b0(1496647307) at the start of the item.
                    composer.p(false)
                } else {
                    composer.V()
                }
                return Unit
            }

            else -> {
                val item = p0 as LazyItemScope
                val index = p1 as Int
                val composer = p2 as b2.v
                val changed = p3 as Int
                val onClick = extra as ia.b_2<Any?, Any?>
                // This builds the same dirty mask as mode 0. With changed = 0 and both checks
                // false, dirty = 18, and 18 and 0x93 = 18, still not 146.
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.f(item)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.d(index)) 32 else 16)
                }
                // Skips the body when the inputs are unchanged.
                if (composer.S(dirty and 1, (dirty and 0x93) != 146)) {
                    // entries must hold Strings in this mode. A null payload means no category is
                    // selected.
                    val category = entries[index] as String
                    composer.b0(-1244692578)
                    val selected = category == payload as String?
                    val shape = k1.e_2.b(14)
                    val colors = y1.h1_2.a
                    val tonalColor = (composer.j(colors) as y1.g1_2).p
                    // A selected card gets a 2f border in color a; the others get a 1f border in
                    // color A. Both b0 calls share the p(false) below.
                    val strokeWidth = if (selected) 2.0f else 1.0f
                    val color: Long
                    if (selected) {
                        composer.b0(-1564164200)
                        color = (composer.j(colors) as y1.g1_2).a
                    } else {
                        composer.b0(-1564162952)
                        color = (composer.j(colors) as y1.g1_2).A
                    }
                    composer.p(false)
                    val border = x.c_2.a(color, strokeWidth)
                    val modifier = androidx.compose.foundation.layout.c_2.h(
                        androidx.compose.foundation.layout.c_2.d(n2.p_2.a, 1.0f),
                        52f,
                        0.0f,
                        2
                    )
                    // The semantics lambda depends only on selected, so it is rebuilt when
                    // composer.g(selected) reports a change or P() returns the sentinel.
                    val selectedChanged = composer.g(selected)
                    var f02 = composer.P()
                    val v4 = b2.n_2.a
                    if (selectedChanged || f02 == v4) {
                        f02 = Function1Lambda(selected)
                        composer.m0(f02)
                    }
                    val modifier2 = u3.n_2.b(modifier, false, f02 as ia.b_2<SemanticsPropertyReceiver, Unit>)
                    // The click handler captures onClick, category and selected, and is rebuilt
                    // when any of the three reports a change.
                    val i2 = composer.g(selected) or composer.f(onClick) or composer.f(category)
                    var f03 = composer.P()
                    if (i2 || f03 == v4) {
                        f03 = Function0Lambda(onClick, category, selected)
                        composer.m0(f03)
                    }
                    // The card content is a ComposeBox given selected, payload2 cast to Map, and
                    // the category.
                    val composableLambdaItem = j2.k_2.e(
                        255330556,
                        ComposeBox(selected, payload2 as Map<*, *>, category),
                        composer
                    )
                    // This receives the click handler, the semantics-extended modifier, and the
                    // shape, tonal color and border built above.
                    y1.w7_2.c(
                        f03 as () -> Unit, modifier2, false, shape, tonalColor, 0L, 0.0f, border, null,
                        composableLambdaItem, composer, 0, 740
                    )
                    composer.p(false)
                } else {
                    composer.V()
                }
                return Unit
            }
        }
    }

}

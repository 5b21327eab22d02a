/*
 * Implements one four-argument function whose behavior is chosen by `kind`, with `payload`
 * carrying that branch's input. Branch 0 resolves a `Typeface` through the payload's `O` field and
 * may update its `T` field. The other branches read an item index from `p2`, a composer from `p3`
 * and a bit set from `p4`. The last branch draws one entry of `meetingUi.chatState.lines` as an
 * optional speaker label above a rounded, colored bubble. Branch 1 either throws or calls `V` and
 * draws nothing.
 */
package f4

import b4.*
import y1.*
import b2.*
import android.graphics.Typeface
import app.chat.ui3.AppText
import app.chat.ui3.CallHelpers
import app.chat.ui3.ChatLine
import app.chat.task.ComposeRuntime as ComposeHelpers
import app.chat.ui3.MeetingUi
import com.lanledor.chat.kids.R
import java.text.DateFormat

// ============ Componentes ============

class c_2(
    private val kind: Int,
    private val payload: Any?,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Selects branch 1 and passes the format as the payload.
     */
    constructor(callHelpers: CallHelpers, format: DateFormat) : this(1, format)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                // Resolves a typeface; results that are not immutable are kept in the tracking list.
                val intrinsics = payload as d_2
                // The second and third arguments of `b` are the inner `a` values of `p3` and `p4`,
                // not the wrappers.
                val result = (intrinsics.O as b4.k_2).b(
                    p1 as b4.j_2?,
                    p2 as b4.u_2,
                    (p3 as b4.q_2).a,
                    (p4 as b4.r_2).a,
                )
                // Each non-`f0_2` result is wrapped in a `b0.d_2` together with the previous `T`,
                // and the new node becomes `T`. Its typeface is read from `N`, while an `f0_2`
                // result yields `s` directly and leaves `T` unchanged.
                return if (result !is b4.f0_2) {
                    val tracked = b0.d_2(result, intrinsics.T)
                    intrinsics.T = tracked
                    tracked.N as Typeface
                } else {
                    result.s as Typeface
                }
            }
            1 -> {
                val index = p2 as Int
                val composer = p3 as b2.o_2
                var changed = p4 as Int
                // When neither bit 16 nor bit 32 is set, one is derived from `d(index)`: with
                // `changed` 0, true gives 32 and false gives 16.
                if ((changed and 0x30) == 0) {
                    changed = changed or (if ((composer as b2.v).d(index)) 32 else 16)
                }
                val composerImpl = composer as b2.v
                // `0x91` masks bits 1, 16 and 128. For example, `changed` 144 gives 144, so the
                // second argument is false, while `changed` 32 gives 0 and the argument is true.
                if (composerImpl.S(changed and 1, (changed and 0x91) != 144)) {
                    throw NullPointerException()
                }
                composerImpl.V()
                return Unit
            }
            else -> {
                val meetingUi = payload as MeetingUi
                val index = p2 as Int
                val composer = p3 as b2.o_2
                var changed = p4 as Int
                if ((changed and 0x30) == 0) {
                    changed = changed or (if ((composer as b2.v).d(index)) 32 else 16)
                }
                val composerImpl = composer as b2.v
                if (composerImpl.S(changed and 1, (changed and 0x91) != 144)) {
                    // One chat line: a column aligned to the end for the user's own lines, to the start otherwise.
                    val line = meetingUi.chatState.lines[index] as ChatLine
                    val modifier = androidx.compose.foundation.layout.c_2.d(n2.p_2.a, 1f)
                    val isUser = line.isUser
                    var speaker = line.speaker
                    val alignment = if (isUser) n2.c_2.Y else n2.c_2.W

                    val measurePolicy = c1.z_2.a(c1.l_2.c, alignment, composerImpl, 0)
                    val hashCode = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = n2.a_2.c(composerImpl, modifier)
                    val factory = m3.j_2.b
                    composerImpl.f0()
                    // The `S` flag decides between `k(factory)` and `p0()`, and it is checked
                    // again below to force the hash update.
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.p0()
                    }
                    b2.b_2.A(composerImpl, m3.j_2.e, measurePolicy)
                    b2.b_2.A(composerImpl, m3.j_2.d, localMap)
                    val setHash = m3.j_2.f
                    // The hash is rewritten when `S` is set or the stored `P()` value differs, so
                    // an unchanged hash is left alone.
                    if (composerImpl.S || composerImpl.P() != hashCode) {
                        ComposeHelpers.applyCompositeKeyHash(hashCode, composerImpl, hashCode, setHash)
                    }
                    b2.b_2.A(composerImpl, m3.j_2.c, materialized)

                    // Both paths open a group with their own key through `b0` and close it with
                    // `p(false)`, so the group count matches either way.
                    if (!isUser) {
                        composerImpl.b0(1353791267)
                        // Guest lines pass the speaker into the `mt_es_invitado` string instead of
                        // showing the raw name.
                        if (line.isGuest) {
                            speaker = AppText.getString(R.string.mt_es_invitado, speaker)
                        }
                        val textStyle = (composerImpl.j(y1.l9_2.a) as y1.k9_2).o
                        y1.g8_2.b(
                            speaker, null, (composerImpl.j(y1.h1_2.a) as y1.g1_2).j, 0L, null, null, 0L, null, 0L,
                            0, false, 0, 0, textStyle, composerImpl, 0, 0, 131066,
                        )
                    } else {
                        composerImpl.b0(1335686151)
                    }
                    composerImpl.p(false)

                    val shape = k1.e_2.b(8)
                    val bg: Long
                    // User bubbles take color field `a` and other lines take field `r`, both from
                    // the same `h1_2.a` value.
                    if (isUser) {
                        composerImpl.b0(1152059266)
                        bg = (composerImpl.j(y1.h1_2.a) as y1.g1_2).a
                    } else {
                        composerImpl.b0(1152060521)
                        bg = (composerImpl.j(y1.h1_2.a) as y1.g1_2).r
                    }
                    composerImpl.p(false)

                    // The bubble content is built from `b2.x_2(21, line)`, so it captures this
                    // line for its body.
                    y1.w7_2.a(
                        null,
                        shape,
                        bg,
                        0L,
                        0f,
                        0f,
                        null,
                        j2.k_2.e(2088850496, b2.x_2(21, line), composerImpl),
                        composerImpl,
                        12582912,
                        121,
                    )
                    // This `p(true)` pairs with the `f0()` call above and closes the column.
                    composerImpl.p(true)
                } else {
                    // The skipped path calls `V()` and emits nothing for this index.
                    composerImpl.V()
                }

                return Unit
            }
        }
    }
}

/*
 * Draws one of five parts of an AccountInfo's display, picked by caseIndex: the avatar, the safety
 * number, the title, a header with the member list, or a block/unblock label. Every branch first
 * calls composerImpl.S with bit 0 of flags and a test of whether the low two bits differ from 2.
 * When that returns false, the branch calls V and nothing else.
 */
package app.chat.ui3

import y1.*
import b2.*
import com.lanledor.chat.kids.R

class ComposeLambda3(val model: AccountInfo, val caseIndex: Int) : Function2<b2.o_2, Int, Unit> {
    override fun invoke(composer: b2.o_2, flags: Int) {
        val model = this.model
        // Cases 0 to 3 match exactly, and any other caseIndex, negative ones included, falls to
        // the block/unblock label.
        when (this.caseIndex) {
            0 -> {
                val composerImpl = composer as b2.v
                if (composerImpl.S(flags and 1, (flags and 3) != 2)) {
                    Avatars.avatar(model.title, 104f, true, model.account, 0, composerImpl, 432, 16)
                } else {
                    composerImpl.V()
                }
            }
            1 -> {
                val composerImpl = composer as b2.v
                if (composerImpl.S(flags and 1, (flags and 3) != 2)) {
                    val safetyNumber = model.safetyNumber
                    // The safety number's modifier wraps n2.p_2.a with 12f through a_2.k, and its
                    // text style is field h of the y1.k9_2 value read through j.
                    val padded = androidx.compose.foundation.layout.a_2.k(n2.p_2.a, 12f)
                    val style = (composerImpl.j(y1.l9_2.a) as y1.k9_2).h
                    y1.g8_2.b(safetyNumber, padded, 0L, 0L, null, null, u7.a_2.z(1), null, 0L, 0, false, 0, 0, style,
                        composerImpl, 100663344, 0, 130812)
                } else {
                    composerImpl.V()
                }
            }
            2 -> {
                val composerImpl = composer as b2.v
                if (composerImpl.S(flags and 1, (flags and 3) != 2)) {
                    y1.g8_2.b(model.title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl,
                        0, 0, 262142)
                } else {
                    composerImpl.V()
                }
            }
            3 -> {
                val composerImpl = composer as b2.v
                if (composerImpl.S(flags and 1, (flags and 3) != 2)) {
                    // Column holding the header text followed by one line per member
                    val measurePolicy = c1.z_2.a(c1.l_2.c, n2.c_2.W, composerImpl, 0)
                    // The node is set up in a fixed order after f0 and the k/p0 choice: measure
                    // policy, locals, key hash, then modifier. The header and member texts come
                    // after that setup, so they fall inside the column.
                    val hash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val columnModifier = n2.a_2.c(composerImpl, n2.p_2.a)
                    val constructor = m3.j_2.b
                    composerImpl.f0()
                    // Here S is read as a property, unlike the two-argument S call above. When it
                    // is set, k gets the constructor; otherwise p0 is called.
                    if (composerImpl.S) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.p0()
                    }
                    b2.b_2.A(composerImpl, m3.j_2.e, measurePolicy)
                    b2.b_2.A(composerImpl, m3.j_2.d, localMap)
                    val setHash = m3.j_2.f
                    // The hash is passed on only when S is set or when P() returns something other
                    // than the current hash.
                    if (composerImpl.S || composerImpl.P() != hash) {
                        ChatUtils.startKeyedBlock(hash, composerImpl, hash, setHash)
                    }
                    b2.b_2.A(composerImpl, m3.j_2.c, columnModifier)
                    y1.g8_2.b(AppStrings.format(R.string.ms_text), null, 0L, 0L, null, null, 0L, null, 0L, 0, false,
                        0, 0, null, composerImpl, 0, 0, 262142)
                    // b0 with this fixed key opens the group around the loop. The p(false) pairs
                    // with it, and the p(true) pairs with the f0 above.
                    composerImpl.b0(2108383452)
                    // An empty members list leaves only the header. Each member string gets its
                    // own text call, in list order.
                    for (member in model.members) {
                        y1.g8_2.b(member, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            composerImpl, 0, 0, 262142)
                    }
                    composerImpl.p(false)
                    composerImpl.p(true)
                } else {
                    composerImpl.V()
                }
            }
            else -> {
                val composerImpl = composer as b2.v
                if (composerImpl.S(flags and 1, (flags and 3) != 2)) {
                    // When model.blocked is true the label is ms_desbloquear, otherwise
                    // ms_bloquear, both resolved through AppStrings.format.
                    val label = if (model.blocked) {
                        AppStrings.format(R.string.ms_desbloquear)
                    } else {
                        AppStrings.format(R.string.ms_bloquear)
                    }
                    y1.g8_2.b(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0,
                        262142)
                } else {
                    composerImpl.V()
                }
            }
        }
    }
}

/*
 * Shows the label of a back control: R.string.cancel when isCancel is true, otherwise
 * R.string.back, resolved through x.c_2.V and passed to y1.g8_2.b.
 */
package app.chat.ui3

import b2.*
import y1.*
import c1.*
import x.*
import com.lanledor.chat.kids.R

class BackButtonLambda(val isCancel: Boolean) : Function3<c1.e1_2, b2.o_2, Int, Unit> {
    override fun invoke(scope: c1.e1_2, composer: b2.o_2, flags: Int) {
        val composerImpl = composer as b2.v
        // When S returns false, the text call is skipped and only V runs.
        if (composerImpl.S(flags and 1, (flags and 0x11) != 16)) {
            y1.g8_2.b(x.c_2.V(composerImpl, if (isCancel) R.string.cancel else R.string.back), null, 0L, 0L, null,
                null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
        } else {
            composerImpl.V()
        }
    }
}

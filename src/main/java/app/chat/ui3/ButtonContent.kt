package app.chat.ui3

import y1.*
import b2.*
import com.lanledor.chat.kids.R
import model.ButtonTexts

class ButtonContent(
    val variant: Int,
    val payload: Any?,
    val flag: Boolean
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val flag = this.flag
        when (variant) {
            0 -> {
                val colors = payload as y1.g1_2
                val changed = o2 as Int
                val composer = o1 as b2.v
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val args = arrayOf<Any>()
                    val text: String
                    if (flag) {
                        text = AppStrings.get(R.string.app_ahora_no_llamadas_pueden, *args)
                    } else {
                        text = AppStrings.get(R.string.app_ahora_no, *args)
                    }
                    val style: x3.n0_2 = (composer.j(y1.l9_2.a) as y1.k9_2).j
                    y1.g8_2.b(
                        text, null, colors.s, 0L, null, null, 0L, i4.k_2(3), 0L, 0, false, 0, 0, style, composer,
                        0, 0, 130042
                    )
                } else {
                    composer.V()
                }
                return Unit
            }
            else -> {
                val texts = payload as ButtonTexts
                val changed = o2 as Int
                val composer = o1 as b2.v
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    y1.g8_2.b(
                        if (flag) texts.alternateText as String else texts.text as String, null, 0L, 0L, null, null,
                        0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.V()
                }
                return Unit
            }
        }
    }
}

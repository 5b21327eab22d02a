/*
 * Joins the shrunk names b2.x_2's app kinds call in q9: the string lookup (`h2_2.a`, AppText.getString)
 * and the mixed list's key function (`k_2`, ResourceDecodeFunction, whose kind 26 keys a row).
 */
package q9

import app.chat.ui3.AppText

object h2_2 {
    @JvmStatic
    fun a(id: Int, vararg args: Any?): String = AppText.getString(id, *args)
}

typealias k_2 = app.chat.ui3.ResourceDecodeFunction

/* The text checks (app.call.ApiUtils) under the name ChatDialogContent checks an organization's name (at most 60) by. */
package app.chat.codes

import app.call.ApiUtils

object CodeParser {
    /** The alias pattern. */
    val pattern: Regex get() = ApiUtils.namePattern

    /** The text trimmed, or null when it is empty (unless [allowEmpty]), longer than [max] code points or holds control characters. */
    fun parse(text: String, max: Int, allowEmpty: Boolean): String? = ApiUtils.sanitizeText(text, max, allowEmpty)
}

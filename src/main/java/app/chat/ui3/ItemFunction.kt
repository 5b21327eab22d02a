/*
 * Bundles many small one-argument functions into one class and picks the body by kind. The bodies
 * format bytes as hex, name a permission, encode and decode trail entries as pipe-separated lines,
 * set accessibility labels, draw rings, and parse server response text into call and guardian
 * records. Each branch casts its argument to the type it expects, so a caller must pair every kind
 * with matching input or get a ClassCastException. Parsing branches return null when a pattern
 * does not match or a list has more than 400 entries. Kind 25 builds its entries through kind 27.
 */
package app.chat.ui3

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.call.BackgroundsInfo
import app.call.ChildRequest
import app.call.PairingCheck
import app.call.PinUse
import app.call.PrimaryGuardian
import app.call.RequestReleaseResult
import app.call.ResponseMapper
import app.call.ResponsePatterns
import app.theme.accentColor
import app.theme.drawRing

class ItemFunction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Formats a byte as two lowercase hex digits. Negative bytes are shown unsigned, so -1
        // gives "ff".
        0 -> "%02x".format(p1 as Byte)
        1 -> (p1 as AppPermission).name
        2 -> {
            p1 as Nothing?
            Unit
        }
        3 -> run {
            // The line holds wallMillis, the cold flag as 1 or 0, the outcome and tookMillis. The
            // outcome has '|' and newlines replaced and is cut to 60 chars, so the line always
            // decodes back into four fields.
            val e = p1 as TrailEntry
            "${e.wallMillis}|${if (e.coldProcess) 1 else 0}|${
                e.outcome.replace('|', '/').replace('\n', ' ').take(60)
            }|${e.tookMillis}"
        }
        4 -> run {
            // The limit of 6 keeps extra separators as extra parts, so a line with more than four
            // fields is rejected rather than merged. For example, "5|1|ok|20" gives TrailEntry(5,
            // 20, "ok", true).
            val parts = (p1 as String).split('|', limit = 6)
            if (parts.size != 4) null else parts[0].toLongOrNull()?.let { at ->
                parts[3].toLongOrNull()?.let { tookMs ->
                    TrailEntry(at, tookMs, parts[2], parts[1] == "1")
                }
            }
        }
        5, 6, 7, 14, 15, 16, 17, 18, 19 -> "%02x".format(p1 as Byte)
        // The sort key comes only from the pair's first element, which must be a KeyedItem.
        8 -> ((p1 as Pair<*, *>).first as KeyedItem).sortKey()
        9 -> {
            (p1 as SemanticsPropertyReceiver).contentDescription = "Chat Acme Labs"
            Unit
        }
        10 -> {
            drawRing(64f, accentColor, accentColor.copy(alpha = 0.16f), p1 as DrawScope)
            Unit
        }
        // Takes the uppercased first character; an empty string throws NoSuchElementException.
        11 -> (p1 as String).first().uppercase()
        12 -> {
            drawRing(18f, accentColor, accentColor.copy(alpha = 0.03f), p1 as DrawScope)
            Unit
        }
        13 -> {
            (p1 as SemanticsPropertyReceiver).contentDescription = "Acme Labs"
            Unit
        }
        // Finds the updates block, maps each entry with ResponseMapper(3), and drops the whole
        // list when it holds more than 400 entries.
        20 -> ResponsePatterns.UPDATES.find(p1 as String)?.let { m ->
            ResponsePatterns.UPDATE_ENTRY.findAll(m.groupValues[1])
                .map(ResponseMapper(3))
                .toList()
                .takeIf { it.size <= 400 }
        }
        // Same 400 cap; for a duplicate key, associate keeps the last value.
        21 -> ResponsePatterns.RESETS.find(p1 as String)?.let { m ->
            ResponsePatterns.RESET_ENTRY.findAll(m.groupValues[1])
                .associate { it.groupValues[1] to it.groupValues[2] }
                .takeIf { it.size <= 400 }
        }
        22 -> (p1 as String).let { text ->
            ResponsePatterns.PHOTO_BACKGROUNDS.find(text)?.let { BackgroundsInfo(it.groupValues[1] == "true", null) }
                ?: ResponsePatterns.PHOTO_CHILDREN.find(text)?.let {
                    // Child ids are read only when the background flag pattern did not match, and
                    // they are capped at 400.
                    val children = ResponsePatterns.extractIds(it.groupValues[1])
                    if (children.size <= 400) BackgroundsInfo(null, children) else null
                }
        }
        23 -> (p1 as MatchResult).let { m ->
            RequestReleaseResult(m.groupValues[1], m.groupValues[2], m.groupValues[3])
        }
        24 -> (p1 as String).let { raw ->
            ResponsePatterns.PRIMARY_GUARDIANS.find(raw)?.let { m ->
                val ids = ResponsePatterns.extractIds(m.groupValues[1])
                val primary = m.groupValues[2]
                // The primary id must be one of the listed ids, otherwise the result is null.
                if (primary !in ids) null else PrimaryGuardian(primary, ids)
            }
        }
        25 -> ResponsePatterns.USES.find(p1 as String)?.let { m ->
            ResponsePatterns.USE_ENTRY.findAll(m.groupValues[1])
                .map(ItemFunction(27)).toList()
        }
        26 -> (p1 as MatchResult).let { m ->
            val source = m.groupValues[2].ifEmpty { null }
            val type = m.groupValues[4]
            // El tipo "contact" lleva origen; los demás tipos no.
            if ((type == "contact") != (source != null)) {
                null
            } else ChildRequest(m.groupValues[1], source, m.groupValues[3], type)
        }
        27 -> (p1 as MatchResult).let { m ->
            PinUse(m.groupValues[1], m.groupValues[2] == "contact")
        }
        28 -> (p1 as String).let { raw ->
            ResponsePatterns.NEEDS_PIN_TOKEN.find(raw)?.let {
                // Group 2 is passed before group 1, so the argument order differs from the match
                // order.
                PairingCheck(
                    it.groupValues[2],
                    it.groupValues[1],
                    it.groupValues[3] == "true",
                )
            }
        }
        else -> (p1 as String).let { raw ->
            ResponsePatterns.GUARDIAN_ACCOUNT.find(raw)?.groupValues?.get(1)
        }
    }
}

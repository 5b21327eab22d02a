/*
 * Maps one input to a result chosen by caseIndex. Semantics cases set a value or a localized
 * description on a u3.y_2. Link cases report whether a parser accepts a URL, key cases build
 * string identifiers from list entries, and byte cases return two hex digits. Every case casts its
 * argument first, so a value of the wrong type throws ClassCastException. Any caseIndex outside
 * 0..27 takes the else branch and reads a Member's account.
 */
package app.chat.ui3

import com.lanledor.chat.kids.R
import java.util.Base64
import java.util.Locale
import app.call.Member

class ItemLambda(
    val caseIndex: Int,
) : ia.b_2<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val semantics = o as u3.y_2
                u3.w_2.c(semantics, 0)
                return Unit
            }
            1 -> {
                val semantics = o as u3.y_2
                u3.w_2.c(semantics, 0)
                return Unit
            }
            2 -> {
                val semantics = o as u3.y_2
                u3.w_2.c(semantics, 0)
                return Unit
            }
            3 -> {
                val semantics = o as u3.y_2
                u3.w_2.b(semantics, AppStrings.get(R.string.ms_minimizar_llamada))
                return Unit
            }
            4 -> {
                val semantics = o as u3.y_2
                u3.w_2.c(semantics, 0)
                return Unit
            }
            5 -> {
                val semantics = o as u3.y_2
                u3.w_2.c(semantics, 0)
                return Unit
            }
            6 -> {
                val semantics = o as u3.y_2
                u3.w_2.b(semantics, AppStrings.get(R.string.ms_volver_llamada))
                return Unit
            }
            7 -> {
                val entry = o as ChatEntry
                return entry.id
            }
            8 -> {
                // The cast only checks the type. The member is otherwise ignored, and this case
                // always returns null.
                o as Member
                return null
            }
            9 -> {
                val url = o as String
                return if (ProfileLinks.parse(url) != null) true else false
            }
            10 -> {
                val url = o as String
                return if (InviteLinks.parse(url) != null) {
                    val normalizedUrl = url.trim().lowercase(Locale.ROOT)
                    normalizedUrl.startsWith("samplemsg://invite/")
                } else {
                    false
                }
            }
            11 -> {
                val url = o as String
                return if (PollLinks.parse(url) != null) true else false
            }
            12 -> {
                val entry = o as PeerView
                // The r prefix, id and kind are joined with no separator, so id 12 and kind 3 give
                // "r123".
                return "r${entry.id}${entry.kind}"
            }
            13 -> {
                val entry = o as PeerView
                // Each item type gets its own letter (c, h, w, or a trailing t for sections), so
                // equal ids from different types still give different strings.
                return "c${entry.id}"
            }
            14 -> {
                val entry = o as ChatEntry
                return entry.id
            }
            15 -> {
                val b = o as Byte
                // Java's Formatter adds 256 to a negative Byte under %x, so -1 gives "ff" and 10
                // gives "0a".
                return String.format("%02x", b)
            }
            16 -> {
                val b = o as Byte
                return String.format("%02x", b)
            }
            17 -> {
                val m = o as ListSection
                return "${m.id}t"
            }
            18 -> {
                val cv = o as ListHeader
                return "h".plus(cv.id)
            }
            19 -> {
                val semantics = o as u3.y_2
                u3.w_2.c(semantics, 0)
                return Unit
            }
            20 -> {
                val semantics = o as u3.y_2
                u3.w_2.c(semantics, 0)
                return Unit
            }
            21 -> {
                val semantics = o as u3.y_2
                u3.w_2.c(semantics, 1)
                return Unit
            }
            22 -> {
                val w = o as ListWidget
                return "w".plus(w.id)
            }
            23 -> {
                val semantics = o as u3.y_2
                u3.w_2.c(semantics, 0)
                return Unit
            }
            24 -> {
                val url = o as String
                val normalizedUrl = url.trim().lowercase(Locale.ROOT)
                // The && checks the prefix first, so ChatinoLinks.parse runs only when the
                // trimmed, lower-cased input begins with the link prefix. The parser then gets the
                // original, untrimmed string.
                return normalizedUrl.startsWith("samplemsg://link/") && ChatinoLinks.parse(url) != null
            }
            25 -> {
                // Each entry becomes the id, one space, and then the standard padded Base64 of the
                // bytes that KeyCodec.encode returns for the contact key.
                val (id, payload) = o as Map.Entry<String, ContactKey>
                return "$id ${Base64.getEncoder().encodeToString(KeyCodec.encode(payload))}"
            }
            26 -> {
                val b = o as Byte
                return String.format("%02x", b)
            }
            27 -> {
                val participant = o as app.call.Participant
                // Locale.ROOT keeps the lower-casing the same whatever the device language is.
                val lower = participant.name.lowercase(Locale.ROOT)
                return lower
            }
            else -> {
                val participant = o as app.call.Member
                return participant.account
            }
        }
    }
}

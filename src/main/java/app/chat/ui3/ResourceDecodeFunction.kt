/*
 * Converts one input to a result chosen by caseIndex. Byte arrays and bundled asset images become
 * wrapped bitmaps, URLs become HTTPS connections, and bytes become two hex digits. Strings, pairs
 * and rows become keys, and other cases set semantics or create and stop an ImageView. Each case
 * casts its argument first, so a wrong type throws ClassCastException. Several cases cast and
 * return Unit without using the value, and any caseIndex outside 0..28 returns a ChatEntry id.
 */
package app.chat.ui3

import android.graphics.BitmapFactory
import com.lanledor.chat.kids.R
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import u9.*

class ResourceDecodeFunction(
    val caseIndex: Int,
) : ia.b_2<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val bytes = o as ByteArray
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                // BitmapFactory returns null for bytes it cannot decode, so empty or undecodable
                // input gives null rather than an exception.
                return if (bitmap != null) u2.f_2(bitmap) else null
            }
            1 -> {
                val bytes = o as ByteArray
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                return if (bitmap != null) u2.f_2(bitmap) else null
            }
            2 -> {
                val openConnection = (o as URL).openConnection()
                // openConnection does not connect. For an http: URL the returned object is not an
                // HttpsURLConnection, so this cast throws ClassCastException.
                return openConnection as HttpsURLConnection
            }
            3 -> {
                val b = o as Byte
                return String.format("%02x", b)
            }
            4 -> {
                val b = o as Byte
                return String.format("%02x", b)
            }
            5 -> {
                val s = o as String
                return "@".plus(s)
            }
            6 -> {
                o as Boolean
                return Unit
            }
            7 -> {
                o as String
                return Unit
            }
            8 -> {
                o as String
                return Unit
            }
            9 -> {
                val cardName = o as String
                // appContext!! throws if the context is unset, and assets.open throws if no
                // emoji3d/<name>.webp asset exists. The use block closes the stream whether or not
                // decoding succeeds.
                val stream = AndroidResolver.appContext!!.assets.open("emoji3d/$cardName.webp")
                val bmp = stream.use { BitmapFactory.decodeStream(it) }
                // Limite de seguridad: solo bitmaps de 1..512 px por lado.
                val safe = if (bmp != null && bmp.width in 1..512 && bmp.height in 1..512) bmp
                    else null
                // A 600x300 image fails the width bound and gives null, as does any stream that
                // decodeStream cannot read.
                return safe?.let { u2.f_2(it) }
            }
            10 -> {
                val b = o as Byte
                return String.format("%02x", b)
            }
            11 -> {
                o as Int
                return Unit
            }
            12 -> {
                o as Boolean
                return Unit
            }
            13 -> {
                val state = o as app.call.KeyedEntry
                return state.key
            }
            14 -> {
                o as f1.u_2
                return f1.d_2(k8.b_2.c(3))
            }
            15 -> {
                val ctx = o as android.content.Context
                val iv = android.widget.ImageView(ctx)
                iv.adjustViewBounds = true
                // adjustViewBounds with FIT_CENTER lets the view follow the drawable's aspect
                // ratio and shows the whole image centered within its bounds.
                iv.scaleType = android.widget.ImageView.ScaleType.FIT_CENTER
                return iv
            }
            16 -> {
                val iv = o as android.widget.ImageView
                val drawable = iv.drawable
                val animatable = if (drawable is android.graphics.drawable.AnimatedImageDrawable) drawable else null
                // Only an AnimatedImageDrawable is stopped. Any other drawable, or no drawable at
                // all, is left as it is.
                if (animatable != null) animatable.stop()
                return Unit
            }
            17 -> {
                val b = o as Byte
                return String.format("%02x", b)
            }
            18 -> {
                val pair = o as u9.g_2<*, *>
                // This throws ClassCastException unless the pair's s field holds an EventRecord.
                return (pair.s as EventRecord).id
            }
            19 -> {
                o as u3.y_2
                return Unit
            }
            20 -> {
                val b = o as Byte
                // Masking with 0xff gives the same digits as the unmasked byte cases, so -16 gives
                // "f0" either way.
                return String.format("%02x", b.toInt() and 0xff)
            }
            21 -> {
                val b = o as Byte
                return String.format("%02x", b.toInt() and 0xff)
            }
            22 -> {
                val (key, value) = o as Map.Entry<*, *>
                // Each entry becomes key:value using the string template, so a null key or value
                // prints as "null".
                return "$key:$value"
            }
            23 -> {
                val semantics = o as u3.y_2
                u3.w_2.c(semantics, 0)
                return Unit
            }
            24 -> {
                val link = o as String
                return if (MailtoLinks.parse(link) != null) true else false
            }
            25 -> {
                val semantics = o as u3.y_2
                u3.w_2.b(semantics, AppStrings.get(R.string.ms_cerrar))
                return Unit
            }
            26 -> {
                val row = o as app.call.ListRow
                val customKey = row.customKey
                // Rows with an empty custom key get t, then the type, then the content's hash
                // code. Type 3 with hash 42 gives "t342".
                return if (customKey.length == 0) "t${row.type}${row.content.hashCode()}" else customKey
            }
            27 -> {
                val pair = o as u9.g_2<*, *>
                return pair.s
            }
            28 -> {
                val semantics = o as u3.y_2
                u3.w_2.b(semantics, AppStrings.get(R.string.ty_escribiendo))
                return Unit
            }
            else -> {
                val entry = o as ChatEntry
                return entry.id
            }
        }
    }
}

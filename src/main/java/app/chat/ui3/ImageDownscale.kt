package app.chat.ui3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import java.io.ByteArrayOutputStream

/** A picture re-encoded as JPEG, to be sent in place of its original file. */
class ScaledImage(val bytes: ByteArray)

/**
 * The picture at [uri] scaled to at most 720 px a side ([DownscaleHeaderListener], which also refuses
 * pictures above 16 megapixels) and encoded as JPEG; null when it can't be read as a picture.
 */
fun downscaleImage(context: Context, uri: Uri): ScaledImage? = try {
    val bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(context.contentResolver, uri)) { decoder, info, source ->
        DownscaleHeaderListener().onHeaderDecoded(decoder, info, source)
        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
    }
    ScaledImage(ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 85, it) }.toByteArray())
} catch (e: Exception) {
    null
}

package app.call

import org.webrtc.VideoFrame
import kotlin.math.max

/**
 * Convierte un fotograma WebRTC (textura o buffer I420) en píxeles ARGB, ya rotados y
 * reducidos para que el lado mayor no pase de [maxSize].
 */
internal object FrameConverter {
    /**
     * Los fallos de `toI420()` vuelven como [ProtocolCodec.ErrorResult] con el tipo de buffer y
     * de excepción; el buffer I420 convertido se libera al terminar.
     * [reuse] permite reutilizar el buffer de píxeles del fotograma anterior si tiene la misma talla.
     */
    fun convert(frame: VideoFrame, mirrorX: Boolean, maxSize: Int, reuse: IntArray? = null): ProtocolCodec {
        // Tipo de buffer, para los mensajes de error.
        val bufferKind = when (val b = frame.buffer) {
            is VideoFrame.TextureBuffer -> "TextureBuffer/${b.type}"
            is VideoFrame.I420Buffer -> "I420"
            else -> b.javaClass.simpleName
        }
        val i420 = try {
            frame.buffer.toI420()
        } catch (e: Exception) {
            return ErrorResult("toI420 falló en $bufferKind: ${e.javaClass.simpleName} ${e.message ?: ""}")
        } ?: return ErrorResult("toI420 devolvió null ($bufferKind)")
        try {
            val rotW = frame.rotatedWidth
            val rotH = frame.rotatedHeight
            val (w, h) = if (rotW > 0 && rotH > 0) {
                val s = minOf(1.0, maxSize.toDouble() / maxOf(rotW, rotH))
                max(1, (rotW * s).toInt()) to max(1, (rotH * s).toInt())
            } else 1 to 1
            val pixels = reuse?.takeIf { it.size == w * h } ?: IntArray(w * h)
            val yData = i420.dataY; val yStride = i420.strideY
            val uData = i420.dataU; val uStride = i420.strideU
            val vData = i420.dataV; val vStride = i420.strideV
            val srcW = i420.width; val srcH = i420.height
            val rotation = frame.rotation
            val swap = rotation == 90 || rotation == 270
            val rotW0 = if (swap) srcH else srcW
            val rotH0 = if (swap) srcW else srcH

            // Columna origen (ya rotada) de cada columna de salida, con espejo si se pide.
            val colSrc = IntArray(w) { x ->
                val sx = ((x.toLong() * rotW0) / w).toInt()
                if (mirrorX) rotW0 - 1 - sx else sx
            }
            for (y in 0 until h) {
                val syBase = (y.toLong() * rotH0 / h).toInt()
                for (x in 0 until w) {
                    val sx = colSrc[x]
                    val yy: Int; val xx: Int
                    // Mapa inverso de la rotación: posición rotada → fila y columna del buffer sin rotar.
                    when (rotation) {
                        90 -> { xx = syBase; yy = srcH - 1 - sx }
                        180 -> { xx = srcW - 1 - sx; yy = srcH - 1 - syBase }
                        270 -> { xx = srcW - 1 - syBase; yy = sx }
                        else -> { xx = sx; yy = syBase }
                    }
                    // YUV → RGB (BT.601, rango completo) en aritmética entera.
                    val yv = yData[yy * yStride + xx].toInt() and 0xFF
                    val uv = (uData[(yy shr 1) * uStride + (xx shr 1)].toInt() and 0xFF) - 128
                    val vv = (vData[(yy shr 1) * vStride + (xx shr 1)].toInt() and 0xFF) - 128
                    val r = (yv + ((1436 * vv) shr 10)).coerceIn(0, 255)
                    val g = (yv - ((352 * uv + 731 * vv) shr 10)).coerceIn(0, 255)
                    val b = (yv + ((1815 * uv) shr 10)).coerceIn(0, 255)
                    pixels[y * w + x] = (0xFF shl 24) or (r shl 16) or (g shl 8) or b
                }
            }
            return IndexedSlice(w, h, pixels)
        } finally {
            i420.release()
        }
    }
}

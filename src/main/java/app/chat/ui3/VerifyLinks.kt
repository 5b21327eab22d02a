package app.chat.ui3

/** The safety number's verify links (chatoperia://verify/<its 30 digits>), which SafetyNumberScreen shows as a QR code. */
object VerifyLinks {
val codePattern = Regex("[0-9]{30}")   // 30 dígitos del código

/** Quita todos los espacios. */
fun normalize(raw : String) : String {
  val sb = StringBuilder()
  var i = 0
  while (i < raw.length) {
    if (raw[i] != ' ') sb.append(raw[i])
    i++
  }
  return sb.toString()
}

/**
 * Si [raw] es un enlace de verificación `chatoperia://verify/<código>`,
 * devuelve el código (30 dígitos); si no, null.
 */
fun extractNumber(raw : String) : String? {
  val link = raw.trim().lowercase()
  val prefix = "chatoperia://verify/"
  if (!link.startsWith(prefix)) return null
  val code = link.substringAfter(prefix)
  return if (codePattern.matches(code)) code else null
}
}

/** The code a safety number's verify link carries: its digits without the spaces between its blocks. */
val String.verifyLink: String get() = VerifyLinks.normalize(this)

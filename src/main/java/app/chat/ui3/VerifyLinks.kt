package app.chat.ui3

val codePattern = Regex("[0-9]{30}")   // 30 dígitos del código

/** Quita todos los espacios. */
fun stripSpaces(raw : String) : String {
  val sb = StringBuilder()
  var i = 0
  while (i < raw.length) {
    if (raw[i] != ' ') sb.append(raw[i])
    i++
  }
  return sb.toString()
}

/**
 * Si [raw] es un enlace de verificación `msgapp://verify/<código>`,
 * devuelve el código (30 dígitos); si no, null.
 */
fun parseVerifyLink(raw : String) : String? {
  val link = raw.trim().lowercase()
  val prefix = "msgapp://verify/"
  if (!link.startsWith(prefix)) return null
  val code = link.substringAfter(prefix)
  return if (codePattern.matches(code)) code else null
}

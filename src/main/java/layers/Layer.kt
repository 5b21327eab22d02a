/* Joins zxing's QR error-correction block (Version.ECB) under the name app.color.Parser's block list constructor takes it by. */
package layers

typealias Layer = com.google.zxing.qrcode.decoder.Version.ECB

/*
 * The server's JSON reader under the name its callers import: app.color.Parser's reader (its text
 * constructor, readValue, skipWhitespace; its index is the position read to), and the shader its
 * colour kind holds, which hasValue tests (JsonToken).
 */
package json

typealias JsonReader = app.color.Parser
typealias JsonToken = android.graphics.Shader

package input

/** Takes one line of a text stream at a time. */
fun interface LineParser {
    fun parse(line: String)
}

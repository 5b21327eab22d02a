package state

/** Gives the label shown for an index. */
fun interface LabelLookup {
    fun labelFor(index: Int): Any?
}

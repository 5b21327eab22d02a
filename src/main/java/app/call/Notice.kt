package app.call

/** A notice message: "kind\ntitle\nbody", kind 0..8 (ProtocolCodec.parseNotice). */
data class Notice(val kind: Int, val title: String, val body: String) {
    /** [body], under the name the create form reads it by. */
    val text: String get() = body
}

package app.call

// The rest of MessageCodec (R8 merged these statics into it): createConnection builds a signed-in session's
// connections (the engine's isGroupFresh takes them); the code lookups and the option entries have no caller.
object MessageCodecRest {
    fun createConnection(
        defaultTag: String,
        params: EstablishedSession,
        nowMillis: Long
    ): FallbackContent? {
        val handler = DefaultTransportHandler
        val configure = SwitchLambda(10)
        val remainingMillis = params.expiresAtMillis - nowMillis
        if (remainingMillis <= 0L) return null
        val remainingNanos = remainingMillis * 1_000_000L
        // Anything outside 1 ns .. 1 h falls back to one hour
        val timeoutNanos = if (1L > remainingNanos || remainingNanos >= 3_600_000_000_001L) 3_600_000_000_000L else remainingNanos
        val connector = HttpsConnector(params.tlsConfig, configure)
        val transport = HttpsTransport(defaultTag, timeoutNanos, connector::open, handler)
        return FallbackContent(params.deviceId, params.accountKey, transport)
    }

    fun controlCodeOf(code: Int): ControlCode? =
        ControlCode.entries.firstOrNull { it.code == code }

    fun reasonCodeOf(code: Int): ReasonCode? =
        ReasonCode.entries.firstOrNull { it.code == code }

    fun buildOptionEntries(group: OptionGroup, options: List<Pair<String, Boolean>>): List<OptionEntry> =
        options.map { OptionEntry(group, it.first, it.second) }.sortedWith(OptionEntryComparator())
}

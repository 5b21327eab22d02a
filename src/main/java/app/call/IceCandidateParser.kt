package app.call

/**
 * Extracts the candidate type from an SDP candidate line.
 */
object IceCandidateParser {

    /**
     * Returns the token that follows "typ" in the space-separated candidate line,
     * or null if there is none.
     */
    fun parseCandidateType(candidate: String): String? {
        val split = candidate.split(' ')
        val typIndex = split.indexOf("typ")
        return if (typIndex >= 0 && typIndex + 1 < split.size) split[typIndex + 1] else null
    }
    
    /**
     * Current transport policy. Default is RELAY.
     */
    @Volatile
    var transportPolicy: IceMode = IceMode.RELAY
}

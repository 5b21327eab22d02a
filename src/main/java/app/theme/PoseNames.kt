/*
 * Maps poses and bird states to asset names taken from a fixed twelve-name set, checks a four-byte
 * file signature, and holds two shared cache slots; every function is pure and exposed as static
 * for Java callers.
 */
package app.theme

import cache.CacheEntry

/** The fixed pose set and pure pose->name mapping. */
internal object PoseNames {
    /**
     * Marked volatile so that a write on one thread is seen by readers on other threads; the slot
     * starts null until something assigns it.
     */
    @Volatile
    @JvmField
    var spriteCacheA: CacheEntry? = null

    @Volatile
    @JvmField
    var spriteCacheB: CacheEntry? = null

    // The fixed pose set.
    @JvmField
    val poseNames = listOf(
        "reposo", "saludo", "pelota", "pajarito", "mariposa", "rodar",
        "oler-flor", "siesta", "celebrar", "esperar", "abrazo", "error-amable",
    )

    /** Whether [bytes] are longer than 8 and begin with the ASCII signature "RIVE". */
    @JvmStatic
    fun isRiveFile(bytes: ByteArray): Boolean =
        bytes.size > 8 && bytes[0] == 0x52.toByte() && bytes[1] == 0x49.toByte() &&
            bytes[2] == 0x56.toByte() && bytes[3] == 0x45.toByte()

    /** The asset name for a pose. */
    @JvmStatic
    fun poseToName(pose: EffectType): String = when (pose) {
        EffectType.SALUDO -> "saludo"
        EffectType.REPOSO -> "reposo"
        EffectType.ABRAZO -> "abrazo"
        EffectType.CELEBRAR -> "celebrar"
        EffectType.ESPERAR -> "esperar"
        EffectType.PELOTA -> "pelota"
        EffectType.ERROR_AMABLE -> "error-amable"
    }

    /** The asset name for a [BirdState]. */
    @JvmStatic
    fun stateToName(state: BirdState): String = when (state) {
        // Several states reuse pose asset names: IDLE yields "pelota", the same name that
        // poseToName returns for PELOTA.
        BirdState.IDLE -> "pelota"
        BirdState.LISTENING -> "pajarito"
        BirdState.THINKING -> "mariposa"
        BirdState.LOADING -> "rodar"
        BirdState.CARRYING -> "oler-flor"
        BirdState.SLEEPING -> "siesta"
    }
}

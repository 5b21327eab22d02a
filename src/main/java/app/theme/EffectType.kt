package app.theme

/** Rocky's poses; their art is named by [PoseNames.poseToName]. */
enum class EffectType {
    SALUDO,
    REPOSO,
    ABRAZO,
    CELEBRAR,
    ESPERAR,
    PELOTA,
    ERROR_AMABLE,
    ;

    /** The name of the pose's art. */
    val assetName: String get() = PoseNames.poseToName(this)

    /** The poses under the English names the mascot's drawing code gives them. */
    companion object {
        @JvmField val HUG = ABRAZO
        @JvmField val CHEER = CELEBRAR
        @JvmField val WAIT = ESPERAR
        @JvmField val OOPS = ERROR_AMABLE
        @JvmField val WAVE = SALUDO
        @JvmField val HAPPY = REPOSO
    }
}

/** The pose, as the image cache names it. */
typealias MascotPose = EffectType

/** The two sizes the mascot's images come in; small ones serve widths up to 320 dp. */
enum class MascotSize(val assetName: String) {
    SMALL("small"),
    LARGE("large"),
}

/** What the bird of the idle mini-games is doing. */
enum class BirdState {
    IDLE,
    LISTENING,
    THINKING,
    LOADING,
    CARRYING,
    SLEEPING,
}

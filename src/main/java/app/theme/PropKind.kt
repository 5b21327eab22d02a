package app.theme

/** What a [Prop] of the idle mini-games shows (see BirdAnimations). */
enum class PropKind { BALL, BIRD, BUTTERFLY, ZZZ }

package app.chat.ui3

/** Why a kid's phone could not be paired with a guardian's link (see [KidLinkParser.toStatus]). */
enum class KidLinkStatus {
    /** The guardian's plan has no free kid seat. */
    NO_SEAT,

    /** The link expired or was already used. */
    GONE,

    /** The link belongs to this same account. */
    THIS_ACCOUNT,

    /** Too many attempts; the server asks to wait. */
    TOO_MANY,

    /** The server could not be reached or gave no usable answer. */
    OFFLINE,

    OTHER,
}

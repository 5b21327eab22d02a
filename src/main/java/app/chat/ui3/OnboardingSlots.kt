package app.chat.ui3

import androidx.compose.runtime.internal.ComposableLambda

/** The welcome's button labels (WelcomeScreenLambda): a new account, and linking this phone. */
object PayloadCodec {
    @JvmField
    val primaryButtonLabel: ComposableLambda = j2.k_2.b(-1524417690, ButtonContentLambda2(27))

    @JvmField
    val secondaryButtonLabel: ComposableLambda = j2.k_2.b(1911523583, ButtonLabelLambda(1))

    // The records GroupSyncTask sends in a group that gained one of this account's phones: a contact's name for the
    // account's own phones, the mark of a group whose id is the account's, and an organization channel's listing.

    /** A contact's name to this account's phones: this magic, version 1, the name's UTF-8 bytes. */
    @JvmField
    val namePrefix = byteArrayOf(67, 79, 80, 78)

    /** The account's own group: this magic and version 1. */
    @JvmField
    val selfGroupPrefix = byteArrayOf(67, 79, 83, 71)

    @JvmField
    val listingPrefix = byteArrayOf(67, 79, 79, 76)

    /** An organization channel's listing: [listingPrefix], version 1, the organization's id in ASCII. */
    @JvmStatic
    fun encodeListingRecord(channel: GroupChat): ByteArray = listingPrefix + byteArrayOf(1) + channel.org!!.toByteArray(Charsets.US_ASCII)
}

/** The create form's field slots (CreateGroupScreen): the name's label and help, the alias's label and its "@" prefix. */
object CreateGroupSlots {
    @JvmField
    val nameLabel: ComposableLambda = j2.k_2.b(-1978164316, DialogActionLambda(25))

    @JvmField
    val nameSupport: ComposableLambda = j2.k_2.b(1006524837, DialogActionLambda(26))

    @JvmField
    val descriptionLabel: ComposableLambda = j2.k_2.b(-303898394, DialogActionLambda(27))

    @JvmField
    val descriptionTrailing: ComposableLambda = j2.k_2.b(1680747111, DialogActionLambda(28))
}

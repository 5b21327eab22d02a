package app.chat.ui3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/** The welcome's button labels (WelcomeScreenLambda): a new account, and linking this phone. */
object PayloadCodec {
    @JvmField
    val primaryButtonLabel: ComposableLambda = j2.k_2.b(-1524417690, ButtonContentLambda2(27))

    @JvmField
    val secondaryButtonLabel: ComposableLambda = j2.k_2.b(1911523583, ButtonLabelLambda(1))

    // The icons of ComposeContent's, ComposeLambda 1's, CallbackLambda 4's, ServiceActionLambda 5's and ValueStateAction's buttons, which the tree holds no art for (ActionIcons).

    @JvmField
    val signatureSpec8: Function2<Composer, Int, Unit> = ActionIcons.none

    @JvmField
    val signatureSpec12: Function2<Composer, Int, Unit> = ActionIcons.none

    @JvmField
    val signatureSpec15: Function2<Composer, Int, Unit> = ActionIcons.none

    @JvmField
    val signatureSpec19: Function2<Composer, Int, Unit> = ActionIcons.none

    @JvmField
    val signatureSpec24: Function2<Composer, Int, Unit> = ActionIcons.none

    @JvmField
    val signatureSpec25: Function2<Composer, Int, Unit> = ActionIcons.none

    @JvmField
    val signatureSpec56: Function2<Composer, Int, Unit> = ActionIcons.none

    @JvmField
    val signatureSpec59: Function2<Composer, Int, Unit> = ActionIcons.none

    @JvmField
    val signatureSpec72: Function2<Composer, Int, Unit> = ActionIcons.none

    @JvmField
    val signatureSpec98: Function2<Composer, Int, Unit> = ActionIcons.none

    @JvmField
    val signatureSpec105: Function2<Composer, Int, Unit> = ActionIcons.none

    @JvmField
    val signatureSpec108: Function2<Composer, Int, Unit> = ActionIcons.none

    @JvmField
    val signatureSpec121: Function2<Composer, Int, Unit> = ActionIcons.none

    @JvmField
    val signatureSpec125: Function2<Composer, Int, Unit> = ActionIcons.none

    @JvmField
    val signatureSpec126: Function2<Composer, Int, Unit> = ActionIcons.none

    @JvmField
    val signatureSpec134: Function2<Composer, Int, Unit> = ActionIcons.none

    @JvmField
    val signatureSpec151: Function2<Composer, Int, Unit> = ActionIcons.none

    @JvmField
    val signatureSpec152: Function2<Composer, Int, Unit> = ActionIcons.none

    @JvmField
    val signatureSpec166: Function2<Composer, Int, Unit> = ActionIcons.none

    /** ValueStateAction 2's text field's placeholder, which the tree holds no word for either. */
    @JvmField
    val signatureSpec169: Function2<Composer, Int, Unit> = ActionIcons.none

    @JvmField
    val signatureSpec167: Function2<Composer, Int, Unit> = ActionIcons.none

    @JvmField
    val signatureSpec170: Function2<Composer, Int, Unit> = ActionIcons.none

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

    /**
     * An organization channel's listing (OrgChannel): [listingPrefix], version 1, the organization's id in ASCII, who
     * writes (Constants' ordinal), the department (its UTF-8 length and bytes) and the writers' account ids.
     */
    @JvmStatic
    fun encodeListingRecord(channel: OrgChannel): ByteArray {
        val bytes = java.io.ByteArrayOutputStream()
        java.io.DataOutputStream(bytes).use { out ->
            out.write(listingPrefix)
            out.writeByte(1)
            out.write(channel.org.toByteArray(Charsets.US_ASCII))
            out.writeByte(channel.mode.ordinal)
            out.writeUTF(channel.department)
            out.writeByte(channel.writers.size)
            for (writer in channel.writers) out.write((writer as String).toByteArray(Charsets.US_ASCII))
        }
        return bytes.toByteArray()
    }

    /** The channel a listing record names; null for a record not of that shape. */
    @JvmStatic
    fun decodeListingRecord(bytes: ByteArray): OrgChannel? = try {
        val input = java.io.DataInputStream(java.io.ByteArrayInputStream(bytes, listingPrefix.size, bytes.size - listingPrefix.size))
        val id = { ByteArray(32).also(input::readFully).toString(Charsets.US_ASCII).takeIf(app.call.ObjectIdValidator::isValid) }
        if (input.readUnsignedByte() != 1) throw java.io.IOException("version")
        val org = id() ?: throw java.io.IOException("org")
        val mode = Constants.entries.getOrNull(input.readUnsignedByte()) ?: throw java.io.IOException("mode")
        val department = input.readUTF()
        val writers = List(input.readUnsignedByte()) { id() ?: throw java.io.IOException("writer") }
        if (input.available() != 0 || app.call.ApiUtils.sanitizeText(department, 40, true) != department) null
        else OrgChannel(org, department, mode, writers)
    } catch (e: java.io.IOException) {
        null
    }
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

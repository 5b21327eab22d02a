package uniffi.chatoperia_mls_ffi

/** The methods of [MlsGroupHandle], one MLS group as this device sees it. */
public interface MlsGroupHandleInterface {
    fun addMember(keyPackageBytes: ByteArray): MlsCommitBundle

    fun encryptApplicationMessage(plaintext: ByteArray): ByteArray

    fun epoch(): ULong

    fun epochAuthenticator(): ByteArray

    fun exportSecret(label: String, context: ByteArray, length: UInt): ByteArray

    fun groupId(): ByteArray

    fun memberCount(): UInt

    fun memberKeys(): List<MlsMemberKey>

    fun members(): List<MlsMember>

    fun mergePendingCommit()

    fun ownLeafIndex(): UInt

    fun processIncoming(messageBytes: ByteArray): MlsIncomingMessage

    fun processIncomingSigned(messageBytes: ByteArray): MlsSignedIncoming

    fun removeMember(leafIndex: UInt): MlsCommitBundle

    fun rotateOwnKey(): MlsCommitBundle

    companion object
}

package uniffi.chatoperia_mls_ffi

/** The methods of [MlsIdentity], one device's MLS identity. */
public interface MlsIdentityInterface {
    fun createGroup(): MlsGroupHandle

    fun exportState(): ByteArray

    fun forgetKeyPackage(keyPackageBytes: ByteArray)

    fun joinGroup(welcomeBytes: ByteArray): MlsGroupHandle

    fun keyPackage(): ByteArray

    fun lastResortKeyPackage(): ByteArray

    fun loadGroup(groupId: ByteArray): MlsGroupHandle

    fun signaturePublicKey(): ByteArray

    companion object
}

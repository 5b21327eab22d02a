package app.model

/** What an APK says of itself: its package, version code and the SHA-256 digests (hex) of its signing certificates. */
data class AppSignatureInfo(
    val packageName: String,
    val versionCode: Long,
    val signatureSha256: Set<String>,
)

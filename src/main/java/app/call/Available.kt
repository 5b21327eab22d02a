package app.call

/** An available release: its version code, version name and the APK's SHA-256. */
data class Available(val versionCode: Int, val versionName: String, val apkSha256: String)

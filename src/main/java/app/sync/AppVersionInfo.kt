package app.sync

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

/**
 * The version numbers a messaging request carries: Google Play services' version code (gmsv), and
 * this app's version code (app_ver) and name (app_ver_name). Firebase keeps its own copy private.
 */
class AppVersionInfo(private val context: Context) {
    /** Play services' version code, or -1 when it is not installed. */
    val gmsVersionCode: Int by lazy { packageInfo("com.google.android.gms")?.versionCode ?: -1 }
    val appVersionCode: String by lazy { packageInfo(context.packageName)?.versionCode.toString() }
    val appVersionName: String? by lazy { packageInfo(context.packageName)?.versionName }

    private fun packageInfo(name: String): PackageInfo? = try {
        context.packageManager.getPackageInfo(name, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}

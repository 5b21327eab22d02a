package app.chat.ui3

import android.content.Context
import android.content.res.Resources
import androidx.annotation.StringRes
import java.util.concurrent.ConcurrentHashMap

object AppText {
    @JvmField
    var appContext: Context? = null

    /** The app's context, set once the app starts (as getResources asks for it). */
    val context: Context get() = appContext ?: throw IllegalStateException("AppText.init not called")

    val cache = ConcurrentHashMap<String, Int>()

    @JvmStatic
    fun getString(@StringRes id: Int, vararg args: Any?): String {
        return if (args.isEmpty()) getResources().getString(id) else getResources().getString(id, *args)
    }

    @JvmStatic
    fun stringResource(@StringRes id: Int): String = getString(id)

    @JvmStatic
    fun get(@StringRes id: Int, vararg args: Any?): String = getString(id, *args)

    @JvmStatic
    fun string(@StringRes id: Int, vararg args: Any?): String = getString(id, *args)

    @JvmStatic
    fun formatString(@StringRes id: Int, vararg args: Any?): String = getString(id, *args)

    @JvmStatic
    fun text(@StringRes id: Int, vararg args: Any?): String = getString(id, *args)

    @JvmStatic
    fun str(@StringRes id: Int, vararg args: Any?): String = getString(id, *args)

    @JvmStatic
    fun format(@StringRes id: Int, vararg args: Any?): String = getString(id, *args)

    /** The string named [name] formatted with [args] (its name when there is none). */
    @JvmStatic
    fun byKey(name: String, args: Array<out Any?>): String = app.i18n.Localizer.lookup(name, args)

    /** The string [id] formatted with [args], for callers that hold the arguments as an array. */
    @JvmStatic
    fun buildArgs(@StringRes id: Int, args: Array<out Any?>): String = getString(id, *args)

    fun getResources(): Resources {
        val tags = AppLocale.supportedTags
        val routeContext = appContext
            ?: throw IllegalStateException("AppText.init not called")
        return AppLocale.wrapContext(routeContext).resources
    }
}

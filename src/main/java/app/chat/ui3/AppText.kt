package app.chat.ui3

import android.content.Context
import android.content.res.Resources
import androidx.annotation.StringRes
import java.util.concurrent.ConcurrentHashMap

object AppText {
    var appContext: Context? = null

    val cache = ConcurrentHashMap<Any, Any>()

    fun getString(@StringRes id: Int, vararg args: Any?): String {
        return if (args.isEmpty()) getResources().getString(id) else getResources().getString(id, *args)
    }

    fun getResources(): Resources {
        val tags = AppLocale.supportedTags
        val routeContext = appContext
            ?: throw IllegalStateException("AppText.init not called")
        return AppLocale.wrapContext(routeContext).resources
    }
}

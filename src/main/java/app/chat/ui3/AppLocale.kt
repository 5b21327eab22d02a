/*
 * Stores the user's chosen app language in the "app_locale" preferences and applies it.
 * applyLocale saves a supported tag, then hands it to the platform LocaleManager on API 33 and
 * above, or recreates the activity on older versions. wrapContext reads the saved tag back and
 * builds a context that carries that locale, but only below API 33. getSavedTag is the shared read
 * path, so a stored tag outside supportedTags is treated as empty.
 */
package app.chat.ui3

import android.app.Activity
import android.app.LocaleManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import java.util.Locale

object AppLocale {
    val supportedTags = listOf(
        "", "es", "en", "fr", "zh-Hans", "pt-BR",
        "ar", "hi", "de", "ja", "ko", "ru", "it", "id", "tr", "zh-Hant"
    )

    fun getSavedTag(context: Context): String {
        val prefs = context.getSharedPreferences("app_locale", Context.MODE_PRIVATE)
        // The !! cannot fail because a default is supplied, and an unsupported stored tag comes
        // back as an empty string.
        return prefs.getString("tag", "")!!.takeIf { it in supportedTags }.orEmpty()
    }

    fun applyLocale(activity: Activity, tag: String) {
        if (tag !in supportedTags) return
        // The tag is saved before it is applied, so wrapContext reads the new tag when the
        // recreated activity asks for a context.
        activity.getSharedPreferences("app_locale", Context.MODE_PRIVATE)
            .edit().putString("tag", tag).apply()
        if (Build.VERSION.SDK_INT >= 33) {
            val lm = activity.getSystemService(LocaleManager::class.java)
            lm?.applicationLocales =
                if (tag.isEmpty()) LocaleList.getEmptyLocaleList()
                else LocaleList.forLanguageTags(tag)
        } else {
            // Below API 33 nothing here sets a per-app locale, so recreating the activity is what
            // makes it rebuild through the saved tag.
            activity.recreate()
        }
    }

    @Suppress("DEPRECATION")
    fun wrapContext(context: Context): Context {
        val tag = getSavedTag(context)
        if (Build.VERSION.SDK_INT >= 33) return context

        val systemLocale = if (tag.isEmpty()) {
            @Suppress("DEPRECATION")
            context.resources.configuration.locales[0]
        } else {
            Locale.forLanguageTag(tag)
        }
        // The JVM default locale is updated too, so Locale-based formatting follows the chosen
        // language.
        if (Locale.getDefault() != systemLocale) Locale.setDefault(systemLocale)

        if (tag.isEmpty()) return context

        val config = Configuration(context.resources.configuration)
        config.setLocales(LocaleList(systemLocale))
        return context.createConfigurationContext(config)
    }
}

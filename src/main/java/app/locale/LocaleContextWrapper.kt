package app.locale

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.LocaleList
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/**
 * 使用 `applicationContext` 只需要改变 `applicationContext` 的 `Configuration`。
 */
abstract class LocaleContextWrapper protected constructor() : ContextWrapper(null) {

    companion object {

        @SuppressLint("NewApi")
        private fun applySystemLocales(configuration: Configuration, locale: Locale) {
            // 将设备默认的 Locale 列表追加到指定的 Locale 之后。
            val defaultLocales = LocaleList.getDefault()
            // The linked set keeps the requested locale first and drops a later duplicate. With fr
            // requested and device defaults [en, fr], the list becomes [fr, en].
            val locales = linkedSetOf(locale).apply {
                addAll(List(defaultLocales.size()) { defaultLocales[it] })
            }.toTypedArray()
            // 设置配置中的 Locale[]
            configuration.setLocales(LocaleList(*locales))
        }

        private fun updateResources(context: Context, locale: Locale) {
            // The JVM default is set before the early return, so it changes even when resources
            // already match.
            Locale.setDefault(locale)
            val resources = context.resources
            // 如果当前的 Locale 匹配，不需要进一步更新
            if (ConfigurationCompat.getLocales(resources.configuration).get(0) == locale) {
                return
            }
            val configuration = Configuration(resources.configuration).apply {
                applySystemLocales(this, locale)
            }
            // This mutates the shared Resources in place instead of producing a new context.
            @Suppress("DEPRECATION")
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }

        /**
         * 为整个应用设置新的 Locale。
         * @param context 用于获取 applicationContext 的上下文。
         * @param locale 期望使用的新的 Locale。
         */
        fun setLocale(context: Context, locale: Locale) {
            // The application itself, or a context with no application yet, is updated directly.
            updateResources(context.applicationContext ?: context, locale)
        }
    }
}

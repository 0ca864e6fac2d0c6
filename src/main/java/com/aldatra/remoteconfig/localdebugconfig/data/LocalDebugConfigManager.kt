/*
 * Keeps an in-memory copy of the local debug config so that overriddenValue can read overrides
 * without suspending, while all writes go through the repository. syncLocalDebugConfigCache seeds
 * storage from the raw JSON defaults when forced or when nothing is stored.
 * overrideRemoteConfigValue edits one param and saves it. Both then reload the cache from the
 * repository flow. Until one of them finishes, the cache is null and every lookup returns null.
 */
package com.aldatra.remoteconfig.localdebugconfig.data

import android.content.Context
import com.aldatra.remoteconfig.R
import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfig
import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfigParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import java.lang.ref.WeakReference

class LocalDebugConfigManager private constructor(
    context: Context,
    private val localDebugConfigRepository: LocalDebugConfigRepository
) {

    /**
     * Held weakly: if it has been cleared, the !! in loadLocalDebugConfigFromResources throws
     * inside its try block, and the empty config is saved instead.
     */
    private val contextReference: WeakReference<Context> = WeakReference(context)

    internal val localConfigFlow: Flow<LocalDebugConfig>
        get() = localDebugConfigRepository.localConfigFlow

    // Кэш значений для быстрого доступа
    private var localDebugConfigCache: LocalDebugConfig? = null

    val localConfigCache: LocalDebugConfig?
        get() = localDebugConfigCache

    /**
     * Получает переопределённое значение параметра локального конфига
     * @param paramName - Имя параметра
     */
    inline fun <reified T> overriddenValue(paramName: String): T? {
        // Only params whose value is non-null can match. The string is converted by the requested
        // type: "TRUE" as Boolean gives true and "yes" gives false. "abc" as Long throws, and
        // runCatching turns that into null. Any other type gets the raw String.
        val value = localConfigCache?.params?.firstOrNull { param ->
            param.name == paramName && param.value != null
        }?.run {
            value?.runCatching {
                when (T::class) {
                    Boolean::class -> toBoolean()
                    Long::class -> toLong()
                    else -> value
                }
            }?.getOrNull()
        }
        @Suppress("UNCHECKED_CAST")
        return value as T?
    }

    /**
     * Обновляет значение параметра локального конфига
     *
     * @param paramName - имя параметра
     * @param value - значение параметра
     */
    internal suspend fun overrideRemoteConfigValue(
        paramName: String,
        value: String
    ) {
        val currentLocalDebugConfig = localDebugConfigRepository.localConfigFlow.first()
        // Mutates the snapshot that was read, in place. An unknown name leaves it unchanged, but
        // it is still saved.
        currentLocalDebugConfig.params.firstOrNull { param ->
            param.name == paramName
        }?.value = value
        localDebugConfigRepository.saveLocalConfig(currentLocalDebugConfig)

        localDebugConfigCache = localDebugConfigRepository.localConfigFlow.first()
    }

    /**
     * Обновляет локальные значения для переопределения удалённого конфига
     *
     * @param forceRefresh - принудительно обновить значения (по умолчанию false)
     */
    internal suspend fun syncLocalDebugConfigCache(forceRefresh: Boolean = false) {
        if (forceRefresh) {
            loadLocalDebugConfigFromResources()
        } else {
            val localConfig = localDebugConfigRepository.localConfigFlow.first()
            // An empty param list counts as uninitialised, so defaults are loaded on first sync. A
            // non-empty list keeps the stored overrides.
            if (localConfig.params.isEmpty()) {
                loadLocalDebugConfigFromResources()
            }
        }

        localDebugConfigCache = localDebugConfigRepository.localConfigFlow.first()
    }

    /**
     * Загружает значения по умолчанию и сохраняет их в хранилище
     */
    private suspend fun loadLocalDebugConfigFromResources() {
        // Any failure here saves the repository's empty config instead. That includes a missing
        // context, an unreadable resource, bad JSON, or an unknown valueType.
        val finalLocalConfig = try {
            val inputStream =
                contextReference.get()!!.resources.openRawResource(R.raw.local_config_defaults)
            val jsonString = inputStream.bufferedReader().use { it.readText() }
            LocalDebugConfigParser.parseLocalConfig(jsonString)
        } catch (t: Throwable) {
            localDebugConfigRepository.emptyLocalConfig
        }

        localDebugConfigRepository.saveLocalConfig(finalLocalConfig)
    }

    companion object {

        @Volatile
        private var instance: LocalDebugConfigManager? = null

        /**
         * @param context - application context
         * @return синглтон
         */
        internal fun getInstance(context: Context): LocalDebugConfigManager {
            // Double-checked locking. The volatile read skips the lock once the instance exists,
            // and the inner check stops two threads from both constructing it. The context passed
            // on later calls is ignored.
            return instance ?: synchronized(this) {
                instance ?: LocalDebugConfigManager(
                    context, LocalDebugConfigRepository.getInstance(context)
                ).also { instance = it }
            }
        }
    }
}

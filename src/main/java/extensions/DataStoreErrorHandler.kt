package extensions

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

/**
 * Read-error handling for DataStore flows: a file that can't be read counts as empty, so every
 * key falls back to its default; any other failure is rethrown.
 */
object DataStoreErrorHandler {
    suspend fun handle(collector: FlowCollector<Preferences>, cause: Throwable) {
        if (cause is IOException) {
            collector.emit(emptyPreferences())
        } else {
            throw cause
        }
    }
}

suspend fun FlowCollector<Preferences>.handleReadError(cause: Throwable) =
    DataStoreErrorHandler.handle(this, cause)

@JvmName("handlePreferencesFlowError")
suspend fun FlowCollector<Preferences>.handleFlowError(cause: Throwable) =
    DataStoreErrorHandler.handle(this, cause)

/**
 * For a flow already mapped to a flag: an unreadable file reads as false.
 */
suspend fun FlowCollector<Boolean>.handleFlowError(cause: Throwable) {
    if (cause is IOException) {
        emit(false)
    } else {
        throw cause
    }
}

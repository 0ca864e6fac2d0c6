package extensions

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Read-error handler for a DataStore's data flow: an unreadable file reads as empty preferences,
 * so every key falls back to its default; any other error is rethrown.
 */
suspend fun FlowCollector<Preferences>.handleReadError(exception: Throwable) {
    if (exception is IOException) {
        emit(emptyPreferences())
    } else {
        throw exception
    }
}

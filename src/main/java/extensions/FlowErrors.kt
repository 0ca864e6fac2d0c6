package extensions

import app.logging.Logger
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

/**
 * catch { } handler of the DataStore flows: a read error (IOException) is logged and ends the flow
 * without a value; any other exception is rethrown.
 */
fun <T> FlowCollector<T>.handleFlowError(exception: Throwable) {
    if (exception !is IOException) throw exception
    Logger.error(exception, "DataStore read failed")
}

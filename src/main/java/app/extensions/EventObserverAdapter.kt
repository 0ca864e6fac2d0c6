package app.extensions

import androidx.lifecycle.Observer
import app.util.Resource
import kotlin.jvm.internal.FunctionAdapter

/**
 * The typed sibling of [LiveDataObserver] for one-shot [Resource] events: the function gets the
 * wrapper and reads it with getContentIfNotHandled.
 */
class EventObserverAdapter<T>(function: (Resource<T>?) -> Unit) : Observer<Resource<T>?>, FunctionAdapter {

    private val function = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
                other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Resource<T>?) {
        function(value)
    }
}

/*
 * Adapts a one-argument function to an androidx Observer, so onChanged passes each value on to it.
 */
package app.extensions

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverB(function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    private val function = function

    /**
     * Any FunctionAdapter observer wrapping an equal function counts as equal, whatever its class.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
                other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(arg: Any?) {
        function(arg)
    }
}

package app.util

/**
 * A value handed from a view model to its screen once: data is always readable,
 * getContentIfNotHandled() gives it to the first reader only.
 */
open class Resource<out T>(val data: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return data
    }
}

package app.util

/**
 * One-shot wrapper for LiveData events: data hands the content out on its first read only and is
 * null afterwards, so a re-delivered event (for example after a configuration change or when a
 * fragment's view is recreated) is not handled twice.
 */
class Resource<out T>(private val content: T) {
    private var handled = false

    val data: T?
        get() = if (handled) null else content.also { handled = true }

    fun getContentIfNotHandled(): T? = data
}

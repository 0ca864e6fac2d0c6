package callbacks

/**
 * Hooks through which the profile screen is told to reload its list.
 */
interface ProfileCallbacks {
    fun onStateChanged(changed: Boolean)

    fun onRetry()
}

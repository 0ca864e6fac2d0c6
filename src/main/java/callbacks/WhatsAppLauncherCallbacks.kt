package callbacks

/**
 * Told when adding a pack to WhatsApp failed, so the screen can reload its state.
 */
interface WhatsAppLauncherCallbacks {
    fun onAddFailed()
}

package callbacks

/**
 * A screen that shows the sticker the cut-out screen has just saved into it (request 369).
 */
fun interface ImageEditListener {
    fun onImageEdited()
}

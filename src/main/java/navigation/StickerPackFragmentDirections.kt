package navigation

import androidx.navigation.NavDirections
import app.di.NavDirectionsFactory

/**
 * Safe Args directions to stickerPackFragment through the graph's global action.
 */
class StickerPackFragmentDirections private constructor() {
    companion object {
        fun openStickerPack(stickerPackIdentifier: String): NavDirections =
            NavDirectionsFactory.toStickerPackDetails(stickerPackIdentifier)
    }
}

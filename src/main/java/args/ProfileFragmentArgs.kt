package args

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Safe Args of profileFragment: openChristmasTab (default false) selects the Christmas tab, as
 * MainActivity.navigateToProfileTab sends it.
 */
data class ProfileFragmentArgs(
    val openChristmasTab: Boolean = false
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putBoolean("openChristmasTab", openChristmasTab) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileFragmentArgs {
            bundle.classLoader = ProfileFragmentArgs::class.java.classLoader
            return ProfileFragmentArgs(bundle.getBoolean("openChristmasTab", false))
        }
    }
}

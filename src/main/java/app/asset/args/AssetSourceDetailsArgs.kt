/*
 * Rebuilds the asset source details screen's navigation arguments from a Bundle, which must hold a
 * non-null AssetConfig under the "assetConfig" key. fromBundle checks that the key is present and
 * that the type is Parcelable or Serializable, then reads the value. A missing key or a null value
 * throws IllegalArgumentException.
 */
package app.asset.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.aldatra.sticker.maker.ai.art.generator.model.domain.AssetConfig
import java.io.Serializable

data class AssetSourceDetailsArgs(
    val assetConfig: AssetConfig
) : NavArgs {

    override fun toString(): String = "AssetSourceDetailsFragmentArgs(assetConfig=$assetConfig)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AssetSourceDetailsArgs {
            // The Bundle needs a class loader that can see AssetConfig before it unpacks a
            // Parcelable or Serializable value of that type.
            bundle.classLoader = AssetSourceDetailsArgs::class.java.classLoader
            if (!bundle.containsKey("assetConfig")) {
                throw IllegalArgumentException("Required argument \"assetConfig\" is missing and does not have an android:defaultValue")
            }

            // Only a Parcelable or Serializable type can come out of a Bundle this way. Any other
            // type fails here, before the value is read.
            if (!Parcelable::class.java.isAssignableFrom(AssetConfig::class.java) &&
                !Serializable::class.java.isAssignableFrom(AssetConfig::class.java)
            ) {
                throw UnsupportedOperationException("${AssetConfig::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }

            val assetConfig = bundle["assetConfig"] as AssetConfig?
                ?: throw IllegalArgumentException("Argument \"assetConfig\" is marked as non-null but was passed a null value.")
            return AssetSourceDetailsArgs(assetConfig)
        }
    }
}

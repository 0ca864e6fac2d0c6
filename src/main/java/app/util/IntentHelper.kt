/*
 * Opens URLs through ACTION_VIEW intents and checks whether the device has a usable network. Both
 * opening methods do nothing for a null url and turn a missing handler or a refused launch into a
 * short toast instead of a crash. openInPlayStore also pins the intent to the Play Store package.
 * isOnline asks ConnectivityManager about the active network and reports true only for Wi-Fi,
 * cellular or Ethernet transports.
 */
package app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.widget.Toast
import com.aldatra.utils.R

object IntentHelper {
    @JvmStatic
    fun openInPlayStore(context: Context, url: String?) {
        url?.let {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(it)
            // Pinning the package means that without the Play Store installed the launch throws
            // ActivityNotFoundException rather than falling back to a browser.
            intent.setPackage("com.android.vending")
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, R.string.no_app_found, Toast.LENGTH_SHORT).show()
            } catch (e: SecurityException) {
                Toast.makeText(context, R.string.action_not_allowed, Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun openUrl(context: Context, url: String?) {
        url?.let {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(it)
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, R.string.no_app_found, Toast.LENGTH_SHORT).show()
            } catch (e: SecurityException) {
                Toast.makeText(context, R.string.action_not_allowed, Toast.LENGTH_SHORT).show()
            }
        }
    }


    @JvmStatic
    fun isOnline(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // activeNetwork is null when there is no default network, which counts as offline.
        val network = connectivityManager.activeNetwork
            ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            ?: return false

        // A network that reports none of these three transports, for example one with only
        // Bluetooth transport, counts as offline.
        return when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    }
}

/*
 * Holds the ad gating rule and a suspending wrapper around LevelPlay initialisation. shouldShow
 * allows an ad on every Nth page launch unless a subscription payload is present. initIronSource
 * runs LevelPlay.init on the Default dispatcher and suspends until its listener reports success or
 * failure.
 */
package com.aldatra.ads

import android.content.Context
import app.logging.Logger
import com.unity3d.mediation.LevelPlay
import com.unity3d.mediation.LevelPlayConfiguration
import com.unity3d.mediation.LevelPlayInitError
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

object AdsHelper {
	@JvmStatic
	fun shouldShow(adsFreqBetweenShowing: Int, countPageLaunches: Int, hasSubscribedPayload: Boolean): Boolean {
		// With frequency 3, counts 0, 3 and 6 pass and count 4 fails. A frequency of zero or below
		// turns ads off and also avoids dividing by zero.
		val canShow = adsFreqBetweenShowing > 0 && (countPageLaunches % adsFreqBetweenShowing == 0)
		Logger.debug("canShow = $canShow frequency = $adsFreqBetweenShowing countPageLaunches = $countPageLaunches")
		return canShow && !hasSubscribedPayload
	}

	suspend fun initIronSource(context: Context, appKey: String, legacyAdFormats: List<LevelPlay.AdFormat>) =
		withContext(Dispatchers.Default) {
			// Resumes with null on success and with the error on failure, so callers test the
			// result for null instead of catching.
			suspendCancellableCoroutine<LevelPlayInitError?> { continuation ->
				LevelPlay.init(
					context,
					LevelPlayInitRequest.Builder(appKey)
						.withLegacyAdFormats(
							legacyAdFormats
						)
						.build(),

					object : LevelPlayInitListener {
						override fun onInitSuccess(configuration: LevelPlayConfiguration) {
							// The SDK initiated successfully
							continuation.resume(null)
						}

						override fun onInitFailed(error: LevelPlayInitError) {
							continuation.resume(error)
						}
					})

				// This only logs a warning, and nothing here stops LevelPlay.init.
				continuation.invokeOnCancellation {
					Logger.warn("IronSource init cancelled due to coroutine timeout")
				}
			}
		}
}

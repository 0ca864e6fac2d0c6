package com.aldatra.sticker.maker.ai.art.generator.data.remoteconfig

/**
 * The remote interstitial settings that the screens' ad configuration reads.
 */
object AdsRemoteConfig {
    fun interstitialInterval(): Int = RemoteConfigFlags.interstitialPacingSeconds

    fun interstitialStartDelay(): Int = RemoteConfigFlags.interstitialAfterRewardedSeconds
}

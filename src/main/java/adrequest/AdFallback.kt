package adrequest

/**
 * The fallback an interstitial manager runs when no ad is ready: it is handed one of the config's
 * placements and shows whatever that placement stands for.
 */
fun interface AdFallback {
    operator fun invoke(placement: Any?)
}

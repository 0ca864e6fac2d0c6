package settings

import android.os.Bundle

/**
 * What every ad request carries: the agent that identifies the requesting app and the AdMob
 * network extras (for example the non-personalised-ads flag).
 */
class AdSettings(val requestAgent: String, val networkExtras: Bundle)

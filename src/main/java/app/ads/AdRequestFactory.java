/*
 * Builds Google Mobile Ads requests that all carry the request agent and AdMob network extras from
 * the held settings. A non-empty ad string can be added on top of those.
 */
package app.ads;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import settings.AdSettings;

public class AdRequestFactory
{
    private AdSettings settings;

    public AdRequestFactory(AdSettings settings)
    {
        this.settings = settings;
    }

    public AdRequest buildDefaultRequest()
    {
        return createRequestBuilder().build();
    }

    public AdRequest buildRequestWithAdString(final String adString)
    {
        // An empty string falls back to the default request, and a null one throws here.
        if (adString.isEmpty())
            return buildDefaultRequest();
        return createRequestBuilder()
                .setAdString(adString)
                .build();
    }

    public AdRequest.Builder createRequestBuilder()
    {
        return new AdRequest.Builder()
                .setRequestAgent(settings.getRequestAgent())
                .addNetworkExtrasBundle(AdMobAdapter.class, settings.getNetworkExtras());
    }
}

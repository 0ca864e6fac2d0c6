/*
 * Stand-in for Google Mobile Ads' (AdMob's) com.google.android.gms.ads.AdRequest: no served version of the SDK
 * both resolves here and has the members the app calls. Only those members: a request carries the ad string,
 * the request agent and the network extras that its builder was given.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    private final String adString;
    private final String requestAgent;
    private final Map<Class<?>, Bundle> networkExtras;

    private AdRequest(Builder builder) {
        adString = builder.adString;
        requestAgent = builder.requestAgent;
        networkExtras = new HashMap<>(builder.networkExtras);
    }




    public static class Builder {
        private String adString;
        private String requestAgent;
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder setAdString(String adString) {
            this.adString = adString;
            return this;
        }

        public Builder setRequestAgent(String requestAgent) {
            this.requestAgent = requestAgent;
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            this.networkExtras.put(adapterClass, networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}

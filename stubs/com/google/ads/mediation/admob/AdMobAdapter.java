/*
 * Stand-in for AdMob's com.google.ads.mediation.admob.AdMobAdapter (see AdRequest in this folder): the app uses
 * the class only as the key of its network extras in a request.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}

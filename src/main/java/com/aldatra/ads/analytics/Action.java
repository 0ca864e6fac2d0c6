/*
 * Analytics action names, where toString adds a prefix, so INTERSTITIAL_SHOW prints
 * "action_is_inter_show".
 */
package com.aldatra.ads.analytics;

public enum Action
{
    INTERSTITIAL_SHOW("is_inter_show"),
    REWARDED_SHOW("is_rewarded_show");

    private final String id;

    Action(String id)
    {
        this.id = id;
    }

    @Override
    public String toString()
    {
        return "action_" + id;
    }
}

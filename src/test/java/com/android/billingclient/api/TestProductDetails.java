/*
 * Builds in-app ProductDetails for tests from a JSON string holding the given product id and
 * formatted price. Sitting in the billing library's package lets it call a constructor that is not
 * public.
 */
package com.android.billingclient.api;

import org.json.JSONException;

/** ProductDetails has no public constructor; Play builds it from this JSON. */
public final class TestProductDetails {
    private TestProductDetails() {
    }

    public static ProductDetails inApp(String productId, String formattedPrice) throws JSONException {
        return new ProductDetails("{\"productId\":\"" + productId + "\",\"type\":\"inapp\",\"title\":\"t\",\"name\":\"n\","
                + "\"description\":\"d\",\"skuDetailsToken\":\"token\",\"oneTimePurchaseOfferDetails\":"
                + "{\"formattedPrice\":\"" + formattedPrice + "\",\"priceAmountMicros\":1990000,\"priceCurrencyCode\":\"USD\"}}");
    }
}

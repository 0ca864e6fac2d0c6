/*
 * Kinds of billing product: consumable, subscription and plain purchase.
 */
package com.aldatra.billing;

public enum ProductType
{
    CONSUMABLE_PURCHASE,
    SUBSCRIPTION_PURCHASE,
    PURCHASE
}

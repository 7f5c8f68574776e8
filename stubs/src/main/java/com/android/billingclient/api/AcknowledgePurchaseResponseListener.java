/*
 * Stand-in for Google Play Billing (com.android.billingclient.api), which needs the Play Store
 * app: only the members that MainActivity calls.
 */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}

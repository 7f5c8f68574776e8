/*
 * Stand-in for Google Play Billing (com.android.billingclient.api), which needs the Play Store
 * app: only the members that MainActivity calls.
 */
package com.android.billingclient.api;

public class PendingPurchasesParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder enableOneTimeProducts() {
            return this;
        }

        public PendingPurchasesParams build() {
            return new PendingPurchasesParams();
        }
    }
}

/*
 * Stand-in for Google Play Billing (com.android.billingclient.api), which needs the Play Store
 * app: only the members that MainActivity calls.
 */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/** A subscription of the catalogue, with one offer of one pricing phase. */
public class ProductDetails {
    private final String productId;
    private final SubscriptionOfferDetails offer;

    ProductDetails(String productId, long priceAmountMicros, String currencyCode, String formattedPrice, String offerToken) {
        this.productId = productId;
        this.offer = new SubscriptionOfferDetails(offerToken,
                new PricingPhases(new PricingPhase(priceAmountMicros, currencyCode, formattedPrice)));
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Always one offer with one pricing phase, taken from a catalogue line, while Play's client
     * may give several offers and phases, or null for products that are not subscriptions.
     */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return Collections.singletonList(offer);
    }

    public static class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, PricingPhases pricingPhases) {
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(PricingPhase phase) {
            this.pricingPhaseList = Collections.singletonList(phase);
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static class PricingPhase {
        private final long priceAmountMicros;
        private final String priceCurrencyCode;
        private final String formattedPrice;

        PricingPhase(long priceAmountMicros, String priceCurrencyCode, String formattedPrice) {
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
            this.formattedPrice = formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}

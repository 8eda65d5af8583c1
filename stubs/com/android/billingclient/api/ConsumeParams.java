/*
 * Stand-in for Google Play Billing: only the members this project calls. The stand-in store
 * answers unpaid: it lists the products asked for, but no purchase ever comes back by itself.
 */
package com.android.billingclient.api;

public class ConsumeParams {
    public static final class Builder {
        private String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public ConsumeParams build() {
            return new ConsumeParams(purchaseToken);
        }
    }

    final String purchaseToken;

    private ConsumeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }
}

/*
 * Stand-in for Google Play Billing: only the members this project calls. The stand-in store
 * answers unpaid: it lists the products asked for, but no purchase ever comes back by itself.
 */
package com.android.billingclient.api;

public class BillingResult {
    public static final class Builder {
        private int responseCode;

        public Builder setResponseCode(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public BillingResult build() {
            return new BillingResult(responseCode);
        }
    }

    private final int responseCode;

    private BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return "";
    }
}

/*
 * Stand-in for Google Mobile Ads: only the members this project calls. Ads "load" at once and a
 * shown ad reports itself shown, then closed, as a user would close it.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

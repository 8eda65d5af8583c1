/*
 * Stand-in for Google Mobile Ads: only the members this project calls. Ads "load" at once and a
 * shown ad reports itself shown, then closed, as a user would close it.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}

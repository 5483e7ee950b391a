/*
 * Marker type with no methods, returned by MediationNetwork.getAdView.
 */
package com.bribetra.sdk.mediation.banner;

public interface BannerAdapter {
}

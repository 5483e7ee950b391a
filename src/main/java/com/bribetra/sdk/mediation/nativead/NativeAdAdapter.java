/*
 * Marker type with no methods, returned by MediationNetwork.getNativeView.
 */
package com.bribetra.sdk.mediation.nativead;

public interface NativeAdAdapter {
}

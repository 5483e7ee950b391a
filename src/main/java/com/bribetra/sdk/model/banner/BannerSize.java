/*
 * Has no members; MediationNetwork.getAdView takes it as the banner size.
 */
package com.bribetra.sdk.model.banner;

public class BannerSize {
}

/*
 * Has no members; MediationAdapter.getAdInfo returns this type.
 */
package com.bribetra.sdk.mediation;

public class MediationAdInfo {
}

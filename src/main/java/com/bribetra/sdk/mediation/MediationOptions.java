/*
 * Has no members; MediationAdapter.setOptions takes this type.
 */
package com.bribetra.sdk.mediation;

public class MediationOptions {
}

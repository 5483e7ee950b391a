/*
 * Marker interface for a network's parsed settings; VungleSettings implements it.
 */
package com.bribetra.sdk.mediation;

public interface MediationConfig {
}

/*
 * Checked exception for a network whose setup settings are rejected, such as a missing appId.
 */
package com.bribetra.sdk.exception.mediation;

public class MediationInitException extends Exception {
    public MediationInitException(String message) {
        super(message);
    }
}

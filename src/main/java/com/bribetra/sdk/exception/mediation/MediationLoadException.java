/*
 * Checked exception thrown when an adapter cannot start a load.
 */
package com.bribetra.sdk.exception.mediation;

public class MediationLoadException extends Exception {
    public MediationLoadException(String message) {
        super(message);
    }
}

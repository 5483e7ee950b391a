/*
 * Value passed to MediationLoadCallback.onAdLoadFailed that holds the failing adapter, a failure
 * type and a readable message, all final.
 */
package com.bribetra.sdk.mediation;

/**
 * Why an adapter could not load an ad.
 */
public class MediationError {
    public enum Type {
        NO_MORE_INVENTORY
    }

    public final MediationAdapter adapter;
    public final Type type;
    public final String message;

    public MediationError(MediationAdapter adapter, Type type, String message) {
        this.adapter = adapter;
        this.type = type;
        this.message = message;
    }
}

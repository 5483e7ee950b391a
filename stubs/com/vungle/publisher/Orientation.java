/*
 * Plain stand-in for the ad network's SDK 4.0.3 (com.vungle.publisher), an ad service that no
 * registry serves; it lets the adapter run here.
 */
package com.vungle.publisher;

/**
 * How an ad is shown: turning with the device, or in the video's own orientation.
 */
public enum Orientation {
    autoRotate,
    matchVideo
}

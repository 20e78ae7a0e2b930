/*
 * Stand-in for io.fabric.sdk.android.Kit (Fabric), not the real SDK: the type of what
 * Fabric.with starts, e.g. Crashlytics.
 */
package io.fabric.sdk.android;

/**
 * Empty here; the real Kit is generic and declares abstract methods that every kit implements.
 */
public abstract class Kit {
}

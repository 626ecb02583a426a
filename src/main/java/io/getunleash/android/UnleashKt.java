/*
 * Holds one shared Variant named "disabled", built once when the class loads, and
 * getDisabledVariant returns that same instance on every call.
 */
package io.getunleash.android;

import io.getunleash.android.data.Variant;

import org.jetbrains.annotations.NotNull;

public final class UnleashKt {
    @NotNull
    private static final Variant disabledVariant = new Variant("disabled", false, false, null);

    @NotNull
    public static final Variant getDisabledVariant() {
        return disabledVariant;
    }
}

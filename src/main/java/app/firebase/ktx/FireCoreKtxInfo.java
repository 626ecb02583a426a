/*
 * Holds a single public string constant and has no other state or behavior.
 */
package app.firebase.ktx;

import org.jetbrains.annotations.NotNull;

public final class FireCoreKtxInfo {
    @NotNull
    public static final String FIRE_CORE_KTX_NAME = "fire-core-ktx";
}

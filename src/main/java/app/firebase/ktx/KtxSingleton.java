/*
 * One shared instance created at class load; the private constructor blocks any other instance.
 */
package app.firebase.ktx;

import org.jetbrains.annotations.NotNull;

public final class KtxSingleton {
    @NotNull
    public static final KtxSingleton INSTANCE = new KtxSingleton();

    private KtxSingleton() {
    }
}

/*
 * Holds a single private alias string, visible only inside this class.
 */
package no.renbeto.android.crypto;

public final class HybridPushConstants {
    private static final String KEY_ALIAS = "HYBRID_PUSH_KEY_ALIAS";
}

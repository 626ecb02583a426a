/*
 * Holds a fixed feature switch and a helper that passes values through.
 */
package app.flags;

public final class ConstantFlags {

    /**
     * Constant false, so isEnabled never returns true.
     */
    private static final boolean enabled = false;

    public static final boolean isEnabled() {
        return enabled;
    }

    public static final <T> T identity(T value) {
        return value;
    }
}

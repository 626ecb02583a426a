/*
 * Publishes one double constant, 15.0, for other code to read as a fixed default.
 */
package app.animation;

public final class DefaultValues {
    public static final double defaultValue = 15.0;
}

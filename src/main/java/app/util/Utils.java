/*
 * Empty holder class whose private constructor blocks creating any instance.
 */
package app.util;

public final class Utils {
    private Utils() {}
}

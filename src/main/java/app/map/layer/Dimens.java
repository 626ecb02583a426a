/*
 * Holds one private constant, a corner radius of 16.0, and no methods.
 */
package app.map.layer;

public final class Dimens {
    private static final double CORNER_RADIUS = 16.0d;
}

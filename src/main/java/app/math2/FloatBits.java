/*
 * Reinterprets the 32 bits of an int as an IEEE 754 float, without numeric conversion.
 */
package app.math2;

import kotlin.PublishedApi;

public final class FloatBits {
    @PublishedApi
    public static final float bitsToFloat(int bits) {
        return Float.intBitsToFloat(bits);
    }
}

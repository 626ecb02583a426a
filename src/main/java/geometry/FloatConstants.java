/*
 * Named bit-pattern constants for a single float and for two floats held together in one long:
 * masks, infinity, NaN, negative zero and low-bit values. Each constant has an empty marker method
 * annotated @PublishedApi, and those methods do nothing.
 */
package geometry;

import kotlin.PublishedApi;

public final class FloatConstants {
    /**
     * This is the bitwise complement of DUAL_SIGN_MASK: ~(-9223372034707292160L) equals
     * 9223372034707292159L.
     */
    public static final long DUAL_UNSIGNED_MASK = 9223372034707292159L;
    public static final int FLOAT_INFINITY_BITS = 2139095040;
    public static final long DUAL_INFINITY_BITS = 9187343241974906880L;
    public static final long DUAL_NAN_BITS = 9205357640488583168L;
    /**
     * This holds the same value as DUAL_NEGATIVE_ZERO_BITS, so the two names can be swapped in
     * comparisons.
     */
    public static final long DUAL_SIGN_MASK = -9223372034707292160L;
    public static final long DUAL_NEGATIVE_ZERO_BITS = -9223372034707292160L;
    public static final long DUAL_LOW_BIT = 4294967297L;
    public static final long DUAL_FIRST_NAN_BITS = 9187343246269874177L;
    public static final long DUAL_MANTISSA_MASK = 36028792732385279L;

    @PublishedApi
    public static void markDualUnsignedMask() {
    }

    @PublishedApi
    public static void markFloatInfinityBits() {
    }

    @PublishedApi
    public static void markDualInfinityBits() {
    }

    @PublishedApi
    public static void markDualNanBits() {
    }

    @PublishedApi
    public static void markDualSignMask() {
    }

    @PublishedApi
    public static void markDualNegativeZeroBits() {
    }

    @PublishedApi
    public static void markDualLowBit() {
    }

    @PublishedApi
    public static void markDualFirstNanBits() {
    }

    @PublishedApi
    public static void markDualMantissaMask() {
    }

}

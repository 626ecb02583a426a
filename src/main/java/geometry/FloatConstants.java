package geometry;

import kotlin.b0_2;

public final class FloatConstants {
    public static final long DUAL_UNSIGNED_MASK = 9223372034707292159L;
    public static final int FLOAT_INFINITY_BITS = 2139095040;
    public static final long DUAL_INFINITY_BITS = 9187343241974906880L;
    public static final long DUAL_NAN_BITS = 9205357640488583168L;
    /**
     * DUAL_UNSIGNED_MASK is the bitwise complement of this value. DUAL_NEGATIVE_ZERO_BITS holds
     * the same number but is a separate constant.
     */
    public static final long DUAL_SIGN_MASK = -9223372034707292160L;
    public static final long DUAL_NEGATIVE_ZERO_BITS = -9223372034707292160L;
    public static final long DUAL_LOW_BIT = 4294967297L;
    public static final long DUAL_FIRST_NAN_BITS = 9187343246269874177L;
    public static final long DUAL_MANTISSA_MASK = 36028792732385279L;

    /**
     * The body is intentionally empty; only the annotation matters.
     */
    @b0_2
    public static void markDualUnsignedMask() {
    }

    @b0_2
    public static void markFloatInfinityBits() {
    }

    @b0_2
    public static void markDualInfinityBits() {
    }

    @b0_2
    public static void markDualNanBits() {
    }

    @b0_2
    public static void markDualSignMask() {
    }

    @b0_2
    public static void markDualNegativeZeroBits() {
    }

    @b0_2
    public static void markDualLowBit() {
    }

    @b0_2
    public static void markDualFirstNanBits() {
    }

    @b0_2
    public static void markDualMantissaMask() {
    }

}

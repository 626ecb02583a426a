package app.math2;

import kotlin.b0_2;

public final class FloatBits {
    @b0_2
    public static final float bitsToFloat(int bits) {
        return Float.intBitsToFloat(bits);
    }
}

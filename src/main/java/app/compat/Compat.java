/*
 * Holds one static method whose empty body does nothing when called.
 */
package app.compat;

import kotlin.h0_2;

public final class Compat {
    @h0_2(version = "1.6")
    public static void warmUp() {
    }
}

/*
 * Non-instantiable holder of a style resource id that is public and not final, so it can be
 * reassigned.
 */
package res;

public final class Resources2 {

    private Resources2() {
    }

    public static final class StyleRes {
        
        public static int value = 2131820544;

        private StyleRes() {
        }
    }
}

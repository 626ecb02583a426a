/*
 * Non-instantiable holder of a default theme resource id, kept in the nested ThemeIds class.
 */
package resources2;

public final class ResourceIds {
    private ResourceIds() {
    }

    public static final class ThemeIds {
        /**
         * Not final, so any code can reassign this value.
         */
        public static int DEFAULT_THEME_RES = 2131886662;

        private ThemeIds() {
        }
    }
}

package framework.resources;

/**
 * Holds only static id tables; the private constructor blocks instances.
 */
public final class FrameworkIds {

    private FrameworkIds() {}

    public static final class StyleableIds {

        private StyleableIds() {}

        public static int styleResId;

        /**
         * One attribute id; not final, so it can be reassigned at runtime.
         */
        public static int[] attributes = new int[]{
            16842948,
        };

    }

}

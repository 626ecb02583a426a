package resources;

public final class ResourceIds {
    /**
     * Holder for raw resource id values; it is never instantiated.
     */
    public static final class Ids {
        /** Raw resource id value. */
        public static int defaultId = 2131296522;

        private Ids() {}
    }

    /** Private constructor to prevent instantiation. */
    private ResourceIds() {}
}

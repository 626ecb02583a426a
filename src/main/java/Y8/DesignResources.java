package Y8;

/** The design system's resource ids under the names its code uses; each member is the R resource it stands for. */
public final class DesignResources {
    private DesignResources() {
    }

    public static final class Dimens {
        private Dimens() {
        }
        public static final int spacing1 = R.dimen.spacing1;
    }
}

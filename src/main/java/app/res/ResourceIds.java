/*
 * Exposes the toolbar view id from R as a static int.
 */
package app.res;

import no.calvadex.app.R;

public final class ResourceIds {
    public static final class Ids {
        public static int resourceId = R.id.toolbar;

        private Ids() {
        }
    }

    private ResourceIds() {}
}

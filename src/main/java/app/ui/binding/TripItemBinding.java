/*
 * Binds a layout whose root is a LinearLayout holding a title TextView, a RelativeLayout and a
 * time TextView. The inflate methods inflate without attaching, optionally add the root to the
 * parent, and call bind. bind casts the root first, then looks up the three views in order, and
 * throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import no.calvadex.app.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TripItemBinding implements ViewBinding {

    /**
     * getRoot returns this, which bind also stores in listLayout.
     */
    @NonNull private final LinearLayout root;

    // The root layout itself.
    @NonNull public final LinearLayout listLayout;

    @NonNull public final TextView titleView;

    @NonNull public final RelativeLayout detailLayout;

    @NonNull public final TextView timeView;

    private TripItemBinding(@NonNull final LinearLayout root, @NonNull final LinearLayout listLayout, @NonNull final TextView titleView, @NonNull final RelativeLayout detailLayout, @NonNull final TextView timeView) {
        this.root = root;
        this.listLayout = listLayout;
        this.titleView = titleView;
        this.detailLayout = detailLayout;
        this.timeView = timeView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TripItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static TripItemBinding inflateAndAttach(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {

        final int layoutId = AppResources.IntegerIds.trip_item;
        final View rootView = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(rootView);
        }

        return bind(rootView);
    }

    @NonNull
    public static TripItemBinding bind(@NonNull final View rootView) {

        // The cast runs before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException before missing views are checked.
        final LinearLayout root = (LinearLayout) rootView;

        // id tracks the lookup in progress, so the error names the first view not found; e.g.
        // title and detail found but time absent leaves id at trip_item_time.
        int id = AppResources.ResourceIdsA.trip_item_title;
        final TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);

        if (titleView != null) {
            id = AppResources.ResourceIdsA.trip_item_detail;
            final RelativeLayout detailLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);

            if (detailLayout != null) {
                id = AppResources.ResourceIdsA.trip_item_time;
                final TextView timeView = (TextView) ViewBindings.findChildViewById(rootView, id);

                if (timeView != null) {
                    // The root goes into both root and listLayout.
                    return new TripItemBinding(root, root, titleView, detailLayout, timeView);
                }
            }
        }

        final String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds views inflated straight into a caller-supplied parent: inflateInto attaches the layout's
 * views to that parent and then binds the parent itself, so the parent becomes the root. bind
 * requires an ImageButton and a TextView and throws a NullPointerException naming the first one it
 * cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import no.calvadex.app.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageButtonBinding implements ViewBinding {

    @NonNull private final View root;

    @NonNull public final ImageButton actionButton;

    @NonNull public final TextView actionLabel;

    private ImageButtonBinding(@NonNull final View root, @NonNull final ImageButton actionButton, @NonNull final TextView actionLabel) {
        this.root = root;
        this.actionButton = actionButton;
        this.actionLabel = actionLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    // Inflates the layout directly into the parent and binds the parent.
    @NonNull
    public static ImageButtonBinding inflateInto(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup parent) {

        if (parent == null) {
            throw new NullPointerException("parent");
        }

        final int layoutId = AppResources.IntegerIds.image_button;
        // The two-argument inflate with a non-null parent attaches the inflated views to it, which
        // is why bind searches parent.
        inflater.inflate(layoutId, parent);

        return bind(parent);
    }

    @NonNull
    public static ImageButtonBinding bind(@NonNull final View rootView) {

        // id is reassigned before each lookup so that on failure it holds the id of the missing
        // view; e.g. with the button found and the label missing, the message names
        // image_button_label.
        int id = AppResources.ResourceIdsA.image_button_action;
        final ImageButton actionButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);

        if (actionButton != null) {
            id = AppResources.ResourceIdsA.image_button_label;
            final TextView actionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);

            if (actionLabel != null) {
                return new ImageButtonBinding(rootView, actionButton, actionLabel);
            }
        }

        final String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

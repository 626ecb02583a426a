/*
 * Binds a layout whose root is a ConstraintLayout holding an icon ImageView and a title TextView.
 * The inflate methods inflate without attaching, optionally add the root to the parent, and call
 * bind, which finds the icon, then the title, and throws a NullPointerException naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import no.calvadex.app.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding implements ViewBinding {

    @NonNull private final ConstraintLayout root;

    @NonNull public final ImageView iconImage;

    @NonNull public final TextView titleText;

    private ImageTextBinding(@NonNull final ConstraintLayout root, @NonNull final ImageView iconImage, @NonNull final TextView titleText) {
        this.root = root;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageTextBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ImageTextBinding inflateAndAttach(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {

        final int layoutId = AppResources.IntegerIds.image_text;
        final View rootView = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if parent is null while attachToParent is true.
            parent.addView(rootView);
        }

        return bind(rootView);
    }

    @NonNull
    public static ImageTextBinding bind(@NonNull final View rootView) {

        // The title lookup runs only when the icon was found, and id keeps the id of the lookup
        // that failed; e.g. a missing icon leaves id at image_text_icon.
        int id = AppResources.ResourceIdsA.image_text_icon;
        final ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);

        if (iconImage != null) {
            id = AppResources.ResourceIdsA.image_text_title;
            final TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);

            if (titleText != null) {
                // A root that is not a ConstraintLayout throws ClassCastException here, after both
                // lookups succeed.
                return new ImageTextBinding((ConstraintLayout) rootView, iconImage, titleText);
            }
        }

        final String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a layout whose root is a ConstraintLayout holding an icon ImageView, a nested
 * ConstraintLayout and a label TextView. The inflate methods inflate without attaching, optionally
 * attach by hand, and delegate to bind, which looks the three views up in order and stops at the
 * first one missing.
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

public final class ImageCardBinding implements ViewBinding {

    @NonNull private final ConstraintLayout root;

    @NonNull public final ImageView iconImage;

    @NonNull public final ConstraintLayout contentLayout;

    @NonNull public final TextView labelText;

    private ImageCardBinding(@NonNull final ConstraintLayout root, @NonNull final ImageView iconImage, @NonNull final ConstraintLayout contentLayout, @NonNull final TextView labelText) {
        this.root = root;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageCardBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ImageCardBinding inflateAndAttach(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {

        final int layoutId = AppResources.IntegerIds.image_card;
        // attachToRoot false keeps the parent's layout params; attachment, if asked for, follows,
        // and then needs a non-null parent.
        final View rootView = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }

        return bind(rootView);
    }

    @NonNull
    public static ImageCardBinding bind(@NonNull final View rootView) {

        // id is overwritten before each lookup, so the error below names whichever view was
        // missing first; e.g. icon and content found but label absent leaves id at
        // image_card_label.
        int id = AppResources.ResourceIdsA.image_card_icon;
        final ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);

        if (iconImage != null) {
            id = AppResources.ResourceIdsA.image_card_content;
            final ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);

            if (contentLayout != null) {
                id = AppResources.ResourceIdsA.image_card_label;
                final TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);

                if (labelText != null) {
                    // The root cast happens only after all three views are found.
                    return new ImageCardBinding((ConstraintLayout) rootView, iconImage, contentLayout, labelText);
                }
            }
        }

        // Reached only when a lookup returned null, so id always names a view that was not found.
        final String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

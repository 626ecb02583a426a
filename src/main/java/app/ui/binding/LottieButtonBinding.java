/*
 * Binds views inflated into a caller-supplied parent, which becomes the binding's root:
 * inflateInto attaches the layout to the parent and binds the parent. bind requires a
 * MaterialButton, a LottieAnimationView and an ImageView, looked up in that order, and throws a
 * NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import no.calvadex.app.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LottieButtonBinding implements ViewBinding {

    /**
     * Typed as View because the root is whatever parent was passed in, not a view from the layout.
     */
    @NonNull private final View root;

    @NonNull public final MaterialButton actionButton;

    @NonNull public final LottieAnimationView animationView;

    @NonNull public final ImageView iconImage;

    private LottieButtonBinding(@NonNull final View root, @NonNull final MaterialButton actionButton, @NonNull final LottieAnimationView animationView, @NonNull final ImageView iconImage) {
        this.root = root;
        this.actionButton = actionButton;
        this.animationView = animationView;
        this.iconImage = iconImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    // Inflates the layout directly into the parent and binds the parent.
    @NonNull
    public static LottieButtonBinding inflateInto(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup parent) {

        if (parent == null) {
            throw new NullPointerException("parent");
        }

        final int layoutId = AppResources.IntegerIds.lottie_button;
        // Inflating with a non-null parent attaches the new views, so bind must search the parent.
        inflater.inflate(layoutId, parent);

        return bind(parent);
    }

    @NonNull
    public static LottieButtonBinding bind(@NonNull final View rootView) {

        // id advances with each lookup so the error names the view that failed; e.g. button and
        // animation found but icon missing leaves id at lottie_button_icon.
        int id = AppResources.ResourceIdsA.lottie_button_action;
        final MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);

        if (actionButton != null) {
            id = AppResources.ResourceIdsA.lottie_button_animation;
            final LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);

            if (animationView != null) {
                id = AppResources.ResourceIdsA.lottie_button_icon;
                final ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);

                if (iconImage != null) {
                    // No cast on the root, so bind accepts any View that contains all three
                    // children.
                    return new LottieButtonBinding(rootView, actionButton, animationView, iconImage);
                }
            }
        }

        final String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

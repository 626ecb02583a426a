/*
 * Binds a layout whose root is a FragmentContainerView, exposing that root both through getRoot
 * and the public fragmentContainer field. The inflate methods inflate without attaching, add the
 * root to the parent only on request, and delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import no.calvadex.app.AppResources;
import androidx.viewbinding.ViewBinding;

public final class FragmentContainerBinding implements ViewBinding {

    @NonNull private final FragmentContainerView root;

    @NonNull public final FragmentContainerView fragmentContainer;

    private FragmentContainerBinding(@NonNull final FragmentContainerView root, @NonNull final FragmentContainerView fragmentContainer) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return root;
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static FragmentContainerBinding inflateAndAttach(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {

        final int layoutId = AppResources.IntegerIds.fragment_container;
        // attachToRoot false here keeps the parent's layout params while leaving attachment to the
        // next step.
        final View rootView = inflater.inflate(layoutId, parent, false);
        // A null parent with attachToParent true throws NullPointerException.
        if (attachToParent) {
            parent.addView(rootView);
        }

        return bind(rootView);
    }

    @NonNull
    public static FragmentContainerBinding bind(@NonNull final View rootView) {

        // Explicit check despite @NonNull, so a null from callers that skip the annotation fails
        // with the name rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root view is itself the fragment container.
        final FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

        // A root that is not a FragmentContainerView has already failed the cast above with
        // ClassCastException.
        return new FragmentContainerBinding(fragmentContainer, fragmentContainer);
    }
}

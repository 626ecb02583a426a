/*
 * Binds a layout whose root is a ConstraintLayout and exposes no child views. Both inflate methods
 * inflate without attaching, optionally add the root to the parent themselves, then hand it to
 * bind, which casts it and stores it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import no.calvadex.app.AppResources;
import androidx.viewbinding.ViewBinding;

public final class ConstraintBinding implements ViewBinding {

    @NonNull private final ConstraintLayout root;

    private ConstraintBinding(@NonNull final ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ConstraintBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ConstraintBinding inflateAndAttach(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {

        final int layoutId = AppResources.IntegerIds.constraint_screen;
        // Passing the parent with attachToRoot false still lets the inflater use the parent's
        // layout params.
        final View rootView = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, otherwise this throws
            // NullPointerException.
            parent.addView(rootView);
        }

        return bind(rootView);
    }

    @NonNull
    public static ConstraintBinding bind(@NonNull final View rootView) {

        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException here.
        return new ConstraintBinding((ConstraintLayout) rootView);
    }
}

/*
 * Binds a layout whose root is a ConstraintLayout holding a MaterialToolbar and a content
 * FrameLayout. The inflate methods inflate without attaching, optionally add the root to the
 * parent, and call bind, which finds the toolbar, then the frame, and throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

import no.calvadex.app.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding implements ViewBinding {

    @NonNull private final ConstraintLayout root;

    @NonNull public final MaterialToolbar toolbar;

    @NonNull public final FrameLayout contentFrame;

    private ToolbarBinding(@NonNull final ConstraintLayout root, @NonNull final MaterialToolbar toolbar, @NonNull final FrameLayout contentFrame) {
        this.root = root;
        this.toolbar = toolbar;
        this.contentFrame = contentFrame;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ToolbarBinding inflateAndAttach(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {

        final int layoutId = AppResources.IntegerIds.toolbar_screen;
        // Keeps the parent's layout params without attaching; with attachToParent true the parent
        // must be non-null.
        final View rootView = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }

        return bind(rootView);
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull final View rootView) {

        // The frame lookup runs only after the toolbar is found, and id keeps whichever id failed;
        // e.g. a missing toolbar leaves id at the toolbar id, so the frame is never checked.
        int id = AppResources.ResourceIdsA.toolbar;
        final MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);

        if (toolbar != null) {
            id = AppResources.ResourceIdsA.toolbar_content;
            final FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);

            if (contentFrame != null) {
                // The root cast to ConstraintLayout happens only once both children are found.
                return new ToolbarBinding((ConstraintLayout) rootView, toolbar, contentFrame);
            }
        }

        final String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a layout whose root is a FrameLayout holding a required TextView. The inflate methods
 * inflate without attaching, optionally attach by hand, and delegate to bind, which looks up the
 * label by id and throws a NullPointerException naming the missing id if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import no.calvadex.app.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameTextBinding implements ViewBinding {

    @NonNull private final FrameLayout root;

    @NonNull public final TextView textView;

    private FrameTextBinding(@NonNull final FrameLayout root, @NonNull final TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FrameTextBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static FrameTextBinding inflateAndAttach(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {

        final int layoutId = AppResources.IntegerIds.frame_text;
        final View rootView = inflater.inflate(layoutId, parent, false);
        // Needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(rootView);
        }

        return bind(rootView);
    }

    @NonNull
    public static FrameTextBinding bind(@NonNull final View rootView) {

        final int id = AppResources.ResourceIdsA.frame_text_label;
        // findChildViewById searches the root's descendants and yields null, not an exception,
        // when the id is absent.
        final TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);

        if (textView == null) {
            // getResourceName turns the numeric id into its full resource name for the message.
            final String missingId = rootView.getResources().getResourceName(id);

            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast comes after the lookup, so a wrong root type fails only once the label is
        // found.
        return new FrameTextBinding((FrameLayout) rootView, textView);
    }
}

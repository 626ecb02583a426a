/*
 * Binds a single required TextView inside a caller-supplied parent: inflateInto attaches the
 * layout to the parent and then binds the parent, which becomes the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import no.calvadex.app.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextBinding implements ViewBinding {

    @NonNull private final View root;

    @NonNull public final TextView textView;

    private TextBinding(@NonNull final View root, @NonNull final TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    // Inflates the layout directly into the parent and binds the parent.
    @NonNull
    public static TextBinding inflateInto(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup parent) {

        if (parent == null) {
            // Explicit check despite @NonNull, since the parent is both the inflate target and the
            // future root.
            throw new NullPointerException("parent");
        }

        final int layoutId = AppResources.IntegerIds.text_content;
        inflater.inflate(layoutId, parent);

        return bind(parent);
    }

    @NonNull
    public static TextBinding bind(@NonNull final View rootView) {

        final int id = AppResources.ResourceIdsA.text_label;
        // Returns null when the id is absent anywhere under the root, which the next branch turns
        // into an error.
        final TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);

        if (textView == null) {
            final String missingId = rootView.getResources().getResourceName(id);

            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Any View containing the label is accepted as root; no cast is made.
        return new TextBinding(rootView, textView);
    }
}

/*
 * Binds a required WebView inside a caller-supplied parent: inflateInto attaches the layout to the
 * parent and binds the parent itself, so getRoot returns the caller's ViewGroup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import no.calvadex.app.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebViewBinding implements ViewBinding {

    @NonNull private final View root;

    @NonNull public final WebView webView;

    private WebViewBinding(@NonNull final View root, @NonNull final WebView webView) {
        this.root = root;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    // Inflates the layout directly into the parent and binds the parent.
    @NonNull
    public static WebViewBinding inflateInto(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup parent) {

        if (parent == null) {
            throw new NullPointerException("parent");
        }

        final int layoutId = AppResources.IntegerIds.web_view_content;
        // With a non-null parent this two-argument inflate attaches the views, so bind searches
        // the parent.
        inflater.inflate(layoutId, parent);

        return bind(parent);
    }

    @NonNull
    public static WebViewBinding bind(@NonNull final View rootView) {

        final int id = AppResources.ResourceIdsA.web_view;
        final WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);

        // A missing WebView becomes a NullPointerException whose message holds the full resource
        // name of the id.
        if (webView == null) {
            final String missingId = rootView.getResources().getResourceName(id);

            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // No cast on the root; any View containing the WebView is accepted.
        return new WebViewBinding(rootView, webView);
    }
}

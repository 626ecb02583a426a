/*
 * Binds a two-view layout with a ConstraintLayout root, exposing one text view and one image view.
 * inflate creates the tree and, if asked, attaches it to a parent before delegating to bind. bind
 * finds both children in order and throws a NullPointerException naming the first absent id.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import no.calvadex.app.AppResources;

public final class TextIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView imageView;

  private TextIconBinding(@NonNull ConstraintLayout root, @NonNull TextView textView,
      @NonNull ImageView imageView) {
    this.root = root;
    this.textView = textView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Without a parent, the root is inflated detached and gets no container layout params.
   */
  @NonNull
  public static TextIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the returned view as the layout root. Attaching is done
    // by hand below.
    @NonNull
    View root = inflater.inflate(AppResources.IntegerIds.textIcon, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextIconBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // If the text lookup succeeds and the image lookup returns null, id is textIconImage at the
    // break and the message names that view.
    missingId: {
      id = AppResources.ResourceIdsA.textIconText;
      // The generic lookup casts to TextView, so a child with this id of another class throws a
      // ClassCastException here.
      @NonNull
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = AppResources.ResourceIdsA.textIconImage;
      @NonNull
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new TextIconBinding((ConstraintLayout) rootView, textView, imageView);
    }
    @NonNull
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

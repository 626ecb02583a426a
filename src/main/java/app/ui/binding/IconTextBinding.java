/*
 * Binds a small layout with a ConstraintLayout root to one image and two text views. inflate
 * creates the tree, optionally adds it to a parent, and passes it to bind. bind resolves the three
 * children in order and throws a NullPointerException naming the first id that finds nothing.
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

public final class IconTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  private IconTextBinding(@NonNull ConstraintLayout root, @NonNull ImageView iconImage,
      @NonNull TextView textOne, @NonNull TextView textTwo) {
    this.root = root;
    this.iconImage = iconImage;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Without a parent, the inflated root gets no container layout params and stays detached.
   */
  @NonNull
  public static IconTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout's own root. The
    // manual addView below does the attaching instead.
    @NonNull
    View root = inflater.inflate(AppResources.IntegerIds.iconText, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTextBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // If the icon lookup succeeds but textOne is absent, the break leaves id at iconTextFirst, so
    // the message names that view and textTwo is never looked up.
    missingId: {
      id = AppResources.ResourceIdsA.iconTextIcon;
      // The generic lookup casts the result, so a view with this id but another type throws a
      // ClassCastException here.
      @NonNull
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = AppResources.ResourceIdsA.iconTextFirst;
      @NonNull
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = AppResources.ResourceIdsA.iconTextSecond;
      @NonNull
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a missing child is reported before any mismatch
      // in the root's type.
      return new IconTextBinding((ConstraintLayout) rootView, iconImage, textOne, textTwo);
    }
    @NonNull
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout with a ConstraintLayout root that holds five text views and two image views,
 * exposing each as a typed field. The inflate overloads create the tree and defer to bind. bind
 * finds the seven children in a fixed order, each by its own id. The first lookup that returns
 * null ends the search and is reported in a NullPointerException carrying that view's resource
 * name. The private constructor means only bind creates instances, and only after every lookup has
 * succeeded.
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

public final class MultiTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  private MultiTextBinding(@NonNull ConstraintLayout root, @NonNull TextView textOne,
      @NonNull TextView textTwo, @NonNull ImageView imageOne,
      @NonNull TextView textThree, @NonNull ImageView imageTwo,
      @NonNull TextView textFour, @NonNull TextView textFive) {
    this.root = root;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.imageOne = imageOne;
    this.textThree = textThree;
    this.imageTwo = imageTwo;
    this.textFour = textFour;
    this.textFive = textFive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates detached and without container layout params, because no parent is supplied.
   */
  @NonNull
  public static MultiTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root and not the parent. parent
    // here only supplies layout params for that root.
    @NonNull
    View root = inflater.inflate(AppResources.IntegerIds.multiText, parent, false);
    // A null parent with attachToParent true fails at addView, so attaching needs a real
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiTextBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // The lookups run in declaration order. Suppose textOne, textTwo, imageOne and textThree are
    // found but imageTwo is absent. Then id is multiTextImageTwo at the break, the message names
    // it, and textFour and textFive are skipped.
    missingId: {
      id = AppResources.ResourceIdsA.multiTextOne;
      // findChildViewById returns whatever type is declared, so a view with this id of a different
      // class throws a ClassCastException here instead of yielding null.
      @NonNull
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = AppResources.ResourceIdsA.multiTextTwo;
      @NonNull
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = AppResources.ResourceIdsA.multiTextImageOne;
      @NonNull
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = AppResources.ResourceIdsA.multiTextThree;
      @NonNull
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = AppResources.ResourceIdsA.multiTextImageTwo;
      @NonNull
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = AppResources.ResourceIdsA.multiTextFour;
      @NonNull
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = AppResources.ResourceIdsA.multiTextFive;
      @NonNull
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      // rootView is cast only after all seven children are found, so a root that is not a
      // ConstraintLayout surfaces as a ClassCastException rather than a missing-view message.
      return new MultiTextBinding((ConstraintLayout) rootView, textOne, textTwo, imageOne,
          textThree, imageTwo, textFour, textFive);
    }
    // getResourceName maps the stored id to its package:type/entry name for the thrown message.
    @NonNull
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

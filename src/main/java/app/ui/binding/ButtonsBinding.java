/*
 * Wraps one inflated layout tree, whose root is a ConstraintLayout, and hands out typed references
 * to five of its child views so callers read fields instead of repeating id lookups. Both inflate
 * overloads end in bind. bind looks each required child up in a fixed order, stops at the first
 * one that is absent, and reports that view's resource name in a NullPointerException. The
 * constructor is private, so bind is the only way an instance is made, and every field of a
 * returned binding is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import no.calvadex.app.AppResources;

public final class ButtonsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private ButtonsBinding(@NonNull ConstraintLayout root, @NonNull Button primaryButton,
      @NonNull ImageButton menuButton, @NonNull ImageView iconView,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.root = root;
    this.primaryButton = primaryButton;
    this.menuButton = menuButton;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params from a container, and the root is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attachToRoot set to false, and parent is passed only so it can
    // supply layout params. Inflating with true would return the parent instead of the layout's
    // root, so attaching is done by hand below.
    @NonNull
    View root = inflater.inflate(AppResources.IntegerIds.buttons, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // Suppose the primary and menu buttons are found but the icon lookup returns null. Then id
    // still holds buttonsIcon when control leaves the block, so the message names the icon and the
    // later lookups never run.
    missingId: {
      id = AppResources.ResourceIdsA.buttonsPrimary;
      // findChildViewById is generic, so a view that has this id but a different type fails here
      // with a ClassCastException rather than returning null.
      @NonNull
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = AppResources.ResourceIdsA.buttonsMenu;
      @NonNull
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = AppResources.ResourceIdsA.buttonsIcon;
      @NonNull
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = AppResources.ResourceIdsA.buttonsTitle;
      @NonNull
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.ResourceIdsA.buttonsSubtitle;
      @NonNull
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a ConstraintLayout
      // therefore fails with a ClassCastException, not with a missing-view message.
      return new ButtonsBinding((ConstraintLayout) rootView, primaryButton, menuButton, iconView,
          titleText, subtitleText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // text.
    @NonNull
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

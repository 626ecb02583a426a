/*
 * Binds the views of the action layout to typed fields. inflate builds the view tree and passes
 * its root to bind. bind looks up each required child by id and returns an instance holding them
 * all, or throws naming the first id it could not find. An instance keeps only references to views
 * that live in the layout.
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

import com.google.android.material.button.MaterialButton;

import no.calvadex.app.R;

public final class ActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  /**
   * The root is passed in twice, so the private root and the public contentLayout field always
   * refer to the same ConstraintLayout.
   */
  private ActionBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout contentLayout,
      @NonNull final ImageView icon,
      @NonNull final TextView titleText,
      @NonNull final MaterialButton actionButton,
      @NonNull final TextView captionText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.captionText = captionText;
  }

  @NonNull
  public static ActionBinding bind(@NonNull final View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with a
    // ClassCastException instead of the missing-view error.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
    // Holds the id currently being searched for, so that after a break it still names the view
    // that was absent.
    int i;
    // A missing child view breaks out to the error below.
    missId: {
      i = R.id.actionIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, i);
      if (icon == null)
     {
        break missId;
      }

      i = R.id.actionTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, i);
      if (titleText == null)
     {
        break missId;
      }

      i = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, i);
      if (actionButton == null)
     {
        break missId;
      }

      i = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, i);
      if (captionText == null)
     {
        break missId;
      }

      // This line is reached only after all four lookups found a view, so every field of the
      // result is non-null.
      return new ActionBinding(contentLayout, contentLayout, icon, titleText, actionButton, captionText);
    }

    // The lookups run in a fixed order and stop at the first failure. If both the icon and the
    // caption are missing, the message names only actionIcon.
    final String resourceName = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static ActionBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so the parent only supplies layout
    // parameters. Attaching is done by hand below. When attachToParent is true, parent must be
    // non-null.
    final View root = inflater.inflate(R.layout.test_layout_action, parent, false);
    if (attachToParent)
   {
      parent.addView(root);
    }


    // bind runs whether or not the view was attached, so a layout missing a required view still
    // throws after it has been added to the parent.
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}

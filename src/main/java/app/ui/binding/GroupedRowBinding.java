/*
 * Binds a row layout whose root is a LinearLayout and gives typed access to its icon, a nested
 * ConstraintLayout, two labels, a badge, a value text and a ConstraintLayout Group. inflate builds
 * the tree and delegates to bind. bind checks the required children one by one and throws a
 * NullPointerException naming the first missing id. The root is exposed twice, once through
 * getRoot and once as rowLayout, and both refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import no.calvadex.app.AppResources;

public final class GroupedRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Holds the root view itself, which bind assigns directly instead of finding a child, so it is
   * the same LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView valueText;

  /**
   * A Group is a ConstraintLayout helper that applies visibility to the views it references; it is
   * still found and null-checked like any other child.
   */
  @NonNull
  public final Group groupView;

  private GroupedRowBinding(@NonNull LinearLayout root, @NonNull ImageView iconImage,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout rowLayout,
      @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull ImageView badgeImage, @NonNull TextView valueText,
      @NonNull Group groupView) {
    this.root = root;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.rowLayout = rowLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.badgeImage = badgeImage;
    this.valueText = valueText;
    this.groupView = groupView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GroupedRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params, because no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupedRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout's root and not the parent.
    // parent is used only to build layout params.
    @NonNull
    View root = inflater.inflate(AppResources.IntegerIds.groupedRow, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupedRowBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // The labelled block turns each failed lookup into a jump to the error path. For example, if
    // labelTwo is absent, id equals groupedRowLabelTwo at the break, and badgeImage, valueText and
    // groupView are never looked up.
    missingId: {
      id = AppResources.ResourceIdsA.groupedRowIcon;
      // The generic lookup casts to the declared type, so a child with this id that is not an
      // ImageView throws a ClassCastException instead of producing null.
      @NonNull
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = AppResources.ResourceIdsA.groupedRowContent;
      @NonNull
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // This step has no id update and no null check. id still holds the content layout's id at
      // this point, but that is harmless because the next step reassigns id before any further
      // break.
      @NonNull
      LinearLayout rowLayout = (LinearLayout) rootView;

      id = AppResources.ResourceIdsA.groupedRowLabelOne;
      @NonNull
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = AppResources.ResourceIdsA.groupedRowLabelTwo;
      @NonNull
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = AppResources.ResourceIdsA.groupedRowBadge;
      @NonNull
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = AppResources.ResourceIdsA.groupedRowValue;
      @NonNull
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = AppResources.ResourceIdsA.groupedRowGroup;
      @NonNull
      Group groupView = ViewBindings.findChildViewById(rootView, id);
      if (groupView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only when all seven lookups have succeeded, so a root of
      // another type fails with a ClassCastException.
      return new GroupedRowBinding((LinearLayout) rootView, iconImage, contentLayout, rowLayout,
          labelOne, labelTwo, badgeImage, valueText, groupView);
    }
    // The numeric id is turned into its package:type/entry name so the exception says which view
    // is missing.
    @NonNull
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

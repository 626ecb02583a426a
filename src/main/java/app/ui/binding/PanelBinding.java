/*
 * Binds a layout whose ConstraintLayout root contains eight child views, held as plain Views, and
 * exposes the root a second time as contentLayout. bind resolves the children in order and throws
 * a NullPointerException naming the first absent id. The inflate overloads just create the tree
 * and call bind. ScrollLayoutBinding also calls bind directly on a child of its own tree, so this
 * binding can describe part of a larger layout as well as a standalone one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import no.calvadex.app.AppResources;

public final class PanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed as View, so any widget with the matching id is accepted and no type mismatch can occur
   * for the panel fields.
   */
  @NonNull
  public final View firstPanel;

  @NonNull
  public final View secondPanel;

  @NonNull
  public final View thirdPanel;

  /**
   * Holds the root view itself, which bind assigns directly, so it is the same ConstraintLayout
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View fourthPanel;

  @NonNull
  public final View fifthPanel;

  @NonNull
  public final View sixthPanel;

  @NonNull
  public final View seventhPanel;

  @NonNull
  public final View eighthPanel;

  private PanelBinding(@NonNull ConstraintLayout root, @NonNull View firstPanel,
      @NonNull View secondPanel, @NonNull View thirdPanel,
      @NonNull ConstraintLayout contentLayout, @NonNull View fourthPanel,
      @NonNull View fifthPanel, @NonNull View sixthPanel,
      @NonNull View seventhPanel, @NonNull View eighthPanel) {
    this.root = root;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.thirdPanel = thirdPanel;
    this.contentLayout = contentLayout;
    this.fourthPanel = fourthPanel;
    this.fifthPanel = fifthPanel;
    this.sixthPanel = sixthPanel;
    this.seventhPanel = seventhPanel;
    this.eighthPanel = eighthPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Without a parent, the root is inflated with no container layout params and is not attached.
   */
  @NonNull
  public static PanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root. Any
    // attaching happens by hand below.
    @NonNull
    View root = inflater.inflate(AppResources.IntegerIds.panel, parent, false);
    // When attachToParent is true, parent must not be null, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // A failed lookup breaks out with id set to that view's id. For example, if fourthPanel is
    // missing, the message names panelFourth and the remaining four lookups are skipped.
    missingId: {
      id = AppResources.ResourceIdsA.panelFirst;
      @NonNull
      View firstPanel = ViewBindings.findChildViewById(rootView, id);
      if (firstPanel == null) {
        break missingId;
      }

      // secondPanel is found by the shared separator id rather than a panel-specific one.
      // ScrollLayoutBinding looks up the same id for its separatorTwo.
      id = AppResources.ResourceIdsA.separator;
      @NonNull
      View secondPanel = ViewBindings.findChildViewById(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }

      id = AppResources.ResourceIdsA.panelThird;
      @NonNull
      View thirdPanel = ViewBindings.findChildViewById(rootView, id);
      if (thirdPanel == null) {
        break missingId;
      }

      // This step has no lookup and no null check. The root is taken as the content layout, and id
      // keeps panelThird until the next assignment.
      @NonNull
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = AppResources.ResourceIdsA.panelFourth;
      @NonNull
      View fourthPanel = ViewBindings.findChildViewById(rootView, id);
      if (fourthPanel == null) {
        break missingId;
      }

      id = AppResources.ResourceIdsA.panelFifth;
      @NonNull
      View fifthPanel = ViewBindings.findChildViewById(rootView, id);
      if (fifthPanel == null) {
        break missingId;
      }

      id = AppResources.ResourceIdsA.panelSixth;
      @NonNull
      View sixthPanel = ViewBindings.findChildViewById(rootView, id);
      if (sixthPanel == null) {
        break missingId;
      }

      id = AppResources.ResourceIdsA.panelSeventh;
      @NonNull
      View seventhPanel = ViewBindings.findChildViewById(rootView, id);
      if (seventhPanel == null) {
        break missingId;
      }

      id = AppResources.ResourceIdsA.panelEighth;
      @NonNull
      View eighthPanel = ViewBindings.findChildViewById(rootView, id);
      if (eighthPanel == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a ConstraintLayout throws a
      // ClassCastException only once every child has been found.
      return new PanelBinding((ConstraintLayout) rootView, firstPanel, secondPanel, thirdPanel,
          contentLayout, fourthPanel, fifthPanel, sixthPanel, seventhPanel, eighthPanel);
    }
    // The stored id is converted to its package:type/entry name so the exception identifies the
    // missing view.
    @NonNull
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the modal_recycler layout, a LinearLayout root whose descendants include a ModalHeader, a
 * RecyclerView, an action button, a Barrier, a ConstraintLayout, an icon and three text views.
 * inflate creates the root detached and passes it to bind. bind resolves the nine views by id in
 * turn and either returns one binding with final fields or throws a NullPointerException with the
 * resource name of the first view missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.calvadex.app.R;
import no.calvadex.app.component.modal.ModalHeader;

public final class ModalRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ModalHeader header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView titleText;

  /**
   * titleText, labelText and detailText are all TextView and are spread through this list, so the
   * positional call in bind must match this order exactly; a swap still compiles but binds the
   * wrong text views.
   */
  private ModalRecyclerBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull Barrier barrier, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView iconImage, @NonNull TextView labelText, @NonNull TextView detailText,
      @NonNull ModalHeader header, @NonNull RecyclerView recyclerView,
      @NonNull Button actionButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.barrier = barrier;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.detailText = detailText;
    this.header = header;
    this.recyclerView = recyclerView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the binding wraps the layout root, not parent; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.modal_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalRecyclerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The lookup starts with the title, so a root missing every child reports the title's
      // resource name.
      id = R.id.modal_recycler_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.modal_recycler_barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // contentLayout is a ConstraintLayout found below the LinearLayout root like any other
      // child, not taken from the root.
      id = R.id.modal_recycler_content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.modal_recycler_icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.modal_recycler_label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.modal_recycler_detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.modal_recycler_header;
      ModalHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.modal_recycler_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.modal_recycler_action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Throws ClassCastException if a root that holds every child is not a LinearLayout.
      return new ModalRecyclerBinding((LinearLayout) rootView, titleText, barrier, contentLayout,
          iconImage, labelText, detailText, header, recyclerView, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the modal_buttons layout, a LinearLayoutCompat root containing a ModalHeader, a Barrier,
 * three buttons, two ToggleButtons and two text views. Either inflate method creates that root and
 * passes it to bind. bind finds the nine children by id, stops at the first one missing and
 * reports its resource name in a NullPointerException. On success it returns a binding whose final
 * fields keep pointing at those views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.calvadex.app.R;
import no.calvadex.app.component.button.ToggleButton;
import no.calvadex.app.component.modal.ModalHeader;

public final class ModalButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ToggleButton firstToggle;

  @NonNull
  public final ToggleButton secondToggle;

  @NonNull
  public final ModalHeader header;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The parameter order differs from the field declaration order, and bind must pass arguments in
   * this order. primaryButton, secondaryButton and actionButton are all Button, titleText and
   * subtitleText are both TextView, and the two toggles are both ToggleButton, so a misordered
   * call still compiles but binds the wrong views.
   */
  private ModalButtonsBinding(@NonNull LinearLayoutCompat rootView, @NonNull Barrier barrier,
      @NonNull Button primaryButton, @NonNull Button secondaryButton, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull Button actionButton,
      @NonNull ToggleButton firstToggle, @NonNull ToggleButton secondToggle,
      @NonNull ModalHeader header) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
    this.firstToggle = firstToggle;
    this.secondToggle = secondToggle;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so bind always sees this layout's root; when attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.modal_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalButtonsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The Barrier is looked up first. If it and the header are both missing, the message carries
      // the barrier's resource name, because the search stops at the first gap.
      id = R.id.modal_buttons_barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.modal_buttons_primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.modal_buttons_secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.modal_buttons_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.modal_buttons_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.modal_buttons_action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // ToggleButton here is the type imported from the component package, not
      // android.widget.ToggleButton. A view of another class under this id fails the implicit cast
      // with ClassCastException.
      id = R.id.modal_buttons_first_toggle;
      ToggleButton firstToggle = ViewBindings.findChildViewById(rootView, id);
      if (firstToggle == null) {
        break missingId;
      }

      id = R.id.modal_buttons_second_toggle;
      ToggleButton secondToggle = ViewBindings.findChildViewById(rootView, id);
      if (secondToggle == null) {
        break missingId;
      }

      id = R.id.modal_buttons_header;
      ModalHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which is neither the lookup order nor the field
      // order.
      return new ModalButtonsBinding((LinearLayoutCompat) rootView, barrier, primaryButton,
          secondaryButton, titleText, subtitleText, actionButton, firstToggle, secondToggle,
          header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

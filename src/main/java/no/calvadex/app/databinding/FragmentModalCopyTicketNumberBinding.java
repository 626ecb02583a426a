/*
 * Holds three views of fragment_modal_copy_ticket_number. bind finds them one at a time and throws
 * at the first one that is missing.
 */
package no.calvadex.app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import no.calvadex.app.R;
import no.calvadex.app.component.button.AnimatedProgressButton;

/** The views of layout/fragment_modal_copy_ticket_number. */
public final class FragmentModalCopyTicketNumberBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View closeButton;

  @NonNull
  public final AnimatedProgressButton progressButton;

  @NonNull
  public final TextView subtitleText;

  /**
   * Private, so instances come only from bind, which passes only non-null views.
   */
  private FragmentModalCopyTicketNumberBinding(@NonNull View rootView, @NonNull View closeButton,
      @NonNull AnimatedProgressButton progressButton, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.progressButton = progressButton;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModalCopyTicketNumberBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so when a lookup fails it still names the
    // missing view for the message below.
    int id = R.id.close_button;
    View closeButton = ViewBindings.findChildViewById(rootView, id);
    if (closeButton != null) {
      id = R.id.progress_button;
      // The assignment casts the result, so a view of another type under this ID throws
      // ClassCastException here.
      AnimatedProgressButton progressButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButton != null) {
        id = R.id.subtitle_text;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText != null) {
          return new FragmentModalCopyTicketNumberBinding(rootView, closeButton, progressButton, subtitleText);
        }
      }
    }
    // Reached only when a lookup has returned null. getResourceName turns the int ID into its full
    // resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

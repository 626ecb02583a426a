/*
 * Wraps a layout whose root is a FragmentContainerView and which has no other bound views, so bind
 * only casts the root.
 */
package no.calvadex.app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/** The views of layout/fragment_ticket_add_zones_entry_point. */
public final class FragmentTicketAddZonesEntryPointBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  private FragmentTicketAddZonesEntryPointBinding(@NonNull FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketAddZonesEntryPointBinding bind(@NonNull View rootView) {
    // A root of any other type fails here with ClassCastException. No child lookup is done.
    return new FragmentTicketAddZonesEntryPointBinding((FragmentContainerView) rootView);
  }
}

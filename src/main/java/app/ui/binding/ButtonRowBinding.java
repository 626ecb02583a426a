/*
 * Binds the views of the button row layout to typed fields. inflate creates the view tree and
 * hands its root to bind. bind resolves four required children by id and either returns an
 * instance holding them or throws with the resource name of the first id that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.calvadex.app.R;

public final class ButtonRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private ButtonRowBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button button,
      @NonNull final ImageView icon,
      @NonNull final TextView titleText,
      @NonNull final TextView subtitleText) {
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static ButtonRowBinding bind(@NonNull final View rootView) {
    // Tracks the id being looked up, so the error path below can report exactly which lookup
    // failed.
    int i;
    // A missing child view breaks out to the error below.
    missId: {
      i = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, i);
      if (button == null)
     {
        break missId;
      }

      // Lookup order is button, icon, title, subtitle. It decides which id is reported when
      // several are missing; for example, a layout lacking both rowIcon and rowSubtitleText
      // reports rowIcon.
      i = R.id.rowIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, i);
      if (icon == null)
     {
        break missId;
      }

      i = R.id.rowTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, i);
      if (titleText == null)
     {
        break missId;
      }

      i = R.id.rowSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, i);
      if (subtitleText == null)
     {
        break missId;
      }

      // The root is cast only here, after all lookups succeed, so a non-ConstraintLayout root with
      // every child present fails with a ClassCastException rather than the missing-view message.
      return new ButtonRowBinding((ConstraintLayout) rootView, button, icon, titleText, subtitleText);
    }

    final String resourceName = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static ButtonRowBinding inflate(@NonNull final LayoutInflater inflater
  ) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonRowBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is used only for layout parameters during inflation. Attaching is a separate
    // step, and it needs a non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.test_layout_button_row, parent, false);
    if (attachToParent)
   {
      parent.addView(root);
    }


    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}

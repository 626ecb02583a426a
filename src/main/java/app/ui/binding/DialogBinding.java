/*
 * Binds the views of the dialog layout, with a ScrollView root, to typed fields. inflate creates
 * the tree and passes the root to bind. bind finds the icon, two buttons and two texts by id and
 * either returns them together or throws with the name of the first id that was missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.calvadex.app.R;

public final class DialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private DialogBinding(@NonNull final ScrollView rootView,
      @NonNull final ImageView icon,
      @NonNull final Button primaryButton,
      @NonNull final Button secondaryButton,
      @NonNull final TextView title,
      @NonNull final TextView subtitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.title = title;
    this.subtitle = subtitle;
  }

  @NonNull
  public static DialogBinding bind(@NonNull final View rootView) {
    // Keeps the id of the lookup in progress; after a break it identifies which required view was
    // absent.
    int i;
    // A missing child view breaks out to the error below.
    missId: {
      i = R.id.dialogIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, i);
      if (icon == null)
     {
        break missId;
      }

      // Lookups follow the order icon, primary button, secondary button, title, body. When both
      // buttons are missing, only primaryButton is reported, because the search stops at the first
      // failure.
      i = R.id.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, i);
      if (primaryButton == null)
     {
        break missId;
      }

      i = R.id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, i);
      if (secondaryButton == null)
     {
        break missId;
      }

      i = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, i);
      if (title == null)
     {
        break missId;
      }

      // The subtitle field is filled from the view with id bodyText, not from an id named
      // subtitle.
      i = R.id.bodyText;
      TextView subtitle = ViewBindings.findChildViewById(rootView, i);
      if (subtitle == null)
     {
        break missId;
      }

      // The cast to ScrollView is applied only after every lookup succeeds. Each field is
      // guaranteed non-null, but a root of another type throws a ClassCastException here.
      return new DialogBinding((ScrollView) rootView, icon, primaryButton, secondaryButton, title, subtitle);
    }

    final String resourceName = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static DialogBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the parent only supplies layout
    // parameters. When attachToParent is true, the view is added below, which requires a non-null
    // parent.
    final View root = inflater.inflate(R.layout.test_layout_dialog, parent, false);
    if (attachToParent)
   {
      parent.addView(root);
    }


    return bind(root);
  }

  @NonNull
  @Override
  public ScrollView getRoot() {
    return this.rootView;
  }
}

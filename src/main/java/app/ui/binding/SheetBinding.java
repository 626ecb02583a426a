/*
 * Binds the views of the sheet layout, whose root is a ScrollView, to typed fields. inflate builds
 * the tree and delegates to bind. bind resolves an icon, a title text, two buttons and a caption
 * by id and either returns an instance holding them or throws naming the first id it could not
 * find.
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

public final class SheetBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView title;

  private SheetBinding(@NonNull final ScrollView rootView,
      @NonNull final ImageView icon,
      @NonNull final TextView title,
      @NonNull final Button primaryButton,
      @NonNull final Button secondaryButton,
      @NonNull final TextView caption) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.caption = caption;
  }

  @NonNull
  public static SheetBinding bind(@NonNull final View rootView) {
    // Tracks the id of the current lookup; after a break it still identifies the view that was
    // missing.
    int i;
    // A missing child view breaks out to the error below.
    missId: {
      i = R.id.sheetIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, i);
      if (icon == null)
     {
        break missId;
      }

      // The title field is filled from the view with id bodyText, so changing that id in the
      // layout means changing this line.
      i = R.id.bodyText;
      TextView title = ViewBindings.findChildViewById(rootView, i);
      if (title == null)
     {
        break missId;
      }

      // The buttons are looked up by sheetPrimaryButton and sheetSecondaryButton. If both are
      // missing, only the primary one is reported, because the search stops at the first failure.
      i = R.id.sheetPrimaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, i);
      if (primaryButton == null)
     {
        break missId;
      }

      i = R.id.sheetSecondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, i);
      if (secondaryButton == null)
     {
        break missId;
      }

      i = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, i);
      if (caption == null)
     {
        break missId;
      }

      // The ScrollView cast runs only once every lookup has succeeded. All fields are then
      // non-null, but a root of another type throws a ClassCastException here.
      return new SheetBinding((ScrollView) rootView, icon, title, primaryButton, secondaryButton, caption);
    }

    final String resourceName = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static SheetBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters. The addView below
    // needs a non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.test_layout_sheet, parent, false);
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

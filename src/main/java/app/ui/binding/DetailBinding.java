/*
 * Binds the views of the detail layout, whose root is a ScrollView, to typed fields. inflate
 * creates the tree and delegates to bind. bind resolves five children by id in a fixed order and
 * either builds the binding or throws naming the first id it could not find.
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

public final class DetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private DetailBinding(@NonNull final ScrollView rootView,
      @NonNull final ImageView icon,
      @NonNull final TextView titleText,
      @NonNull final TextView subtitleText,
      @NonNull final Button button,
      @NonNull final TextView caption) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.button = button;
    this.caption = caption;
  }

  @NonNull
  public static DetailBinding bind(@NonNull final View rootView) {
    // Holds the id of the current lookup so the error message can name the view that was missing.
    int i;
    // A missing child view breaks out to the error below.
    missId: {
      i = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, i);
      if (icon == null)
     {
        break missId;
      }

      // Field names do not match the layout ids one to one. titleText comes from detailTitleText,
      // subtitleText from messageText, button from detailButton and caption from footnoteText, so
      // renaming an id in the layout means changing the matching line here.
      i = R.id.detailTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, i);
      if (titleText == null)
     {
        break missId;
      }

      i = R.id.messageText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, i);
      if (subtitleText == null)
     {
        break missId;
      }

      i = R.id.detailButton;
      Button button = ViewBindings.findChildViewById(rootView, i);
      if (button == null)
     {
        break missId;
      }

      i = R.id.footnoteText;
      TextView caption = ViewBindings.findChildViewById(rootView, i);
      if (caption == null)
     {
        break missId;
      }

      // The ScrollView cast happens only after every lookup succeeds. A root of another type with
      // all children present therefore fails with a ClassCastException, not the missing-view
      // error.
      return new DetailBinding((ScrollView) rootView, icon, titleText, subtitleText, button, caption);
    }

    // getResourceName yields the full package-qualified name of the first missing id, for example
    // the messageText entry when only that view is absent.
    final String resourceName = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static DetailBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates without attaching, so the parent serves only for layout parameters. The manual
    // addView below needs a non-null parent whenever attachToParent is true.
    final View root = inflater.inflate(R.layout.test_layout_detail, parent, false);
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

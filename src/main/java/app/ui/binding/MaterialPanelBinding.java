/*
 * Binds the views of the material panel layout, which has a ScrollView root, to typed fields.
 * inflate creates the tree and passes the root to bind. bind finds a MaterialButton, an icon and
 * two texts by id and either returns them together or throws with the first id that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import no.calvadex.app.R;

public final class MaterialPanelBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private MaterialPanelBinding(@NonNull final ScrollView rootView,
      @NonNull final MaterialButton materialButton,
      @NonNull final ImageView icon,
      @NonNull final TextView titleText,
      @NonNull final TextView subtitleText) {
    this.rootView = rootView;
    this.materialButton = materialButton;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static MaterialPanelBinding bind(@NonNull final View rootView) {
    // Holds the id of the lookup in progress, so a failed lookup can be reported by its resource
    // name.
    int i;
    // A missing child view breaks out to the error below.
    missId: {
      i = R.id.materialButton;
      MaterialButton materialButton = ViewBindings.findChildViewById(rootView, i);
      if (materialButton == null)
     {
        break missId;
      }

      i = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, i);
      if (icon == null)
     {
        break missId;
      }

      // The field names differ from the layout ids. titleText is filled from messageText and
      // subtitleText from footnoteText, so a change to either id must be mirrored on the matching
      // line here.
      i = R.id.messageText;
      TextView titleText = ViewBindings.findChildViewById(rootView, i);
      if (titleText == null)
     {
        break missId;
      }

      i = R.id.footnoteText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, i);
      if (subtitleText == null)
     {
        break missId;
      }

      // Reached only after all four lookups succeed. The ScrollView cast happens here, so a root
      // of another type with every child present throws a ClassCastException.
      return new MaterialPanelBinding((ScrollView) rootView, materialButton, icon, titleText, subtitleText);
    }

    // The search order is button, icon, messageText, footnoteText. With both icon and footnoteText
    // missing, the message names only icon.
    final String resourceName = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static MaterialPanelBinding inflate(@NonNull final LayoutInflater
      inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialPanelBinding inflate(@NonNull final LayoutInflater
      inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is used for layout parameters only. Attaching happens below by hand, and it
    // requires a non-null parent whenever attachToParent is true.
    final View root = inflater.inflate(R.layout.test_layout_material_panel, parent, false);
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

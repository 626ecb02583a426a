/*
 * Binds the views of the form layout to typed fields. inflate builds the view tree and hands its
 * root to bind. bind resolves thirteen required children by id in one fixed sequence and either
 * returns an instance holding all of them or throws naming the first id not found. The fields
 * cover two buttons, three icon and label pairs, a nested details layout and four further labels,
 * all read from the same inflated tree.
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

public final class FormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Button button2;

  /**
   * This is a separate ConstraintLayout found by id inside the root, not the root itself, which is
   * reachable only through getRoot.
   */
  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final TextView label7;

  /**
   * Parameter order follows the lookup order in bind rather than the alphabetical field order.
   * Adding a view means keeping bind, this signature and the call below in step.
   */
  private FormBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button button,
      @NonNull final ImageView icon1,
      @NonNull final TextView label1,
      @NonNull final ImageView icon2,
      @NonNull final TextView label2,
      @NonNull final ImageView icon3,
      @NonNull final TextView label3,
      @NonNull final ConstraintLayout detailsLayout,
      @NonNull final TextView label4,
      @NonNull final TextView label5,
      @NonNull final Button button2,
      @NonNull final TextView label6,
      @NonNull final TextView label7) {
    this.rootView = rootView;
    this.button = button;
    this.icon1 = icon1;
    this.label1 = label1;
    this.icon2 = icon2;
    this.label2 = label2;
    this.icon3 = icon3;
    this.label3 = label3;
    this.detailsLayout = detailsLayout;
    this.label4 = label4;
    this.label5 = label5;
    this.button2 = button2;
    this.label6 = label6;
    this.label7 = label7;
  }

  @NonNull
  public static FormBinding bind(@NonNull final View rootView) {
    // Holds the id being searched for; when a lookup fails, it stays at that id so the message
    // below can name it.
    int i;
    // A missing child view breaks out to the error below.
    missId: {
      // The first button field is filled from the view with id formButton, while button2 uses the
      // id button2.
      i = R.id.formButton;
      Button button = ViewBindings.findChildViewById(rootView, i);
      if (button == null)
     {
        break missId;
      }

      i = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, i);
      if (icon1 == null)
     {
        break missId;
      }

      i = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, i);
      if (label1 == null)
     {
        break missId;
      }

      i = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, i);
      if (icon2 == null)
     {
        break missId;
      }

      i = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, i);
      if (label2 == null)
     {
        break missId;
      }

      i = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, i);
      if (icon3 == null)
     {
        break missId;
      }

      i = R.id.label3;
      TextView label3 = ViewBindings.findChildViewById(rootView, i);
      if (label3 == null)
     {
        break missId;
      }

      // detailsLayout is looked up like any other child. If it is missing, the lookups for label4
      // through label7 never run, and only detailsLayout is reported.
      i = R.id.detailsLayout;
      ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, i);
      if (detailsLayout == null)
     {
        break missId;
      }

      i = R.id.label4;
      TextView label4 = ViewBindings.findChildViewById(rootView, i);
      if (label4 == null)
     {
        break missId;
      }

      i = R.id.label5;
      TextView label5 = ViewBindings.findChildViewById(rootView, i);
      if (label5 == null)
     {
        break missId;
      }

      i = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, i);
      if (button2 == null)
     {
        break missId;
      }

      i = R.id.label6;
      TextView label6 = ViewBindings.findChildViewById(rootView, i);
      if (label6 == null)
     {
        break missId;
      }

      i = R.id.label7;
      TextView label7 = ViewBindings.findChildViewById(rootView, i);
      if (label7 == null)
     {
        break missId;
      }

      // This line is reached only when all thirteen lookups succeed. The root is cast to
      // ConstraintLayout only at this point, so a root of another type fails with a
      // ClassCastException after the lookups, not with the missing-view message.
      return new FormBinding((ConstraintLayout) rootView, button, icon1, label1, icon2, label2, icon3, label3, detailsLayout, label4, label5, button2, label6, label7);
    }

    // Because the search stops at the first failure, a layout missing both icon2 and label6
    // reports icon2, the earlier of the two in the sequence.
    final String resourceName = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static FormBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates with attachToParent false so the parent contributes only layout parameters. The
    // manual addView below needs a non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.test_layout_form, parent, false);
    if (attachToParent)
   {
      parent.addView(root);
    }


    // bind runs after attaching, so a missing view throws even though the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}

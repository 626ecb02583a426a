/*
 * Binds a scrolling screen whose root is a NestedScrollView and exposes its text, image,
 * separator, clock and layout children as typed fields. It also exposes a nested PanelBinding
 * built over one child view. inflate creates the tree and calls bind. bind resolves each child in
 * a fixed order and throws a NullPointerException naming the first missing id. When it reaches the
 * panel child, bind hands that child to PanelBinding.bind, so a missing view inside the panel is
 * reported with the panel's own message and ids before later lookups here run. The finished
 * binding therefore holds both levels fully resolved.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import no.calvadex.app.AppResources;

public final class ScrollLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final View separatorOne;

  @NonNull
  public final View separatorTwo;

  @NonNull
  public final ImageView mapImage;

  /**
   * TextClock is the framework widget that displays the current time in its own format, kept here
   * apart from the plain timeText and dateText views.
   */
  @NonNull
  public final TextClock clock;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * A full binding for the panel child rather than a raw View, so panel contents are reached
   * through its fields.
   */
  @NonNull
  public final PanelBinding panel;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView detailText;

  private ScrollLayoutBinding(@NonNull NestedScrollView root, @NonNull View divider,
      @NonNull TextView titleText, @NonNull ImageView logoImage,
      @NonNull View separatorOne, @NonNull View separatorTwo,
      @NonNull ImageView mapImage, @NonNull TextClock clock,
      @NonNull TextView timeText, @NonNull TextView dateText,
      @NonNull ConstraintLayout topLayout, @NonNull PanelBinding panel,
      @NonNull ConstraintLayout bottomLayout, @NonNull TextView infoText,
      @NonNull TextView detailText) {
    this.root = root;
    this.divider = divider;
    this.titleText = titleText;
    this.logoImage = logoImage;
    this.separatorOne = separatorOne;
    this.separatorTwo = separatorTwo;
    this.mapImage = mapImage;
    this.clock = clock;
    this.timeText = timeText;
    this.dateText = dateText;
    this.topLayout = topLayout;
    this.panel = panel;
    this.bottomLayout = bottomLayout;
    this.infoText = infoText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  /**
   * With no parent, the scroll root is inflated detached and without container layout params.
   */
  @NonNull
  public static ScrollLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the NestedScrollView root and not the parent.
    // parent only contributes layout params.
    @NonNull
    View root = inflater.inflate(AppResources.IntegerIds.scrollLayout, parent, false);
    // If attachToParent is true, parent must be non-null since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // A null lookup breaks out with id naming that view. For example, if mapImage is absent, id
    // equals scrollMap at the break, and the clock, texts, layouts and panel are never examined.
    missingId: {
      id = AppResources.ResourceIdsA.scrollDivider;
      // The generic lookup casts to the declared type, so a child whose id matches but whose class
      // differs throws a ClassCastException rather than producing null.
      @NonNull
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.ResourceIdsA.scrollTitle;
      @NonNull
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.ResourceIdsA.scrollLogo;
      @NonNull
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = AppResources.ResourceIdsA.scrollSeparatorOne;
      @NonNull
      View separatorOne = ViewBindings.findChildViewById(rootView, id);
      if (separatorOne == null) {
        break missingId;
      }

      // Uses the shared separator id, which PanelBinding.bind also looks up for its secondPanel,
      // so both bindings search for this same id.
      id = AppResources.ResourceIdsA.separator;
      @NonNull
      View separatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (separatorTwo == null) {
        break missingId;
      }

      id = AppResources.ResourceIdsA.scrollMap;
      @NonNull
      ImageView mapImage = ViewBindings.findChildViewById(rootView, id);
      if (mapImage == null) {
        break missingId;
      }

      id = AppResources.ResourceIdsA.scrollClock;
      @NonNull
      TextClock clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = AppResources.ResourceIdsA.scrollTime;
      @NonNull
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = AppResources.ResourceIdsA.scrollDate;
      @NonNull
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = AppResources.ResourceIdsA.scrollTopLayout;
      @NonNull
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Only the panel's root is found here. Its children are resolved by PanelBinding.bind below,
      // which searches within this view and not the whole scroll tree.
      id = AppResources.ResourceIdsA.scrollPanel;
      @NonNull
      View panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }
      // PanelBinding.bind throws its own NullPointerException for a missing panel child and casts
      // this view to ConstraintLayout. Either failure stops this bind before bottomLayout is
      // looked up.
      @NonNull
      PanelBinding binding = PanelBinding.bind(panel);

      id = AppResources.ResourceIdsA.scrollBottomLayout;
      @NonNull
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = AppResources.ResourceIdsA.scrollInfo;
      @NonNull
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = AppResources.ResourceIdsA.scrollDetail;
      @NonNull
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // The cast to NestedScrollView comes only after every child and the panel binding have been
      // resolved, so a root of another type throws a ClassCastException at this point.
      return new ScrollLayoutBinding((NestedScrollView) rootView, divider, titleText, logoImage,
          separatorOne, separatorTwo, mapImage, clock, timeText, dateText, topLayout, binding,
          bottomLayout, infoText, detailText);
    }
    // getResourceName turns the id held at the break into its package:type/entry name for the
    // message.
    @NonNull
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

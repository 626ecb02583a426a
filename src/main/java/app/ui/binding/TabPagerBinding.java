/*
 * Binds the tab_pager layout, whose ConstraintLayout root contains a TabLayout, a ViewPager2, a
 * back button, a Group, a content ConstraintLayout, a title, an AnimatedProgressButton and a
 * footer text. inflate produces the root and passes it to bind. bind looks up the eight children
 * by id in order and throws a NullPointerException naming the first one missing. The root is
 * stored twice, as the private rootView returned by getRoot and as the public footerLayout, so
 * both refer to the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import no.calvadex.app.R;
import no.calvadex.app.component.button.AnimatedProgressButton;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Group group;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AnimatedProgressButton progressButton;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * rootView and footerLayout receive the same argument from bind. contentLayout shares the
   * ConstraintLayout type with both, so the positions must stay aligned with the call in bind or a
   * view will land in the wrong field without a compile error.
   */
  private TabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager, @NonNull ImageButton backButton, @NonNull Group group,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText,
      @NonNull AnimatedProgressButton progressButton, @NonNull ConstraintLayout footerLayout,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.backButton = backButton;
    this.group = group;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.progressButton = progressButton;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets this layout's root; a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.tab_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.tab_pager_tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_pager_view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // backButton is found under the unprefixed close_button id, the same id ActionItemBinding
      // uses for its closeButton. This layout must declare that id or bind throws.
      id = R.id.close_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // A Group is a ConstraintLayout helper view rather than a container, but bind still requires
      // it to exist like any other child.
      id = R.id.tab_pager_group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.tab_pager_content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tab_pager_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tab_pager_progress_button;
      AnimatedProgressButton progressButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }

      // The root view itself is also exposed as this layout.
      ConstraintLayout footerLayout = (ConstraintLayout) rootView;

      // The root cast above runs before this lookup. A root that is not a ConstraintLayout
      // therefore throws ClassCastException even when the footer text exists, and a missing footer
      // text is reported only after the cast succeeds.
      id = R.id.tab_pager_footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which differs from both the lookup order and the
      // field order.
      return new TabPagerBinding(footerLayout, tabLayout, viewPager, backButton, group,
          contentLayout, titleText, progressButton, footerLayout, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * bind finds three child views by id and keeps them, with the parent cast to ViewGroup, in final
 * fields. Only bind can build an instance, and it either returns a full binding or throws naming
 * the first id it could not find.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import no.calvadex.reise.R;

/** The views of layout/view_message, a merge layout bound to the parent it was inflated into. */
public final class MessageViewBinding implements ViewBinding {
  /**
   * The view passed to bind; getRoot returns it.
   */
  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final ImageView messageActionImageView;

  @NonNull
  public final ImageView messageIconImageView;

  @NonNull
  public final TextView messageTextView;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private MessageViewBinding(@NonNull ViewGroup rootView, @NonNull ImageView messageActionImageView,
      @NonNull ImageView messageIconImageView, @NonNull TextView messageTextView) {
    this.rootView = rootView;
    this.messageActionImageView = messageActionImageView;
    this.messageIconImageView = messageIconImageView;
    this.messageTextView = messageTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * rootView must already hold the merged children. A root that is not a ViewGroup fails with
   * ClassCastException, and only after all three lookups succeed.
   */
  @NonNull
  public static MessageViewBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so on failure it holds the id that was missing.
    int id = R.id.message_action_image_view;
    ImageView messageActionImageView = ViewBindings.findChildViewById(rootView, id);
    if (messageActionImageView != null) {
      id = R.id.message_icon_image_view;
      ImageView messageIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (messageIconImageView != null) {
        id = R.id.message_text_view;
        TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
        if (messageTextView != null) {
          return new MessageViewBinding((ViewGroup) rootView, messageActionImageView,
              messageIconImageView, messageTextView);
        }
      }
    }
    // getResourceName turns the numeric id into its resource name, so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

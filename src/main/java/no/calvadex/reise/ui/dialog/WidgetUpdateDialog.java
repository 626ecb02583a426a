/*
 * Builds and shows an alert dialog as soon as it is constructed, reusing the widget promotion
 * layout with update text. The positive button opens WidgetPromotionActivity with a bottom slide
 * animation, and each button logs its choice to the analytics tracker. AlertDialog closes the
 * dialog after either button's listener has run.
 */
package no.calvadex.reise.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.TextView;

import no.calvadex.reise.R;
import no.calvadex.reise.ui.activity.WidgetPromotionActivity;
import no.calvadex.reise.util.RuterAnalyticsTracker;

public class WidgetUpdateDialog {

  private AppCompatDialog dialog;

  public WidgetUpdateDialog(final Activity activity) {
    final RuterAnalyticsTracker tracker = new RuterAnalyticsTracker(activity);
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    View v = activity.getLayoutInflater().inflate(R.layout.widget_promotion, null);
    TextView txtMessage = (TextView) v.findViewById(R.id.txtMessage);
    txtMessage.setText(R.string.widget_update_dialog_text);
    builder.setTitle(R.string.widget_update_dialog_title)
        .setView(v)
        .setPositiveButton(R.string.widget_update_dialog_show, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            Intent intent = new Intent(activity, WidgetPromotionActivity.class);
            activity.startActivity(intent);
            // Must come straight after startActivity so that this slide-in and slide-out pair is
            // used for the transition.
            activity.overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_bottom);
            tracker.registerEvent(R.string.screen_title_widget_dialog, R.string.event_action_widget_dialog_show_me);
          }
        })
        .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            tracker.registerEvent(R.string.screen_title_widget_dialog, R.string.event_action_widget_dialog_ok);
          }
        });
    // The dialog is shown from the constructor, so creating an instance is all a caller needs to
    // do; the dialog field is never exposed.
    dialog = builder.create();
    dialog.show();
  }
}

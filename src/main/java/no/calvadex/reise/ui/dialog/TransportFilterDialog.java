package no.calvadex.reise.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import no.calvadex.reise.R;
import no.calvadex.reise.model.TransportType;
import no.calvadex.reise.ui.view.TransportTypeWidget;
import no.calvadex.reise.util.RuterAnalyticsTracker;
import no.calvadex.reise.util.interfaces.PreferenceDialog;
import no.calvadex.reise.util.interfaces.TransportFilterCallBack;
import no.calvadex.reise.util.preference.TransportTypePreference;

/**
 * A dialog that appears when in the travel planner when altering choices concerning transport types.
 */
public class TransportFilterDialog implements PreferenceDialog {

  public final AlertDialog dialog;
  private CheckBox[] checkBoxes;
  private boolean hasChanged;

  /**
   * Builds and shows the dialog straight away. The callback may be null and runs only after an OK
   * that changed something.
   */
  public TransportFilterDialog(final Activity context, final TransportFilterCallBack transportFilterCallback) {
    final Resources resources = context.getResources();
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle(resources.getString(R.string.choose_transport_types));

    // Each transport type is stored as a boolean under its name in this private preference file.
    final SharedPreferences preferences = context.getSharedPreferences("transportTypes", Activity.MODE_PRIVATE);
    final RuterAnalyticsTracker tracker = new RuterAnalyticsTracker(context);

    final LayoutInflater inflater = context.getLayoutInflater();
    final View view = inflater.inflate(R.layout.dialog_transport_filter, null);
    final LinearLayout container = (LinearLayout) view.findViewById(R.id.transport_filter_container);

    final TransportType[] transportTypes = TransportTypePreference.getTransportTypes(context);

    // Sized before the loop so populateView can fill slot i. Index i must match transportTypes[i]
    // and the analytics name list.
    checkBoxes = new CheckBox[transportTypes.length];
    for (int i = 0; i < transportTypes.length; i++) {
      container.addView(populateView(inflater, transportTypes[i], i));
    }

    // The positive button gets a null listener here and its real handler in onShow. The default
    // handler would always dismiss, even when validation fails.
    builder.setPositiveButton(android.R.string.ok, null)
      .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
        // Cancel saves nothing; the dialog dismisses itself.
        public void onClick(DialogInterface dialog, int id) {
        }
      });

    builder.setView(view);
    dialog = builder.create();
    dialog.setCanceledOnTouchOutside(true);
    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface d) {
        // The button can only be looked up once the dialog has been shown, which is why this runs
        // in onShow.
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // At least one type must stay selected; otherwise the toast is shown and the dialog
            // stays open.
            if (noneIsChecked()) {
              Toast.makeText(
                context,
                context.getText(R.string.missing_transport_type_header) + "\n" +
                context.getString(R.string.missing_transport_type_body),
                Toast.LENGTH_LONG
              ).show();
            } else {
              SharedPreferences.Editor editor = preferences.edit();
              for (int i = 0; i < transportTypes.length; i++) {
                // Only types whose state differs are written and tracked, so an OK with no changes
                // writes nothing.
                if (transportTypes[i].activeState != checkBoxes[i].isChecked()) {
                  hasChanged = true;
                  editor.putBoolean(transportTypes[i].name, checkBoxes[i].isChecked());
                  tracker.registerEvent(
                    R.string.screen_travel_planner,
                    R.string.screen_travel_planner_choose_transport_types,
                    TransportTypePreference.getGATransportNames()[i],
                    checkBoxes[i].isChecked() ? context.getString(R.string.label_on) : context.getString(R.string.label_off)
                  );
                }
              }
              // hasChanged is never reset, so once true it stays true for the life of this dialog.
              if (hasChanged) {
                editor.apply();
                if (transportFilterCallback != null) transportFilterCallback.onTransportFilterCallback();
              }
              dialog.dismiss();
            }
          }
        });
      }
    });
    dialog.show();
  }

  /**
   * Check if none of the checkbox's are checked.
   * @return  whether none is checked.
   */
  private boolean noneIsChecked() {
    // With no checkboxes this returns true, so OK can never save an empty selection.
    boolean noneChecked = true;
    for (int i = 0; i < checkBoxes.length; i++) {
      if (checkBoxes[i].isChecked()) {
        noneChecked = false;
        break;
      }
    }
    return noneChecked;
  }

  /**
   * Creating the CheckBox for the interface, filling out with icon, color, text and state.
   * @param inflater The inflater used to inflate the views.
   * @param transportType The current TransportType on which information will be retrieved.
   * @param viewNumber The number of the view to be inflated.
   * @return Complete view ready to be added to the container.
   */
  private View populateView(LayoutInflater inflater, TransportType transportType, final int viewNumber) {
    final View view = inflater.inflate(R.layout.preference_transport_type_checkbox, null);
    final TransportTypeWidget transportTypeWidget = (TransportTypeWidget) view.findViewById(R.id.transport_type_widget);
    transportTypeWidget.setColorAndImage(transportType.color, transportType.icon);

    final TextView title = (TextView) view.findViewById(R.id.title);
    title.setText(transportType.name);

    final CheckBox checkBox = (CheckBox) view.findViewById(R.id.check_box);
    checkBox.setChecked(transportType.activeState);
    checkBoxes[viewNumber] = checkBox;

    // Tapping anywhere on the row toggles the checkbox through its own click handling.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        checkBox.performClick();
      }
    });

    return view;
  }

  /**
   * Setting listener to be triggered when the dialog is dismissed.
   * @param dismissListener DismissListener which is to be triggered on dismiss.
   */
  @Override
  public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
    dialog.setOnDismissListener(dismissListener);
  }

  /**
   * Checking if any changes were made to the settings.
   * @return If changes were made.
   */
  @Override
  public boolean hasChanged() {
    return hasChanged;
  }
}

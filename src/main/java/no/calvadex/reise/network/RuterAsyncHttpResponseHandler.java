/*
 * Base response handler for HTTP calls that intercepts success and failure before passing them to
 * subclass handlers. On success it may show an upgrade dialog, at most about once a day, when the
 * X-PreferredVersion header exceeds 175 and the main activity is open; the time of the last dialog
 * is kept in default shared preferences. On failure, status 426 or 503 opens BlockAppActivity, and
 * a 503 body is parsed into an ErrorMessage extra. Other failures go straight to handleOnFailure.
 */
package no.calvadex.reise.network;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import no.calvadex.reise.R;
import no.calvadex.reise.RuterApplication;
import no.calvadex.reise.model.ErrorMessage;
import no.calvadex.reise.network.dto.ErrorMessageDTO;
import no.calvadex.reise.ui.activity.BlockAppActivity;

public abstract class RuterAsyncHttpResponseHandler extends AsyncHttpResponseHandler {

	/**
	 * The application context is captured when the class loads. All activities below are started
	 * from it; the dialog, which needs an activity window, is shown over the open main activity.
	 */
	private final static RuterApplication app = RuterApplication.getApp();
	
	private static final String SHOW_UPGRADE_DIALOG_TIMESTAMP = "showUpgradeDialogTimestamp";
	private static final int UPGRADE_APP_RESPONSE = 426;
	private static final int TEMPORARILY_BLOCKED_APP_RESPONSE = 503;
	private static AlertDialog.Builder builder;
	
	protected abstract void handleOnFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e);
	protected abstract void handleOnSuccess(int statusCode, Header[] headers, byte[] responseBody);
		
	/**
	 * onSuccess and onFailure are final so subclasses cannot skip these checks; subclasses
	 * implement handleOnSuccess and handleOnFailure instead.
	 */
	public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		if(shouldShowUpgradeDialog() && builder == null && app.getMainActivity() != null && !app.getMainActivity().isFinishing()){
			for(Header header: headers){
				if(header.getName().equals("X-PreferredVersion")){
					// The loop stops at the first matching header whose value is above 175. The
					// subclass success handler runs whether or not the dialog appears.
					if(Integer.parseInt(header.getValue()) > 175) {
						showUpgradeDialog();
						break;
					}
				} 
			}
		}
		handleOnSuccess(statusCode, headers, responseBody);
	}

	private void showUpgradeDialog() {

		builder = new AlertDialog.Builder(app.getMainActivity());
        String message = app.getResources().getString(
                R.string.upgrade_recommended_text, app.getResources().getString(R.string.app_name));
        builder.setMessage(message)
		
        .setTitle(R.string.upgrade_recommended_title)
        .setPositiveButton(R.string.upgrade_recommended_positive_button, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                final String appPackageName = app.getPackageName();
				try {
				    // The market scheme opens the store app; if no activity handles it, the
				    // store's web page opens instead. FLAG_ACTIVITY_NEW_TASK is needed because
				    // these are started from the application context, not an activity.
				    app.startActivity((new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
				} catch (ActivityNotFoundException anfe) {
				    app.startActivity((new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
				}
			}
        })
        .setNegativeButton(R.string.upgrade_recommended_negative_button, null);

        builder.create().show();
        // The timestamp is saved when the dialog is shown, not when it is answered, so dismissing
        // the dialog also suppresses it for the next day.
        setShowUpgradeDialogTimestamp();
        builder = null;
	}
	
	private void setShowUpgradeDialogTimestamp() {
		SharedPreferences spref = PreferenceManager.getDefaultSharedPreferences(app);
		SharedPreferences.Editor editor = spref.edit();
		editor.putLong(SHOW_UPGRADE_DIALOG_TIMESTAMP, System.currentTimeMillis());
		editor.apply();
	}

	private boolean shouldShowUpgradeDialog() {
		SharedPreferences spref = PreferenceManager.getDefaultSharedPreferences(app);
		long lastTimestamp = spref.getLong(SHOW_UPGRADE_DIALOG_TIMESTAMP, 0L);
		// Integer division truncates to whole hours, so the check passes only after 25 full hours:
		// 24.9 hours gives 24, which is not above 24. With no saved timestamp, the default of 0
		// makes the gap huge and the dialog eligible.
		long hoursSinceLastTimestamp = (System.currentTimeMillis() - lastTimestamp) / (1000 * 60 * 60);
		return (hoursSinceLastTimestamp > 24);
	}
	
	public final void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
		if(statusCode == UPGRADE_APP_RESPONSE || statusCode == TEMPORARILY_BLOCKED_APP_RESPONSE) {
			// A 426 or 503 opens BlockAppActivity and does not call the subclass handler.
			Intent intent = new Intent(app, BlockAppActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			//attempt to get error message
			if(statusCode == TEMPORARILY_BLOCKED_APP_RESPONSE) {
				try {
				    String errorResponseString = new String(errorResponse, "UTF-8");
					Gson gson = new Gson();
	                ErrorMessageDTO errorMessageDTO = gson.fromJson(errorResponseString, ErrorMessageDTO.class);
	                ErrorMessage errorMessage = errorMessageDTO.intoDomainModel();
	                intent.putExtra("temporarilyBlockedAppMessage", errorMessage);
				} catch(Exception ex) {
					ErrorMessage errorMessage = new ErrorMessage();
					intent.putExtra("temporarilyBlockedAppMessage", errorMessage);
					handleOnFailure(statusCode, headers, errorResponse, ex);
				}
			}
			app.startActivity(intent);
		} else {
			handleOnFailure(statusCode, headers, errorResponse, e);
		}
	}
	
}

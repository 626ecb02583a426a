/*
 * Shows or hides the soft keyboard through InputMethodManager.
 */
package no.calvadex.reise.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Keyboard {

	public static void showKeyboard(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_IMPLICIT requests the keyboard as a non-forced show, so the system may decline it.
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * @param focusedViewIfAny : the focused item. Will be used if not null
	 */
	public static void hideKeyboard(Activity activity, View focusedViewIfAny) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		View view = focusedViewIfAny;
		// Falls back to the activity's focused view to get a window token; if there is none, there
		// is nothing to hide and the method returns.
		if (view == null) {
			view = activity.getCurrentFocus();
			if(view == null){ return; }
		}

		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}

package no.calvadex.reise.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A list header or footer that shows a spinner while more rows load. */
public class ProgressBarHeaderFooter extends FrameLayout {
    public ProgressBarHeaderFooter(Context context) {
        super(context);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}

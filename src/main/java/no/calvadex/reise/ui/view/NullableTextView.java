package no.calvadex.reise.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/** Can be used as regular textView with one addition: Will automatically hide view if null or empty text is passed to setNullableText()*/
public class NullableTextView extends TextView {

    public NullableTextView(Context context) {
        super(context);
    }

    public NullableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NullableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setNullableText(CharSequence s) {
        // Null or empty text hides the view and leaves the old text in place. Any other text shows
        // it again.
        if (s == null || s.length() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(View.VISIBLE);
            super.setText(s);
        }
    }
}

/*
 * Card frame that inflates a header, a content area and an error text, and keeps later children
 * inside the content area. Subclasses and callers add rows through addView or addViews and set the
 * header from XML or from code. Errors are shown either as plain text or from a RuterError, which
 * also records its code until clearError resets it.
 */
package no.calvadex.reise.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import no.calvadex.reise.R;
import no.calvadex.reise.util.error.RuterError;

public class RuterCardView extends FrameLayout {

    /**
     * Protected so that subclasses such as PlatformCardView can write platform text into it.
     */
    protected TextView header;
    private LinearLayout headerContainer;
    private LinearLayout content;
    private TextView errorText;

    private int errorCode;

    public RuterCardView(Context context) {
        super(context);
        init(context, null);
    }

    public RuterCardView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public RuterCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }


    private void init(final Context context, final AttributeSet attrs) {
        inflate(context, R.layout.ruter_card_view, this);

        headerContainer = (LinearLayout) findViewById(R.id.header_container);
        header = (TextView) findViewById(R.id.header);
        content = (LinearLayout) findViewById(R.id.content);
        errorText = (TextView) findViewById(R.id.error_text);

        // The header can be set in XML through the first attribute of the RuterCardView styleable;
        // recycle runs in finally even if setting the header throws.
        if(attrs != null && context != null) {
            final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RuterCardView, 0, 0);
            if (typedArray != null) {
                try {
                    setHeader(typedArray.getText(0));
                } finally {
                    typedArray.recycle();
                }
            }
        }
    }

    /** Sets the text of the header */
    public void setHeader(final CharSequence title) {
        // A null title leaves the current header and its visibility unchanged.
        if(title != null) {
            header.setText(title);
            headerContainer.setVisibility(View.VISIBLE);

            invalidate();
            requestLayout();
        }
    }

    @Override
    public void removeAllViews() {
        // Only the content rows are removed; the header and error text remain.
        content.removeAllViews();
    }

    /** Adds a view as a child of the card. Redirects to its inner content layout if it exists */
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // content is still null while init inflates the card layout, so that first child goes into
        // the frame itself; every later child lands in content.
        if(content == null) {
            super.addView(child, index, params);
        } else {
            content.addView(child, index, params);
        }
    }

    public void addViews(final ArrayList<View> views) {
        this.addViews(views, null);
    }

    public void addViews(final ArrayList<View> views, final View.OnClickListener onClickListener) {
        // Each view gets the listener when one is given, then goes through addView into content,
        // in list order.
        for(View v : views) {
            if(onClickListener != null) {
                v.setOnClickListener(onClickListener);
            }
            addView(v);
        }
    }

    public void setError(final String error) {
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(error);
    }

    public void setError(final Context context, final RuterError error) {
        // Stores the code, shows the error body, and replaces the header only when the error
        // supplies one.
        errorCode = error.getCode();
        setError(error.getBody(context));
        setHeader(error.getHeader(context));
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void clearError() {
        errorText.setVisibility(View.GONE);
        errorText.setText("");
        // Reset value returned by getErrorCode until the next RuterError arrives; setError(String)
        // alone does not change it.
        errorCode = -100;
    }

}

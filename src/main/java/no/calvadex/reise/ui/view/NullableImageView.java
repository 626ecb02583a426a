package no.calvadex.reise.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/** Can be used as regular imageView with one addition: Will automatically hide view if 0 is passed to setImageResource()*/
public class NullableImageView extends ImageView {

    public NullableImageView(Context context) {
        super(context);
    }

    public NullableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NullableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageResource(int res) {
        // Resource id 0 removes the view from layout instead of leaving an empty image. Any other
        // id makes it visible again.
        if (res == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(View.VISIBLE);
            super.setImageResource(res);
        }
    }
}

// Stand-in for StickyScrollViewItems' StickyScrollView (the library is not served): a plain
// ScrollView; the "sticky" headers simply scroll with the rest.
package com.emilsjolander.components.StickyScrollViewItems;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class StickyScrollView extends ScrollView {
    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package no.calvadex.reise.util.recyclerviewutils;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/** A divider line between the rows of a vertical list. */
public class VerticalDividerItemDecoration extends DividerItemDecoration {
    public VerticalDividerItemDecoration(Context context) {
        super(context, VERTICAL);
    }
}

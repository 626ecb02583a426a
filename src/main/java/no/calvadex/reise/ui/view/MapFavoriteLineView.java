/*
 * Builds a vertical stack of line badges from a list of departure groups, with one
 * MapFavoriteLineWidget per transport type in a fixed order, and can render itself into a bitmap.
 * populateDepartures sorts the groups into five lists indexed by the *_PRIORITY constants, then
 * adds a row for each non-empty list in index order. onSizeChanged records the laid-out size,
 * which toBitmap needs.
 */
package no.calvadex.reise.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import no.calvadex.reise.model.DepartureGroup;

public class MapFavoriteLineView extends LinearLayout {

    /**
     * These constants are indexes into the transports array, and their order is the top-to-bottom
     * order of the rows: bus first, metro last.
     */
    private static final int BUS_PRIORITY = 0;
    private static final int BOAT_PRIORITY = 1;
    private static final int TRAIN_PRIORITY = 2;
    private static final int TRAM_PRIORITY = 3;
    private static final int METRO_PRIORITY = 4;

    private TextView lineRef;
    private int widht = 0, height = 0;
    /**
     * Only the list constructor sets this field; populateDepartures passes it to every row it
     * creates.
     */
    private Context context;

    public MapFavoriteLineView(Context context) {
        super(context);
        init();
    }

    public MapFavoriteLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapFavoriteLineView(Context context, ArrayList<DepartureGroup> departureGroups) {
        super(context);
        this.context = context;
        init();
        populateDepartures(departureGroups);
    }

    @SuppressWarnings("unchecked") private void populateDepartures(ArrayList<DepartureGroup> departureGroups) {
        if (departureGroups.size() == 1) {
        }
        // The array is raw because Java cannot create an array of a generic type; each slot gets
        // its own list below.
        @SuppressWarnings("unchecked") ArrayList[] transports = new ArrayList[5];
        for (int i = 0; i < transports.length; i++) {
            transports[i] = new ArrayList<DepartureGroup>();
        }
        // Groups the departures by transportation type
        for (DepartureGroup d : departureGroups) {
            // Example: transportation types [2, 0, 2, 7] give a bus bucket with one group and a
            // train bucket with two. The type-7 group matches no case, so it appears in no row.
            switch (d.transportationType) {
                case 0:
                    transports[BUS_PRIORITY].add(d);
                    break;
                case 1:
                    transports[BOAT_PRIORITY].add(d);
                    break;
                case 2:
                    transports[TRAIN_PRIORITY].add(d);
                    break;
                case 3:
                    transports[TRAM_PRIORITY].add(d);
                    break;
                case 4:
                    transports[METRO_PRIORITY].add(d);
                    break;
                default:
                    break;
            }
        }
        // Empty buckets add nothing, so a list with no recognized types leaves the view without
        // children.
        for (int i = 0; i < transports.length; i++) {
            if (!transports[i].isEmpty()) {
                MapFavoriteLineWidget favoriteLineWidget = new MapFavoriteLineWidget(context, transports[i]);
                this.addView(favoriteLineWidget);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        widht = w;
        height = h;
    }

    private void init() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Uses the size from the last onSizeChanged, so it returns null until the view has been laid
     * out with a non-zero width and height. ARGB_8888 keeps any transparent areas transparent.
     */
    public Bitmap toBitmap() {
        Bitmap returnedBitmap = null;
        if (widht != 0 && height != 0) {
            returnedBitmap = Bitmap.createBitmap(widht, height, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(returnedBitmap);

            if (this.getBackground() != null) {
                this.getBackground().draw(canvas);
            }
            this.draw(canvas);
        }
        return returnedBitmap;
    }
}

package no.calvadex.reise.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint.Style;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import no.calvadex.reise.R;
import no.calvadex.reise.ui.path.InfoBubblePath;

/**
 * A View providing the functionality to provide a rounded dialog to the screen with an alert arrow.
 * Arrows can be put on all edges. Border properties (color and width) are customizable.
 */
public class InfoBubbleView extends FrameLayout {

    /**
     * Both layers receive the same PathShape in onSizeChanged, so the border traces the filled
     * area exactly.
     */
    private ShapeDrawable fill, stroke;
    private InfoBubblePath path;

    private float cornerRadius;
    private int arrowDirection;
    private float arrowHeight;
    private float arrowWidth;
    private float arrowOffset;

    //region Constructors
    //============================================================================================

    public InfoBubbleView(final Context context) {
        super(context);
        init(context, null);
    }

    public InfoBubbleView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public InfoBubbleView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    //endregion ==================================================================================
    //region Private methods
    //============================================================================================

    /**
     * Initializes the custom view using the set styledAttributes.
     */
    private void init(final Context context, final AttributeSet attrs) {
        // Only the XML-attribute constructors get past this point. Without attrs, path, fill and
        // stroke stay null, and onSizeChanged then builds no shape.
        if (attrs == null || context == null) {
            return;
        }

        // The numeric indices below (0 to 8) must match the attribute positions in
        // R.styleable.InfoBubble: fill color, border color, border width, radius, arrow direction,
        // arrow height, arrow width, arrow offset, text.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InfoBubble);
        if (a == null) {
            return;
        }

        Resources resources = getResources();
        if (resources == null) {
            return;
        }

        try {
            //Inflates custom view.
            inflate(context, R.layout.info_bubble, this);

            //Initializes custom path
            this.path = new InfoBubblePath();

            //Initializes backgroundDrawable and its border
            fill = new ShapeDrawable();
            fill.getPaint().setStyle(Style.FILL);
            fill.getPaint().setColor(a.getColor(0, Color.WHITE));

            stroke = new ShapeDrawable();
            stroke.getPaint().setStyle(Style.STROKE);
            stroke.getPaint().setColor(a.getColor(1, ContextCompat.getColor(context, R.color.info_bubble_border)));
            stroke.getPaint().setAntiAlias(true);
            stroke.getPaint()
                    .setStrokeWidth(a.getDimension(2,
                            resources.getDimension(R.dimen.info_bubble_border_width)));

            cornerRadius = a.getDimension(3, resources.getDimension(R.dimen.info_bubble_radius));
            arrowDirection = a.getInt(4, 0);
            arrowHeight = a.getDimension(5, resources.getDimension(R.dimen.info_bubble_arrow_height));
            arrowWidth = a.getDimension(6, resources.getDimension(R.dimen.info_bubble_arrow_width));
            arrowOffset = a.getDimension(7, 0);

            TextView text = (TextView) findViewById(R.id.text);
            // The text attribute is parsed as HTML, so markup in it is rendered rather than shown
            // literally.
            String html = a.getString(8);
            if (html != null) {
                text.setText(Html.fromHtml(html));
            }

            //Initializes backgroundDrawable
            initBackground();

        } finally {
            // Runs even when inflation or a lookup throws, so the TypedArray is always returned.
            a.recycle();
        }
    }

    /**
     * Initializes backgroundDrawable. Needs to be called after the border-paint has been initialized.
     */
    private void initBackground() {
        //Calculating padding for the content within the bubble. Using the arrowHeight, cornerRadius as well as edge padding of the calling view.
        final int leftPadding = (int) (getPaddingLeft() + InfoBubblePath.factor(arrowDirection, 1) * (cornerRadius + arrowHeight));
        // Each side passes its own bit (1 left, 2 top, 4 right, 8 bottom) and scales cornerRadius
        // + arrowHeight, truncated to int. Example: radius 8 and arrow 10 with a factor of 1 add
        // 18 px.
        final int topPadding = (int) (getPaddingTop() + InfoBubblePath.factor(arrowDirection, 2) * (cornerRadius + arrowHeight));
        final int rightPadding = (int) (getPaddingRight() + InfoBubblePath.factor(arrowDirection, 4) * (cornerRadius + arrowHeight));
        final int bottomPadding = (int) (getPaddingBottom() + InfoBubblePath.factor(arrowDirection, 8) * (cornerRadius + arrowHeight));

        //Creating LayerDrawable.
        Drawable backgroundDrawable = new LayerDrawable(new Drawable[]{fill, stroke});

        //Applying background depending on API-level
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundDrawable(backgroundDrawable);
        } else {
            setBackground(backgroundDrawable);
        }

        // Set last, because the getPadding* reads above must see the XML padding before it is
        // enlarged. Calling this twice would add the extra padding again.
        setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
    }

    //endregion ==================================================================================
    //region Overrides
    //============================================================================================

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldW, final int oldH) {
        if (path == null) {
            return;
        }

        //Build path. Setting total width and height of custom view.
        path.build(arrowDirection, w, h, stroke.getPaint().getStrokeWidth(), cornerRadius, arrowWidth, arrowHeight, arrowOffset);

        //Setting ShapePath width and height. Either to draw backgroundDrawable or border.
        PathShape shape = new PathShape(path, w, h);
        fill.setShape(shape);
        // The PathShape's standard size equals the view size, so the path's pixel coordinates draw
        // without scaling.
        stroke.setShape(shape);
    }

    //endregion ==================================================================================
}

package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Wraps a context in the theme overlay that a view's attributes ask for.
 */
public class ThemeOverlayHelper {

    /**
     * Index 0 is android:theme and index 1 the app theme, and the reads below rely on that order.
     * Platform attribute ids are lower than app ids, so the array stays sorted as
     * obtainStyledAttributes expects.
     */
    private static final int[] THEME_ATTRS = { android.R.attr.theme,
            StyleGod.R.attr.theme,
    };
    private static final int[] STYLE_ATTRS = { StyleGod.R.attr.themeOverlay };

    private ThemeOverlayHelper() {
    }

    @StyleRes
    private static int readThemeOverlay(@NonNull final Context context,
                                        final AttributeSet attributes) {
        final TypedArray styledAttributes
                = context.obtainStyledAttributes(attributes, THEME_ATTRS);
        final int android = styledAttributes.getResourceId(0, 0);
        final int appTheme = styledAttributes.getResourceId(1, 0);
        styledAttributes.recycle();
        // android:theme wins when both are set. 0 means neither was set.
        return android != 0 ? android : appTheme;
    }

    @StyleRes
    private static int readStyleAttribute(@NonNull final Context context,
                                          @Nullable final AttributeSet attributes,
                                          @AttrRes int defStyleAttr,
                                          @StyleRes int defStyleRes) {
        final TypedArray attributeArray = context.obtainStyledAttributes(
                attributes, STYLE_ATTRS, defStyleAttr, defStyleRes);
        // 0 when no overlay is found in the attributes, the default style attribute or the default
        // style.
        final int style = attributeArray.getResourceId(0, 0);
        attributeArray.recycle();
        return style;
    }

    /**
     * Wraps the context in a {@link ContextThemeWrapper} using the theme overlay read from the
     * given attributes and defaults, then applies the theme attributes on top of it.
     *
     * @param baseContext  The base Context to wrap if necessary.
     * @param attributes the attribute set to read the style and theme information from.
     * @param defStyleAttr the default style attribute if present within the attributes.
     * @param defStyleRes the default style resource to use if not specified in the attributes.
     * @return The ContextThemeWrapper to use, or the base Context if no overlay was given or
     *         it already uses that theme.
     */
    @NonNull
    public static Context wrapWithThemeOverlay(@NonNull final Context baseContext,
                                               @Nullable final AttributeSet attributes,
                                               @AttrRes int defStyleAttr,
                                               @StyleRes int defStyleRes) {
        final int style = readStyleAttribute(baseContext, attributes, defStyleAttr, defStyleRes);

        // Despite its name, true only when a wrapper is needed: an overlay is set and the base is
        // not already a wrapper themed with it.
        final boolean sameTheme =
                // Confirm that we are attempting to override the theme
                style != 0
                        // if the current theme matches the style, no-op (prevents re-inflation)
                        && !(baseContext instanceof ContextThemeWrapper
                        && ((ContextThemeWrapper) baseContext).getThemeResId() == style);

        if (sameTheme) {
            final Context context = new ContextThemeWrapper(baseContext, style);

            // Read from the base context, not the wrapper. The theme is applied on top of the
            // overlay with force set, so its values override the overlay's.
            final int overlay = readThemeOverlay(baseContext, attributes);
            if (overlay != 0) {
                context.getTheme().applyStyle(overlay, true);
            }
            return context;
        }
        return baseContext;
    }
}

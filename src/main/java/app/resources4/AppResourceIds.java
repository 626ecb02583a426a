/*
 * Groups integer resource identifiers by kind into nested holders. Each holder has a private
 * constructor and is used only through its public static int fields. StyleableIds pairs one array
 * of attribute identifiers with index constants that point into it.
 */
package app.resources4;

public final class AppResourceIds {

    private AppResourceIds() {
    }

    public static final class AttrIds {

        private AttrIds() {
        }

        /**
         * The values are not all consecutive, for example after attrGravity, so no field can be
         * derived from a neighbour by adding an offset.
         */
        public static int attrAlpha = 2130903177;
        public static int attrBorder = 2130903178;
        public static int attrColor = 2130903179;
        public static int attrDivider = 2130903181;
        public static int attrElevation = 2130903182;
        public static int attrFontSize = 2130903183;
        public static int attrGravity = 2130903184;
        public static int attrHeight = 2130903306;
        public static int attrIcon = 2130903307;
        public static int attrJustify = 2130903309;
        public static int attrKey = 2130903310;
        public static int attrLabel = 2130903312;
    }

    public static final class ColorIds {

        private ColorIds() {
        }

        public static int colorPrimary = 2131034171;
        public static int colorSecondary = 2131034172;
        public static int colorSurface = 2131034173;
        public static int colorOutline = 2131034174;
    }

    public static final class BoolIds {

        private BoolIds() {
        }

        public static int boolEnabled = 2131099737;
        public static int boolVisible = 2131099738;
        public static int boolCompact = 2131099739;
    }

    public static final class StyleIds {

        private StyleIds() {
        }

        public static int styleTitle = 2131886096;
        public static int styleBody = 2131886325;
        public static int styleCaption = 2131886326;
        public static int styleLabel = 2131886327;
    }

    /**
     * The index constants run from 0 to 12, one for each of the 13 positions in styleableAttrs.
     * Reordering or resizing that array changes what every index refers to.
     */
    public static final class StyleableIds {

        private StyleableIds() {
        }

        public static int undefinedIndex = 0;
        public static int indexOne = 1;
        public static int indexTwo = 2;
        public static int indexThree = 3;
        public static int indexFour = 4;
        public static int indexFive = 5;
        public static int indexSix = 6;
        public static int indexSeven = 7;
        public static int indexEight = 8;
        public static int indexNine = 9;
        public static int indexTen = 10;
        public static int indexEleven = 11;
        public static int indexTwelve = 12;

        /**
         * Entries from position 2 onward repeat values declared in AttrIds, so this array and
         * AttrIds must be kept in step when either one changes.
         */
        public static int[] styleableAttrs = {16843071, 16843072, 2130903177, 2130903178, 2130903179, 2130903181, 2130903182,
                2130903183, 2130903306, 2130903307, 2130903309, 2130903310, 2130903312};
    }
}

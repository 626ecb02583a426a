/*
 * Holds int resource ids for attributes, colors, one view and one styleable group, each kind in a
 * static nested holder with a private constructor so none can be created outside. The fields are
 * static but not final, so none is a compile-time constant and none can be used as a switch case
 * label.
 */
package app.resources1;

public final class LibraryResourceIds {
    private LibraryResourceIds() {
        // Static only.
    }

    public static final class AttrIds {
        public static int attr_a = 0x7f03018b;

        public static int attr_b = 0x7f03018c;

        public static int attr_c = 0x7f03018d;

        public static int attr_d = 0x7f03018e;

        public static int attr_e = 0x7f03018f;

        public static int attr_f = 0x7f030221;

        public static int attr_g = 0x7f0303c7;

        public static int attr_h = 0x7f0303cd;

        public static int attr_i = 0x7f030400;

        public static int attr_j = 0x7f030410;

        private AttrIds() {
        }
    }

    public static final class ColorIds {
        public static int color_a = 0x7f0600a2;

        public static int color_b = 0x7f0600a3;

        public static int color_c = 0x7f0600a4;

        public static int color_d = 0x7f0600af;

        public static int color_e = 0x7f0600b0;

        public static int color_f = 0x7f0600b1;

        private ColorIds() {
        }
    }

    public static final class ViewIds {
        public static int view_a = 0x7f0901b6;

        private ViewIds() {
        }
    }

    public static final class StyleableIds {
        /**
         * This is the ascending id list that index_b through index_m address by position: three
         * 0x0101 ids, then attr_a to attr_f and attr_h to attr_j from AttrIds, with attr_g not
         * included. Inserting or reordering an entry shifts every index after it.
         */
        public static int[] ATTRS_A = { 0x010100c4, 0x010100eb, 0x010100f1, 0x7f03018b, 0x7f03018c, 0x7f03018d, 0x7f03018e, 0x7f03018f, 0x7f030221, 0x7f0303cd, 0x7f030400, 0x7f030410 };

        /**
         * Positions 0 to 11 follow the array order, so index_e (3) picks 0x7f03018b, which is
         * attr_a.
         */
        public static int index_b = 0x00000000;

        public static int index_c = 0x00000001;

        public static int index_d = 0x00000002;

        public static int index_e = 0x00000003;

        public static int index_f = 0x00000004;

        public static int index_g = 0x00000005;

        public static int index_h = 0x00000006;

        public static int index_i = 0x00000007;

        public static int index_j = 0x00000008;

        public static int index_k = 0x00000009;

        public static int index_l = 0x0000000a;

        public static int index_m = 0x0000000b;

        private StyleableIds() {
        }
    }
}

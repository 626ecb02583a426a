/*
 * Holds the app's int resource ids, with one static nested holder per kind: drawables, layouts,
 * colors, strings, an integer, styles, attributes, bools, views and styleable groups. In every
 * holder except StyleableIds, the ids share their upper 16 bits and increase down the list.
 * StyleableIds pairs each int array of attribute ids with the index fields that follow it. Names
 * such as color_a, attr_a and view_a also appear in LibraryResourceIds with different values, so
 * the enclosing class decides which id is meant. No field is final, so none is a compile-time
 * constant.
 */
package app.resources2;

public final class ResourceIds {
    /**
     * The constructor is private and empty, so code outside cannot create an instance; only the
     * static fields of the nested classes are read.
     */
    private ResourceIds() {
        // Static only.
    }

    /**
     * The ids form two consecutive runs: drawable_a to drawable_f (0x7f0700d8 to 0x7f0700dd) and
     * drawable_g to drawable_s (0x7f070303 to 0x7f07030f, thirteen values).
     */
    public static final class DrawableIds {
        public static int drawable_a = 0x7f0700d8;

        public static int drawable_b = 0x7f0700d9;

        public static int drawable_c = 0x7f0700da;

        public static int drawable_d = 0x7f0700db;

        public static int drawable_e = 0x7f0700dc;

        public static int drawable_f = 0x7f0700dd;

        public static int drawable_g = 0x7f070303;

        public static int drawable_h = 0x7f070304;

        public static int drawable_i = 0x7f070305;

        public static int drawable_j = 0x7f070306;

        public static int drawable_k = 0x7f070307;

        public static int drawable_l = 0x7f070308;

        public static int drawable_m = 0x7f070309;

        public static int drawable_n = 0x7f07030a;

        public static int drawable_o = 0x7f07030b;

        public static int drawable_p = 0x7f07030c;

        public static int drawable_q = 0x7f07030d;

        public static int drawable_r = 0x7f07030e;

        public static int drawable_s = 0x7f07030f;

        private DrawableIds() {
        }
    }

    /**
     * layout_a stands alone; layout_b and layout_c form one consecutive run, and layout_d to
     * layout_i (0x7f0c02c7 to 0x7f0c02cc) form another.
     */
    public static final class LayoutIds {
        public static int layout_a = 0x7f0c0147;

        public static int layout_b = 0x7f0c0294;

        public static int layout_c = 0x7f0c0295;

        public static int layout_d = 0x7f0c02c7;

        public static int layout_e = 0x7f0c02c8;

        public static int layout_f = 0x7f0c02c9;

        public static int layout_g = 0x7f0c02ca;

        public static int layout_h = 0x7f0c02cb;

        public static int layout_i = 0x7f0c02cc;

        private LayoutIds() {
        }
    }

    /**
     * These are unrelated to LibraryResourceIds.ColorIds despite the matching names: color_a is
     * 0x7f06005f here and 0x7f0600a2 there. The consecutive runs are color_a to color_g and
     * color_h to color_v (0x7f0601b3 to 0x7f0601c1, fifteen values).
     */
    public static final class ColorIds {
        public static int color_a = 0x7f06005f;

        public static int color_b = 0x7f060060;

        public static int color_c = 0x7f060061;

        public static int color_d = 0x7f060062;

        public static int color_e = 0x7f060063;

        public static int color_f = 0x7f060064;

        public static int color_g = 0x7f060065;

        public static int color_h = 0x7f0601b3;

        public static int color_i = 0x7f0601b4;

        public static int color_j = 0x7f0601b5;

        public static int color_k = 0x7f0601b6;

        public static int color_l = 0x7f0601b7;

        public static int color_m = 0x7f0601b8;

        public static int color_n = 0x7f0601b9;

        public static int color_o = 0x7f0601ba;

        public static int color_p = 0x7f0601bb;

        public static int color_q = 0x7f0601bc;

        public static int color_r = 0x7f0601bd;

        public static int color_s = 0x7f0601be;

        public static int color_t = 0x7f0601bf;

        public static int color_u = 0x7f0601c0;

        public static int color_v = 0x7f0601c1;

        private ColorIds() {
        }
    }

    /**
     * string_a to string_g are consecutive (0x7f110060 to 0x7f110066); string_h is far apart at
     * 0x7f110687.
     */
    public static final class StringIds {
        public static int string_a = 0x7f110060;

        public static int string_b = 0x7f110061;

        public static int string_c = 0x7f110062;

        public static int string_d = 0x7f110063;

        public static int string_e = 0x7f110064;

        public static int string_f = 0x7f110065;

        public static int string_g = 0x7f110066;

        public static int string_h = 0x7f110687;

        private StringIds() {
        }
    }

    public static final class IntegerIds {
        public static int integer_a = 0x7f0a0023;

        private IntegerIds() {
        }
    }

    /**
     * style_a to style_e are consecutive, and style_f and style_g form a second adjacent pair at
     * 0x7f1202cc and 0x7f1202cd.
     */
    public static final class StyleIds {
        public static int style_a = 0x7f1201b5;

        public static int style_b = 0x7f1201b6;

        public static int style_c = 0x7f1201b7;

        public static int style_d = 0x7f1201b8;

        public static int style_e = 0x7f1201b9;

        public static int style_f = 0x7f1202cc;

        public static int style_g = 0x7f1202cd;

        private StyleIds() {
        }
    }

    /**
     * StyleableIds arrays repeat these values as literals rather than as references: attr_p and
     * attr_q form ATTRS_A, attr_a and attr_n end ATTRS_D, attr_c to attr_j make up ATTRS_J, and
     * attr_b, attr_k to attr_m and attr_r end ATTRS_S. attr_o is in none of them. Changing a value
     * here does not update the matching array entry.
     */
    public static final class AttrIds {
        public static int attr_a = 0x7f030030;

        public static int attr_b = 0x7f0301a7;

        public static int attr_c = 0x7f0301a9;

        public static int attr_d = 0x7f0301aa;

        public static int attr_e = 0x7f0301ab;

        public static int attr_f = 0x7f0301ac;

        public static int attr_g = 0x7f0301ad;

        public static int attr_h = 0x7f0301ae;

        public static int attr_i = 0x7f0301af;

        public static int attr_j = 0x7f0301b0;

        public static int attr_k = 0x7f0301b1;

        public static int attr_l = 0x7f0301b2;

        public static int attr_m = 0x7f0301b3;

        public static int attr_n = 0x7f030218;

        public static int attr_o = 0x7f030374;

        public static int attr_p = 0x7f0303bd;

        public static int attr_q = 0x7f0303ec;

        public static int attr_r = 0x7f0304c1;

        private AttrIds() {
        }
    }

    /**
     * The ids form three pairs of adjacent values: bool_a and bool_b, bool_c and bool_d, and
     * bool_e and bool_f.
     */
    public static final class BoolIds {
        public static int bool_a = 0x7f050022;

        public static int bool_b = 0x7f050023;

        public static int bool_c = 0x7f050039;

        public static int bool_d = 0x7f05003a;

        public static int bool_e = 0x7f050104;

        public static int bool_f = 0x7f050105;

        private BoolIds() {
        }
    }

    /**
     * Names run view_a to view_z, then view_A to view_Z, then view_a0 to view_x0, so a name alone
     * does not show its position. The first 33 ids, view_a to view_G (0x7f090010 to 0x7f090030),
     * are consecutive. view_a in LibraryResourceIds.ViewIds is a different id (0x7f0901b6).
     */
    public static final class ViewIds {
        public static int view_a = 0x7f090010;

        public static int view_b = 0x7f090011;

        public static int view_c = 0x7f090012;

        public static int view_d = 0x7f090013;

        public static int view_e = 0x7f090014;

        public static int view_f = 0x7f090015;

        public static int view_g = 0x7f090016;

        public static int view_h = 0x7f090017;

        public static int view_i = 0x7f090018;

        public static int view_j = 0x7f090019;

        public static int view_k = 0x7f09001a;

        public static int view_l = 0x7f09001b;

        public static int view_m = 0x7f09001c;

        public static int view_n = 0x7f09001d;

        public static int view_o = 0x7f09001e;

        public static int view_p = 0x7f09001f;

        public static int view_q = 0x7f090020;

        public static int view_r = 0x7f090021;

        public static int view_s = 0x7f090022;

        public static int view_t = 0x7f090023;

        public static int view_u = 0x7f090024;

        public static int view_v = 0x7f090025;

        public static int view_w = 0x7f090026;

        public static int view_x = 0x7f090027;

        public static int view_y = 0x7f090028;

        public static int view_z = 0x7f090029;

        public static int view_A = 0x7f09002a;

        public static int view_B = 0x7f09002b;

        public static int view_C = 0x7f09002c;

        public static int view_D = 0x7f09002d;

        public static int view_E = 0x7f09002e;

        public static int view_F = 0x7f09002f;

        public static int view_G = 0x7f090030;

        /**
         * The consecutive run ends at view_G; from view_H on, ids skip values, with 0x7f09003c
         * following 0x7f090030.
         */
        public static int view_H = 0x7f09003c;

        public static int view_I = 0x7f09003e;

        public static int view_J = 0x7f09003f;

        public static int view_K = 0x7f090045;

        public static int view_L = 0x7f090046;

        public static int view_M = 0x7f090068;

        public static int view_N = 0x7f090075;

        public static int view_O = 0x7f090102;

        public static int view_P = 0x7f09013a;

        public static int view_Q = 0x7f090160;

        public static int view_R = 0x7f090183;

        public static int view_S = 0x7f090199;

        public static int view_T = 0x7f0901a2;

        public static int view_U = 0x7f0901a3;

        public static int view_V = 0x7f0901ae;

        public static int view_W = 0x7f0901b5;

        public static int view_X = 0x7f0901c1;

        public static int view_Y = 0x7f0901c2;

        public static int view_Z = 0x7f09022d;

        public static int view_a0 = 0x7f09022f;

        public static int view_b0 = 0x7f090230;

        public static int view_c0 = 0x7f090231;

        public static int view_d0 = 0x7f09026a;

        public static int view_e0 = 0x7f09026b;

        /**
         * view_f0 to view_t0 are consecutive again, 0x7f0902c0 to 0x7f0902ce.
         */
        public static int view_f0 = 0x7f0902c0;

        public static int view_g0 = 0x7f0902c1;

        public static int view_h0 = 0x7f0902c2;

        public static int view_i0 = 0x7f0902c3;

        public static int view_j0 = 0x7f0902c4;

        public static int view_k0 = 0x7f0902c5;

        public static int view_l0 = 0x7f0902c6;

        public static int view_m0 = 0x7f0902c7;

        public static int view_n0 = 0x7f0902c8;

        public static int view_o0 = 0x7f0902c9;

        public static int view_p0 = 0x7f0902ca;

        public static int view_q0 = 0x7f0902cb;

        public static int view_r0 = 0x7f0902cc;

        public static int view_s0 = 0x7f0902cd;

        public static int view_t0 = 0x7f0902ce;

        public static int view_u0 = 0x7f0902d3;

        public static int view_v0 = 0x7f0902d4;

        public static int view_w0 = 0x7f0902fb;

        public static int view_x0 = 0x7f0902fd;

        private ViewIds() {
        }
    }

    /**
     * Each int array lists attribute ids in ascending order, and the int fields after it are
     * positions in that array, counted from 0. An index is only meaningful with the array it
     * follows: index_b and index_e are both 0 but address different arrays.
     */
    public static final class StyleableIds {
        /**
         * The array holds attr_p and attr_q from AttrIds; index_b (0) selects attr_p and index_c
         * (1) selects attr_q.
         */
        public static int[] ATTRS_A = { 0x7f0303bd, 0x7f0303ec };

        public static int index_b = 0x00000000;

        public static int index_c = 0x00000001;

        /**
         * The array holds three 0x0101 ids followed by attr_a (0x7f030030) and attr_n
         * (0x7f030218). index_e to index_i cover positions 0 to 4, so index_h (3) selects attr_a.
         */
        public static int[] ATTRS_D = { 0x010101a5, 0x0101031f, 0x01010647, 0x7f030030, 0x7f030218 };

        public static int index_e = 0x00000000;

        public static int index_f = 0x00000001;

        public static int index_g = 0x00000002;

        public static int index_h = 0x00000003;

        public static int index_i = 0x00000004;

        /**
         * The array holds exactly attr_c through attr_j (0x7f0301a9 to 0x7f0301b0), eight ids.
         * index_k to index_r are 0 to 7, so index_r selects attr_j. attr_b (0x7f0301a7) sits just
         * below this run but belongs to ATTRS_S.
         */
        public static int[] ATTRS_J = { 0x7f0301a9, 0x7f0301aa, 0x7f0301ab, 0x7f0301ac, 0x7f0301ad, 0x7f0301ae, 0x7f0301af, 0x7f0301b0 };

        public static int index_k = 0x00000000;

        public static int index_l = 0x00000001;

        public static int index_m = 0x00000002;

        public static int index_n = 0x00000003;

        public static int index_o = 0x00000004;

        public static int index_p = 0x00000005;

        public static int index_q = 0x00000006;

        public static int index_r = 0x00000007;

        /**
         * The array holds five 0x0101 ids, then attr_b, attr_k, attr_l, attr_m and attr_r. Its ten
         * positions use lowercase index_t to index_z (0 to 6), then INDEX_A to INDEX_C (7 to 9).
         * index_y (5) selects attr_b and INDEX_C (9) selects attr_r.
         */
        public static int[] ATTRS_S = { 0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f0301a7, 0x7f0301b1, 0x7f0301b2, 0x7f0301b3, 0x7f0304c1 };

        public static int index_t = 0x00000000;

        public static int index_u = 0x00000001;

        public static int index_v = 0x00000002;

        public static int index_w = 0x00000003;

        public static int index_x = 0x00000004;

        public static int index_y = 0x00000005;

        public static int index_z = 0x00000006;

        /**
         * INDEX_A continues the ATTRS_S indexes rather than starting a new array: position 7 is
         * 0x7f0301b2, which is attr_l.
         */
        public static int INDEX_A = 0x00000007;

        public static int INDEX_B = 0x00000008;

        public static int INDEX_C = 0x00000009;

        /**
         * The array holds twelve 0x0101 ids and no app attributes. INDEX_E to INDEX_P map
         * positions 0 to 11, so INDEX_L (7) selects 0x0101020b.
         */
        public static int[] ATTRS_UPPER_D = { 0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513 };

        public static int INDEX_E = 0x00000000;

        public static int INDEX_F = 0x00000001;

        public static int INDEX_G = 0x00000002;

        public static int INDEX_H = 0x00000003;

        public static int INDEX_I = 0x00000004;

        public static int INDEX_J = 0x00000005;

        public static int INDEX_K = 0x00000006;

        public static int INDEX_L = 0x00000007;

        public static int INDEX_M = 0x00000008;

        public static int INDEX_N = 0x00000009;

        public static int INDEX_O = 0x0000000a;

        public static int INDEX_P = 0x0000000b;

        /**
         * INDEX_R (0) and INDEX_S (1) index this two-id array. Its first entry, 0x010101a5, is
         * also position 0 of ATTRS_D, so one id can appear in several arrays.
         */
        public static int[] ATTRS_Q = { 0x010101a5, 0x01010514 };

        public static int INDEX_R = 0x00000000;

        public static int INDEX_S = 0x00000001;

        private StyleableIds() {
        }
    }
}

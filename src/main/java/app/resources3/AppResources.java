/*
 * Holds integer identifiers grouped by kind in nested holder classes, plus styleable tables that
 * pair attribute arrays with runs of index constants. Nothing here runs logic: other code reads
 * these static fields by name and passes the numbers on. The only links between groups are
 * numeric. Every AttrIds value reappears in one of the StyleableIds arrays, and each run of index
 * constants counts positions in one of those arrays. Every field is a non-final static, so callers
 * read it at run time rather than having it inlined as a compile-time constant.
 */
package app.resources3;

/**
 * Final with a private constructor, so it serves only as a namespace for the nested holders and
 * can be neither instantiated nor subclassed.
 */
public final class AppResources {
    private AppResources() {
    }

    /**
     * Each value here also appears in exactly one StyleableIds array: attrA in the first, attrC
     * through attrH in the second, and attrB plus attrI through attrL in the third. Changing a
     * value on one side without the other breaks that match.
     */
    public static final class AttrIds {
        public static int attrA = 0x7f030030;

        public static int attrB = 0x7f0301a7;

        public static int attrC = 0x7f0301a9;

        public static int attrD = 0x7f0301aa;

        public static int attrE = 0x7f0301ac;

        public static int attrF = 0x7f0301ad;

        public static int attrG = 0x7f0301ae;

        public static int attrH = 0x7f0301af;

        public static int attrI = 0x7f0301b1;

        public static int attrJ = 0x7f0301b2;

        public static int attrK = 0x7f0301b3;

        /**
         * attrL sits far from the 0x7f0301xx block above, so its value cannot be derived from its
         * neighbours and must be kept as written.
         */
        public static int attrL = 0x7f0304c1;

        private AttrIds() {
        }
    }

    /**
     * The values are not consecutive (0x7f050104, 0x7f050105, then 0x7f050111, 0x7f050113), so
     * gaps between neighbouring fields are expected.
     */
    public static final class BoolIds {
        public static int boolA = 0x7f050104;

        public static int boolB = 0x7f050105;

        public static int boolC = 0x7f050111;

        public static int boolD = 0x7f050113;

        private BoolIds() {
        }
    }

    public static final class ColorIds {
        public static int colorA = 0x7f06005f;

        public static int colorB = 0x7f060060;

        public static int colorC = 0x7f060061;

        public static int colorD = 0x7f060062;

        public static int colorE = 0x7f060063;

        public static int colorF = 0x7f060064;

        public static int colorG = 0x7f060065;

        /**
         * The values jump from 0x7f060065 to 0x7f0601b3 here, so colorA to colorG and colorH to
         * colorV form two consecutive runs rather than one.
         */
        public static int colorH = 0x7f0601b3;

        public static int colorI = 0x7f0601b4;

        public static int colorJ = 0x7f0601b5;

        public static int colorK = 0x7f0601b6;

        public static int colorL = 0x7f0601b7;

        public static int colorM = 0x7f0601b8;

        public static int colorN = 0x7f0601b9;

        public static int colorO = 0x7f0601ba;

        public static int colorP = 0x7f0601bb;

        public static int colorQ = 0x7f0601bc;

        public static int colorR = 0x7f0601bd;

        public static int colorS = 0x7f0601be;

        public static int colorT = 0x7f0601bf;

        public static int colorU = 0x7f0601c0;

        public static int colorV = 0x7f0601c1;

        private ColorIds() {
        }
    }

    public static final class DimenIds {
        public static int dimenA = 0x7f070303;

        public static int dimenB = 0x7f070304;

        public static int dimenC = 0x7f070305;

        public static int dimenD = 0x7f070306;

        public static int dimenE = 0x7f070307;

        public static int dimenF = 0x7f070308;

        public static int dimenG = 0x7f070309;

        public static int dimenH = 0x7f07030a;

        /**
         * 0x7f07030b is skipped between dimenH and dimenI, so the letter order does not step by
         * one value throughout.
         */
        public static int dimenI = 0x7f07030c;

        public static int dimenJ = 0x7f07030d;

        public static int dimenK = 0x7f07030e;

        public static int dimenL = 0x7f07030f;

        private DimenIds() {
        }
    }

    /**
     * Each field name repeats its own value in hex, so id7f09002a holds 0x7f09002a. Changing a
     * value or a name must keep the two in step.
     */
    public static final class ViewIds {
        public static int id7f09002a = 0x7f09002a;

        public static int id7f09002b = 0x7f09002b;

        public static int id7f09002c = 0x7f09002c;

        public static int id7f09002d = 0x7f09002d;

        public static int id7f09002e = 0x7f09002e;

        public static int id7f09002f = 0x7f09002f;

        public static int id7f090030 = 0x7f090030;

        public static int id7f09003c = 0x7f09003c;

        public static int id7f09003e = 0x7f09003e;

        public static int id7f09003f = 0x7f09003f;

        public static int id7f090045 = 0x7f090045;

        public static int id7f090046 = 0x7f090046;

        public static int id7f090068 = 0x7f090068;

        public static int id7f090075 = 0x7f090075;

        public static int id7f090102 = 0x7f090102;

        public static int id7f09013a = 0x7f09013a;

        public static int id7f090183 = 0x7f090183;

        public static int id7f0901a2 = 0x7f0901a2;

        public static int id7f0901a3 = 0x7f0901a3;

        public static int id7f0901ae = 0x7f0901ae;

        public static int id7f0901b5 = 0x7f0901b5;

        public static int id7f0901c1 = 0x7f0901c1;

        public static int id7f0901c2 = 0x7f0901c2;

        public static int id7f09022d = 0x7f09022d;

        public static int id7f09022f = 0x7f09022f;

        public static int id7f090230 = 0x7f090230;

        /**
         * From here the declaration order interleaves two ranges, 0x7f090010 to 0x7f090029 and
         * 0x7f090231 to 0x7f0902fd, so position in the file does not follow numeric order.
         */
        public static int id7f090010 = 0x7f090010;

        public static int id7f090231 = 0x7f090231;

        public static int id7f090011 = 0x7f090011;

        public static int id7f09026a = 0x7f09026a;

        public static int id7f090012 = 0x7f090012;

        public static int id7f09026b = 0x7f09026b;

        public static int id7f090013 = 0x7f090013;

        public static int id7f0902c0 = 0x7f0902c0;

        public static int id7f090014 = 0x7f090014;

        public static int id7f0902c1 = 0x7f0902c1;

        public static int id7f090015 = 0x7f090015;

        public static int id7f0902c2 = 0x7f0902c2;

        public static int id7f090016 = 0x7f090016;

        public static int id7f0902c3 = 0x7f0902c3;

        public static int id7f090017 = 0x7f090017;

        public static int id7f0902c8 = 0x7f0902c8;

        public static int id7f090018 = 0x7f090018;

        public static int id7f0902cb = 0x7f0902cb;

        public static int id7f090019 = 0x7f090019;

        public static int id7f0902cc = 0x7f0902cc;

        public static int id7f09001a = 0x7f09001a;

        public static int id7f0902cd = 0x7f0902cd;

        public static int id7f09001b = 0x7f09001b;

        public static int id7f0902d3 = 0x7f0902d3;

        public static int id7f09001c = 0x7f09001c;

        public static int id7f0902d4 = 0x7f0902d4;

        public static int id7f09001d = 0x7f09001d;

        public static int id7f0902fb = 0x7f0902fb;

        public static int id7f09001e = 0x7f09001e;

        public static int id7f0902fd = 0x7f0902fd;

        public static int id7f09001f = 0x7f09001f;

        public static int id7f090020 = 0x7f090020;

        public static int id7f090021 = 0x7f090021;

        public static int id7f090022 = 0x7f090022;

        public static int id7f090023 = 0x7f090023;

        public static int id7f090024 = 0x7f090024;

        public static int id7f090025 = 0x7f090025;

        public static int id7f090026 = 0x7f090026;

        public static int id7f090027 = 0x7f090027;

        public static int id7f090028 = 0x7f090028;

        public static int id7f090029 = 0x7f090029;

        private ViewIds() {
        }
    }

    /**
     * The only integer identifier, held like the others as a static field that every reader
     * shares.
     */
    public static final class IntegerIds {
        public static int integerA = 0x7f0a0023;

        private IntegerIds() {
        }
    }

    public static final class LayoutIds {
        public static int layoutA = 0x7f0c0147;

        /**
         * layoutA stands apart, while layoutB through layoutG are six consecutive values from
         * 0x7f0c02c7 to 0x7f0c02cc.
         */
        public static int layoutB = 0x7f0c02c7;

        public static int layoutC = 0x7f0c02c8;

        public static int layoutD = 0x7f0c02c9;

        public static int layoutE = 0x7f0c02ca;

        public static int layoutF = 0x7f0c02cb;

        public static int layoutG = 0x7f0c02cc;

        private LayoutIds() {
        }
    }

    public static final class StringIds {
        public static int stringA = 0x7f110687;

        private StringIds() {
        }
    }

    public static final class StyleIds {
        public static int styleA = 0x7f1201b5;

        public static int styleB = 0x7f1201b6;

        public static int styleC = 0x7f1201b7;

        public static int styleD = 0x7f1201b8;

        public static int styleE = 0x7f1201b9;

        /**
         * styleA to styleE run consecutively from 0x7f1201b5, and styleF and styleG start a second
         * run at 0x7f1202cc.
         */
        public static int styleF = 0x7f1202cc;

        public static int styleG = 0x7f1202cd;

        private StyleIds() {
        }
    }

    /**
     * Index constants and attribute arrays are parallel tables: an index names a position, and the
     * array entry at that position is the attribute number read there.
     */
    public static final class StyleableIds {
        /**
         * Five runs restart at zero. B to M cover 0 to 11 (12 entries), O and P cover 0 to 1 (2),
         * SmallB to SmallF cover 0 to 4 (5), SmallH to SmallO cover 0 to 7 (8), and Q with SmallR
         * to SmallZ covers 0 to 9 (10). These counts equal the lengths of the fourth, fifth,
         * first, second and third arrays.
         */
        public static int styleableIndexB = 0, styleableIndexC = 1, styleableIndexD = 2, styleableIndexE = 3, styleableIndexF = 4, styleableIndexG = 5, styleableIndexH = 6, styleableIndexI = 7, styleableIndexJ = 8, styleableIndexK = 9, styleableIndexL = 10, styleableIndexM = 11, styleableIndexO = 0, styleableIndexP = 1, styleableIndexSmallB = 0, styleableIndexSmallC = 1, styleableIndexSmallD = 2, styleableIndexSmallE = 3, styleableIndexSmallF = 4, styleableIndexSmallH = 0, styleableIndexSmallI = 1, styleableIndexSmallJ = 2, styleableIndexSmallK = 3, styleableIndexSmallL = 4, styleableIndexSmallM = 5, styleableIndexSmallN = 6, styleableIndexSmallO = 7, styleableIndexQ = 0, styleableIndexSmallR = 1, styleableIndexSmallS = 2, styleableIndexSmallT = 3, styleableIndexSmallU = 4, styleableIndexSmallV = 5, styleableIndexSmallW = 6, styleableIndexSmallX = 7, styleableIndexSmallY = 8, styleableIndexSmallZ = 9;

        /**
         * Every array here is in ascending numeric order. Because the index constants count
         * positions, inserting or reordering an entry shifts which attribute each index reads.
         * This one mixes values below 0x7f000000 with attrA and 0x7f030218, which has no AttrIds
         * field.
         */
        public static int[] styleableFirstAttrs = {
                0x010101a5, 0x0101031f, 0x01010647, 0x7f030030, 0x7f030218
        };

        /**
         * Holds attrC through attrH plus 0x7f0301ab and 0x7f0301b0, which have no AttrIds field,
         * so AttrIds does not list every attribute used in these tables.
         */
        public static int[] styleableSecondAttrs = {
                0x7f0301a9, 0x7f0301aa, 0x7f0301ab, 0x7f0301ac, 0x7f0301ad, 0x7f0301ae, 0x7f0301af, 0x7f0301b0
        };

        /**
         * Five low values come first, then attrB and attrI through attrL in ascending order,
         * giving ten entries indexed 0 to 9.
         */
        public static int[] styleableThirdAttrs = {
                0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f0301a7, 0x7f0301b1, 0x7f0301b2, 0x7f0301b3, 0x7f0304c1
        };

        /**
         * The longest table, at twelve entries, and the only one with no value taken from AttrIds.
         */
        public static int[] styleableFourthAttrs = {
                0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513
        };

        /**
         * Its first entry, 0x010101a5, is also the first entry of styleableFirstAttrs, so one
         * attribute number sits at index 0 in two tables.
         */
        public static int[] styleableFifthAttrs = {
                0x010101a5, 0x01010514
        };

        private StyleableIds() {
        }
    }
}

/*
 * Holds integer resource identifiers in nested classes grouped by kind: attributes, booleans,
 * colors, dimensions, ids, one integer, layouts, strings, styles and styleables. The styleable
 * class also holds int arrays built from attribute values. Every field is a public static int or
 * int array that other code reads directly. Because no field is final, none is a constant
 * expression. Java therefore rejects them as switch case labels or annotation arguments, and each
 * read fetches the current value at runtime.
 */
package no.renbeto.android.crypto;

public final class AppResources {
    /**
     * Private constructors here and in every nested class prevent instances, so all access goes
     * through the static fields.
     */
    private AppResources() {
    }

    /**
     * Values rise in field order. attr3 through attr13 are eleven consecutive values, 2130903465
     * to 2130903475, and styleableArray3 and styleableArray4 reuse them.
     */
    public static final class attr {
        public static int attr1 = 2130903088;
        public static int attr2 = 2130903463;
        public static int attr3 = 2130903465;
        public static int attr4 = 2130903466;
        public static int attr5 = 2130903467;
        public static int attr6 = 2130903468;
        public static int attr7 = 2130903469;
        public static int attr8 = 2130903470;
        public static int attr9 = 2130903471;
        public static int attr10 = 2130903472;
        public static int attr11 = 2130903473;
        public static int attr12 = 2130903474;
        public static int attr13 = 2130903475;
        public static int attr14 = 2130903576;
        public static int attr15 = 2130903924;
        public static int attr16 = 2130903997;
        public static int attr17 = 2130904044;
        public static int attr18 = 2130904257;

        private attr() {
        }
    }

    /**
     * The six values form three consecutive pairs: 2131034146 and 2131034147, 2131034169 and
     * 2131034170, and 2131034372 and 2131034373.
     */
    public static final class bool {
        public static int bool1 = 2131034146;
        public static int bool2 = 2131034147;
        public static int bool3 = 2131034169;
        public static int bool4 = 2131034170;
        public static int bool5 = 2131034372;
        public static int bool6 = 2131034373;

        private bool() {
        }
    }

    /**
     * Two consecutive runs: color1 to color7 cover 2131099743 to 2131099749, and color8 to color22
     * cover the fifteen values 2131100083 to 2131100097.
     */
    public static final class color {
        public static int color1 = 2131099743;
        public static int color2 = 2131099744;
        public static int color3 = 2131099745;
        public static int color4 = 2131099746;
        public static int color5 = 2131099747;
        public static int color6 = 2131099748;
        public static int color7 = 2131099749;
        public static int color8 = 2131100083;
        public static int color9 = 2131100084;
        public static int color10 = 2131100085;
        public static int color11 = 2131100086;
        public static int color12 = 2131100087;
        public static int color13 = 2131100088;
        public static int color14 = 2131100089;
        public static int color15 = 2131100090;
        public static int color16 = 2131100091;
        public static int color17 = 2131100092;
        public static int color18 = 2131100093;
        public static int color19 = 2131100094;
        public static int color20 = 2131100095;
        public static int color21 = 2131100096;
        public static int color22 = 2131100097;

        private color() {
        }
    }

    /**
     * Two consecutive runs: dimen1 to dimen6 cover 2131165400 to 2131165405, and dimen7 to dimen19
     * cover 2131165955 to 2131165967.
     */
    public static final class dimen {
        public static int dimen1 = 2131165400;
        public static int dimen2 = 2131165401;
        public static int dimen3 = 2131165402;
        public static int dimen4 = 2131165403;
        public static int dimen5 = 2131165404;
        public static int dimen6 = 2131165405;
        public static int dimen7 = 2131165955;
        public static int dimen8 = 2131165956;
        public static int dimen9 = 2131165957;
        public static int dimen10 = 2131165958;
        public static int dimen11 = 2131165959;
        public static int dimen12 = 2131165960;
        public static int dimen13 = 2131165961;
        public static int dimen14 = 2131165962;
        public static int dimen15 = 2131165963;
        public static int dimen16 = 2131165964;
        public static int dimen17 = 2131165965;
        public static int dimen18 = 2131165966;
        public static int dimen19 = 2131165967;

        private dimen() {
        }
    }

    /**
     * Field order stops following value order after id25.
     */
    public static final class id {
        public static int id1 = 2131296298;
        public static int id2 = 2131296299;
        public static int id3 = 2131296300;
        public static int id4 = 2131296301;
        public static int id5 = 2131296302;
        public static int id6 = 2131296303;
        public static int id7 = 2131296304;
        public static int id8 = 2131296316;
        public static int id9 = 2131296318;
        public static int id10 = 2131296319;
        public static int id11 = 2131296325;
        public static int id12 = 2131296326;
        public static int id13 = 2131296360;
        public static int id14 = 2131296373;
        public static int id15 = 2131296514;
        public static int id16 = 2131296570;
        public static int id17 = 2131296608;
        public static int id18 = 2131296643;
        public static int id19 = 2131296665;
        public static int id20 = 2131296674;
        public static int id21 = 2131296675;
        public static int id22 = 2131296686;
        public static int id23 = 2131296693;
        public static int id24 = 2131296705;
        public static int id25 = 2131296706;
        /**
         * From here on, the even-numbered fields climb from 2131296813 to 2131297054. The
         * odd-numbered fields climb one at a time from 2131296272 to 2131296297, which is just
         * below id1's 2131296298. Together with id1 to id7, that odd run covers every value from
         * 2131296272 to 2131296304.
         */
        public static int id26 = 2131296813;
        public static int id27 = 2131296272;
        public static int id28 = 2131296815;
        public static int id29 = 2131296273;
        public static int id30 = 2131296816;
        public static int id31 = 2131296274;
        public static int id32 = 2131296817;
        public static int id33 = 2131296275;
        public static int id34 = 2131296874;
        public static int id35 = 2131296276;
        public static int id36 = 2131296875;
        public static int id37 = 2131296277;
        public static int id38 = 2131296960;
        public static int id39 = 2131296278;
        public static int id40 = 2131296961;
        public static int id41 = 2131296279;
        public static int id42 = 2131296962;
        public static int id43 = 2131296280;
        public static int id44 = 2131296963;
        public static int id45 = 2131296281;
        public static int id46 = 2131296964;
        public static int id47 = 2131296282;
        public static int id48 = 2131296965;
        public static int id49 = 2131296283;
        public static int id50 = 2131296966;
        public static int id51 = 2131296284;
        public static int id52 = 2131296967;
        public static int id53 = 2131296285;
        public static int id54 = 2131296968;
        public static int id55 = 2131296286;
        public static int id56 = 2131296969;
        public static int id57 = 2131296287;
        public static int id58 = 2131296970;
        public static int id59 = 2131296288;
        public static int id60 = 2131296971;
        public static int id61 = 2131296289;
        public static int id62 = 2131296972;
        public static int id63 = 2131296290;
        public static int id64 = 2131296973;
        public static int id65 = 2131296291;
        public static int id66 = 2131296974;
        public static int id67 = 2131296292;
        public static int id68 = 2131296979;
        public static int id69 = 2131296293;
        public static int id70 = 2131296980;
        public static int id71 = 2131296294;
        public static int id72 = 2131297019;
        public static int id73 = 2131296295;
        public static int id74 = 2131297021;
        public static int id75 = 2131296296;
        public static int id76 = 2131297053;
        public static int id77 = 2131296297;
        public static int id78 = 2131297054;

        private id() {
        }
    }

    public static final class integer {
        public static int integer1 = 2131361827;

        private integer() {
        }
    }

    /**
     * layout4 to layout9 are six consecutive values, 2131493575 to 2131493580, and layout2 and
     * layout3 are another adjacent pair.
     */
    public static final class layout {
        public static int layout1 = 2131493191;
        public static int layout2 = 2131493524;
        public static int layout3 = 2131493525;
        public static int layout4 = 2131493575;
        public static int layout5 = 2131493576;
        public static int layout6 = 2131493577;
        public static int layout7 = 2131493578;
        public static int layout8 = 2131493579;
        public static int layout9 = 2131493580;

        private layout() {
        }
    }

    /**
     * string1 to string7 are consecutive, 2131820640 to 2131820646, while string8 stands apart at
     * 2131822215.
     */
    public static final class string {
        public static int string1 = 2131820640;
        public static int string2 = 2131820641;
        public static int string3 = 2131820642;
        public static int string4 = 2131820643;
        public static int string5 = 2131820644;
        public static int string6 = 2131820645;
        public static int string7 = 2131820646;
        public static int string8 = 2131822215;

        private string() {
        }
    }

    /**
     * style1 to style5 run from 2131886517 to 2131886521, and style6 and style7 are the adjacent
     * pair 2131886796 and 2131886797.
     */
    public static final class style {
        public static int style1 = 2131886517;
        public static int style2 = 2131886518;
        public static int style3 = 2131886519;
        public static int style4 = 2131886520;
        public static int style5 = 2131886521;
        public static int style6 = 2131886796;
        public static int style7 = 2131886797;

        private style() {
        }
    }

    /**
     * Small int fields count up from 0 in groups, and each int array lists its entries in
     * ascending order. The larger array entries equal attr fields above.
     */
    public static final class styleable {
        /**
         * styleable1 to styleable3 hold 7, 8 and 9, continuing past the 0 to 6 run of styleable33
         * to styleable39. Together those ten values span 0 to 9, the same count as the ten entries
         * of styleableArray4.
         */
        public static int styleable1 = 7;
        public static int styleable2 = 8;
        public static int styleable3 = 9;
        /**
         * styleable4 to styleable15 count 0 to 11, the same span as the twelve entries of
         * styleableArray5. styleable11 to styleable13 repeat the values 7 to 9 that styleable1 to
         * styleable3 also hold.
         */
        public static int styleable4 = 0;
        public static int styleable5 = 1;
        public static int styleable6 = 2;
        public static int styleable7 = 3;
        public static int styleable8 = 4;
        public static int styleable9 = 5;
        public static int styleable10 = 6;
        public static int styleable11 = 7;
        public static int styleable12 = 8;
        public static int styleable13 = 9;
        public static int styleable14 = 10;
        public static int styleable15 = 11;
        /**
         * styleable16 to styleable19 form two pairs of 0 and 1, the same span as the two-entry
         * arrays styleableArray1 and styleableArray6.
         */
        public static int styleable16 = 0;
        public static int styleable17 = 1;
        public static int styleable18 = 0;
        public static int styleable19 = 1;
        /**
         * styleable20 to styleable24 count 0 to 4, the span of the five entries of
         * styleableArray2.
         */
        public static int styleable20 = 0;
        public static int styleable21 = 1;
        public static int styleable22 = 2;
        public static int styleable23 = 3;
        public static int styleable24 = 4;
        /**
         * styleable25 to styleable32 count 0 to 7, the span of the eight entries of
         * styleableArray3.
         */
        public static int styleable25 = 0;
        public static int styleable26 = 1;
        public static int styleable27 = 2;
        public static int styleable28 = 3;
        public static int styleable29 = 4;
        public static int styleable30 = 5;
        public static int styleable31 = 6;
        public static int styleable32 = 7;
        public static int styleable33 = 0;
        public static int styleable34 = 1;
        public static int styleable35 = 2;
        public static int styleable36 = 3;
        public static int styleable37 = 4;
        public static int styleable38 = 5;
        public static int styleable39 = 6;
        /**
         * Holds attr16 and attr17, in that order.
         */
        public static int[] styleableArray1 = new int[]{2130903997, 2130904044};
        /**
         * The last two entries equal attr1 and attr14. The first three lie below every attr value
         * and match no field here, as do all entries of styleableArray5 and styleableArray6. The
         * value 16843173 appears in both this array and styleableArray6.
         */
        public static int[] styleableArray2 = new int[]{16843173, 16843551, 16844359, 2130903088, 2130903576};
        /**
         * Eight consecutive values, attr3 through attr10 in field order.
         */
        public static int[] styleableArray3 = new int[]{2130903465, 2130903466, 2130903467, 2130903468, 2130903469, 2130903470, 2130903471, 2130903472};
        /**
         * Five values below the attr range come first, followed by attr2, attr11, attr12, attr13
         * and attr18.
         */
        public static int[] styleableArray4 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903463, 2130903473, 2130903474, 2130903475, 2130904257};
        public static int[] styleableArray5 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] styleableArray6 = new int[]{16843173, 16844052};

        private styleable() {
        }
    }
}

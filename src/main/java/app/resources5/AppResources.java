/*
 * Holds int identifiers grouped by resource kind in nested holder classes, each with a private
 * constructor so code outside cannot instantiate it. Styleable pairs int arrays of attribute ids
 * with index fields whose values run from 0 to the array length minus one, so an array read at its
 * own index field yields one attribute id. Every value is a literal, so nothing here computes or
 * checks ids at run time.
 */
package app.resources5;

public final class AppResources {

    /**
     * These values recur as literal copies in Styleable arrays: attr1 in actionBarAttrs, attr3 to
     * attr8 in colorAttrs, attr2 and attr9 to attr12 in textAttrs; the arrays do not reference
     * these fields, so editing one here leaves the matching array entry as it was.
     */
    public static final class Attr {
        public static int attr1 = 2130903088;
        public static int attr2 = 2130903463;
        public static int attr3 = 2130903465;
        public static int attr4 = 2130903466;
        public static int attr5 = 2130903468;
        public static int attr6 = 2130903469;
        public static int attr7 = 2130903470;
        public static int attr8 = 2130903471;
        public static int attr9 = 2130903473;
        public static int attr10 = 2130903474;
        public static int attr11 = 2130903475;
        public static int attr12 = 2130904257;

        private Attr() {
        }
    }

    /**
     * Each flag field is an int identifier, not a boolean value.
     */
    public static final class Bool {
        public static int flag1 = 2131034372;
        public static int flag2 = 2131034373;
        public static int flag3 = 2131034385;
        public static int flag4 = 2131034387;

        private Bool() {
        }
    }

    /**
     * Values rise by one within two blocks, color1 to color7 and color8 to color22, with a jump
     * between the blocks.
     */
    public static final class Color2 {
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

        private Color2() {
        }
    }

    /**
     * Values rise by one from dimen1 to dimen8 and from dimen9 to dimen12, skipping one value
     * between dimen8 and dimen9.
     */
    public static final class Dimen {
        public static int dimen1 = 2131165955;
        public static int dimen2 = 2131165956;
        public static int dimen3 = 2131165957;
        public static int dimen4 = 2131165958;
        public static int dimen5 = 2131165959;
        public static int dimen6 = 2131165960;
        public static int dimen7 = 2131165961;
        public static int dimen8 = 2131165962;
        public static int dimen9 = 2131165964;
        public static int dimen10 = 2131165965;
        public static int dimen11 = 2131165966;
        public static int dimen12 = 2131165967;

        private Dimen() {
        }
    }

    /**
     * id27 and id28 come first in the source but hold the two largest values; since each
     * initializer is a literal, declaration order does not affect them.
     */
    public static final class Id {
        public static int id27 = 2131297019;
        public static int id28 = 2131297021;
        public static int id1 = 2131296316;
        public static int id2 = 2131296318;
        public static int id3 = 2131296319;
        public static int id4 = 2131296325;
        public static int id5 = 2131296326;
        public static int id6 = 2131296360;
        public static int id7 = 2131296373;
        public static int id8 = 2131296514;
        public static int id9 = 2131296643;
        public static int id10 = 2131296674;
        public static int id11 = 2131296675;
        public static int id12 = 2131296686;
        public static int id13 = 2131296693;
        public static int id14 = 2131296705;
        public static int id15 = 2131296706;
        public static int id16 = 2131296813;
        public static int id17 = 2131296815;
        public static int id18 = 2131296816;
        public static int id19 = 2131296817;
        public static int id20 = 2131296874;
        public static int id21 = 2131296875;
        public static int id22 = 2131296971;
        public static int id23 = 2131296972;
        public static int id24 = 2131296973;
        public static int id25 = 2131296979;
        public static int id26 = 2131296980;

        private Id() {
        }
    }

    /**
     * Within AppResources the simple name Integer means this nested class, so java.lang.Integer
     * must be written in full here.
     */
    public static final class Integer {
        public static int integer1 = 2131361827;

        private Integer() {
        }
    }

    /**
     * layout1 to layout6 take six consecutive values.
     */
    public static final class Layout {
        public static int layout1 = 2131493575;
        public static int layout2 = 2131493576;
        public static int layout3 = 2131493577;
        public static int layout4 = 2131493578;
        public static int layout5 = 2131493579;
        public static int layout6 = 2131493580;

        private Layout() {
        }
    }

    /**
     * Shadows java.lang.String the same way, so code added anywhere inside AppResources must name
     * java.lang.String explicitly to work with text.
     */
    public static final class String {
        public static int string1 = 2131822215;

        private String() {
        }
    }

    /**
     * Two consecutive runs: style1 to style5 and style6 to style7.
     */
    public static final class Style2 {
        public static int style1 = 2131886517;
        public static int style2 = 2131886518;
        public static int style3 = 2131886519;
        public static int style4 = 2131886520;
        public static int style5 = 2131886521;
        public static int style6 = 2131886796;
        public static int style7 = 2131886797;

        private Style2() {
        }
    }

    /**
     * Each index field named with suffix IndexN holds N; for example viewAttrs[viewAttrsIndex3] is
     * the fourth entry, 16843170.
     */
    public static final class Styleable {
        // Indices into the attribute arrays declared below.
        public static int viewAttrsIndex0;
        public static int viewAttrsIndex1 = 1;
        public static int viewAttrsIndex2 = 2;
        public static int viewAttrsIndex3 = 3;
        public static int viewAttrsIndex4 = 4;
        public static int viewAttrsIndex5 = 5;
        public static int viewAttrsIndex6 = 6;
        public static int viewAttrsIndex7 = 7;
        public static int viewAttrsIndex8 = 8;
        public static int viewAttrsIndex9 = 9;
        public static int viewAttrsIndex10 = 10;
        public static int viewAttrsIndex11 = 11;
        /**
         * Index-0 fields such as this one have no initializer and so hold the int default 0.
         */
        public static int frameAttrsIndex0;
        public static int frameAttrsIndex1 = 1;
        public static int actionBarAttrsIndex0;
        public static int actionBarAttrsIndex1 = 1;
        public static int actionBarAttrsIndex2 = 2;
        public static int actionBarAttrsIndex3 = 3;
        public static int actionBarAttrsIndex4 = 4;
        public static int colorAttrsIndex0;
        public static int colorAttrsIndex1 = 1;
        public static int colorAttrsIndex2 = 2;
        public static int colorAttrsIndex3 = 3;
        public static int colorAttrsIndex4 = 4;
        public static int colorAttrsIndex5 = 5;
        public static int colorAttrsIndex6 = 6;
        public static int colorAttrsIndex7 = 7;
        public static int textAttrsIndex0;
        public static int textAttrsIndex1 = 1;
        public static int textAttrsIndex2 = 2;
        public static int textAttrsIndex3 = 3;
        public static int textAttrsIndex4 = 4;
        public static int textAttrsIndex5 = 5;
        public static int textAttrsIndex6 = 6;
        public static int textAttrsIndex7 = 7;
        public static int textAttrsIndex8 = 8;
        public static int textAttrsIndex9 = 9;
        /**
         * 16843173 sits at position 0 here and in frameAttrs, so actionBarAttrsIndex0 and
         * frameAttrsIndex0 reach the same id; 2130903576 has no matching Attr field.
         */
        public static int[] actionBarAttrs = {16843173, 16843551, 16844359, 2130903088, 2130903576};
        /**
         * Eight entries for colorAttrsIndex0 to colorAttrsIndex7; 2130903467 and 2130903472 have
         * no matching Attr field.
         */
        public static int[] colorAttrs = {2130903465, 2130903466, 2130903467, 2130903468, 2130903469, 2130903470, 2130903471, 2130903472};
        /**
         * Like the other arrays, entries are in ascending numeric order, and the index fields
         * track positions, so inserting an entry means every later index field must be raised by
         * one to keep pointing at the same attribute.
         */
        public static int[] textAttrs = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903463, 2130903473, 2130903474, 2130903475, 2130904257};
        /**
         * Twelve entries for viewAttrsIndex0 to viewAttrsIndex11.
         */
        public static int[] viewAttrs = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        /**
         * Two entries, read through frameAttrsIndex0 and frameAttrsIndex1.
         */
        public static int[] frameAttrs = {16843173, 16844052};

        private Styleable() {
        }
    }

    private AppResources() {
    }
}

/*
 * Groups integer identifiers into nested holder classes by kind: views, colors, dimensions,
 * strings, drawables, menus, attributes, layouts, raw and styleables. Every field is public static
 * but not final, so Java does not inline the values as compile-time constants, they cannot serve
 * as switch case labels, and any code can reassign them. Neither the outer class nor any nested
 * class can be instantiated, because each one has only a private constructor. In StyleableIds each
 * int array is followed by int fields that count its positions, and several array entries equal
 * values declared in AttrIds.
 */
package app.res2;

public final class ResourceIds {

    /**
     * The private constructor blocks instantiation, so the class serves only as a namespace for
     * its nested holders.
     */
    private ResourceIds() {}

    /**
     * Values rise by exactly one from viewA through viewCapG and then start to leave gaps. The ids
     * therefore do not form a dense range, and a value cannot be derived from a field's position
     * in the list.
     */
    public static final class ViewIds {
        public static int viewA = 2131296272;
        public static int viewB = 2131296273;
        public static int viewC = 2131296274;
        public static int viewD = 2131296275;
        public static int viewE = 2131296276;
        public static int viewF = 2131296277;
        public static int viewG = 2131296278;
        public static int viewH = 2131296279;
        public static int viewI = 2131296280;
        public static int viewJ = 2131296281;
        public static int viewK = 2131296282;
        public static int viewL = 2131296283;
        public static int viewM = 2131296284;
        public static int viewN = 2131296285;
        public static int viewO = 2131296286;
        public static int viewP = 2131296287;
        public static int viewQ = 2131296288;
        public static int viewR = 2131296289;
        public static int viewS = 2131296290;
        public static int viewT = 2131296291;
        public static int viewU = 2131296292;
        public static int viewV = 2131296293;
        public static int viewW = 2131296294;
        public static int viewX = 2131296295;
        public static int viewY = 2131296296;
        public static int viewZ = 2131296297;

        /**
         * The run continues across groups: viewZ ends at 2131296297 and viewCapA takes 2131296298.
         * After viewCapG at 2131296304, viewCapH jumps to 2131296316.
         */
        public static int viewCapA = 2131296298;
        public static int viewCapB = 2131296299;
        public static int viewCapC = 2131296300;
        public static int viewCapD = 2131296301;
        public static int viewCapE = 2131296302;
        public static int viewCapF = 2131296303;
        public static int viewCapG = 2131296304;
        public static int viewCapH = 2131296316;
        public static int viewCapI = 2131296318;
        public static int viewCapJ = 2131296319;
        public static int viewCapK = 2131296325;
        public static int viewCapL = 2131296326;
        public static int viewCapM = 2131296360;
        public static int viewCapN = 2131296373;
        public static int viewCapO = 2131296374;
        public static int viewCapP = 2131296514;
        public static int viewCapQ = 2131296570;
        public static int viewCapR = 2131296619;
        public static int viewCapS = 2131296643;
        public static int viewCapT = 2131296674;
        public static int viewCapU = 2131296675;
        public static int viewCapV = 2131296686;
        public static int viewCapW = 2131296693;
        public static int viewCapX = 2131296700;
        public static int viewCapY = 2131296705;
        public static int viewCapZ = 2131296706;

        /**
         * This group is still ascending but with irregular steps; for example, viewB0 at
         * 2131296813 is followed by viewC0 at 2131296815, skipping one value.
         */
        public static int viewA0 = 2131296812;
        public static int viewB0 = 2131296813;
        public static int viewC0 = 2131296815;
        public static int viewD0 = 2131296816;
        public static int viewE0 = 2131296817;
        public static int viewF0 = 2131296872;
        public static int viewG0 = 2131296874;
        public static int viewH0 = 2131296875;
        public static int viewI0 = 2131296940;
        public static int viewJ0 = 2131296960;
        public static int viewK0 = 2131296961;
        public static int viewL0 = 2131296962;
        public static int viewM0 = 2131296963;
        public static int viewN0 = 2131296968;
        public static int viewO0 = 2131296971;
        public static int viewP0 = 2131296972;
        public static int viewQ0 = 2131296973;
        public static int viewR0 = 2131296979;
        public static int viewS0 = 2131296980;
        public static int viewT0 = 2131297019;
        public static int viewU0 = 2131297021;
        public static int viewV0 = 2131297028;

        private ViewIds() {}
    }

    /**
     * The four values are ascending; colorA and colorB are adjacent, and the other two are not.
     */
    public static final class ColorIds {
        public static int colorA = 2131034372;
        public static int colorB = 2131034373;
        public static int colorC = 2131034385;
        public static int colorD = 2131034387;

        private ColorIds() {}
    }

    /**
     * dimenA through dimenG are consecutive. dimenH then restarts much higher, and dimenH through
     * dimenV are consecutive again.
     */
    public static final class DimenIds {
        public static int dimenA = 2131099743;
        public static int dimenB = 2131099744;
        public static int dimenC = 2131099745;
        public static int dimenD = 2131099746;
        public static int dimenE = 2131099747;
        public static int dimenF = 2131099748;
        public static int dimenG = 2131099749;
        public static int dimenH = 2131100083;
        public static int dimenI = 2131100084;
        public static int dimenJ = 2131100085;
        public static int dimenK = 2131100086;
        public static int dimenL = 2131100087;
        public static int dimenM = 2131100088;
        public static int dimenN = 2131100089;
        public static int dimenO = 2131100090;
        public static int dimenP = 2131100091;
        public static int dimenQ = 2131100092;
        public static int dimenR = 2131100093;
        public static int dimenS = 2131100094;
        public static int dimenT = 2131100095;
        public static int dimenU = 2131100096;
        public static int dimenV = 2131100097;

        private DimenIds() {}
    }

    /**
     * stringA through stringE are consecutive, stringF and stringG form a second adjacent pair,
     * and stringH stands alone.
     */
    public static final class StringIds {
        public static int stringA = 2131886517;
        public static int stringB = 2131886518;
        public static int stringC = 2131886519;
        public static int stringD = 2131886520;
        public static int stringE = 2131886521;
        public static int stringF = 2131886796;
        public static int stringG = 2131886797;
        public static int stringH = 2131886932;

        private StringIds() {}
    }

    /**
     * drawableA through drawableH are consecutive; drawableI skips one value, then drawableI
     * through drawableL are consecutive again.
     */
    public static final class DrawableIds {
        public static int drawableA = 2131165955;
        public static int drawableB = 2131165956;
        public static int drawableC = 2131165957;
        public static int drawableD = 2131165958;
        public static int drawableE = 2131165959;
        public static int drawableF = 2131165960;
        public static int drawableG = 2131165961;
        public static int drawableH = 2131165962;
        public static int drawableI = 2131165964;
        public static int drawableJ = 2131165965;
        public static int drawableK = 2131165966;
        public static int drawableL = 2131165967;

        private DrawableIds() {}
    }

    /**
     * Holds a single id. Like every other field in this file, it is a mutable static rather than a
     * constant.
     */
    public static final class MenuIds {
        public static int menuA = 2131361827;

        private MenuIds() {}
    }

    /**
     * Several of these values reappear in StyleableIds arrays. attrA is in styleableArrayA, attrM
     * and attrT make up styleableArrayG, and attrN through attrS follow the first entry of
     * styleableArrayJ. attrB appears in no array.
     */
    public static final class AttrIds {
        public static int attrA = 2130903088;
        public static int attrB = 2130903316;
        public static int attrC = 2130903463;
        public static int attrD = 2130903465;
        public static int attrE = 2130903466;
        public static int attrF = 2130903468;
        public static int attrG = 2130903469;
        public static int attrH = 2130903470;
        public static int attrI = 2130903471;
        public static int attrJ = 2130903473;
        public static int attrK = 2130903474;
        public static int attrL = 2130903475;
        public static int attrM = 2130903575;
        public static int attrN = 2130903586;
        public static int attrO = 2130903587;
        public static int attrP = 2130903588;
        public static int attrQ = 2130903637;
        public static int attrR = 2130903647;
        public static int attrS = 2130903648;
        public static int attrT = 2130904096;
        public static int attrU = 2130904257;

        private AttrIds() {}
    }

    /**
     * layoutA stands apart; layoutB through layoutG are consecutive.
     */
    public static final class LayoutIds {
        public static int layoutA = 2131493191;
        public static int layoutB = 2131493575;
        public static int layoutC = 2131493576;
        public static int layoutD = 2131493577;
        public static int layoutE = 2131493578;
        public static int layoutF = 2131493579;
        public static int layoutG = 2131493580;

        private LayoutIds() {}
    }

    public static final class RawIds {
        public static int rawA = 2131822215;

        private RawIds() {}
    }

    /**
     * Every array here is ascending, and the int fields after it run from 0 to its length minus
     * one, one per entry, matching its positions. The arrays are public and non-final, so both the
     * references and their contents can be changed by any code. If an array's length or order
     * changes without its position fields, those fields point at the wrong entry or past the end.
     */
    public static final class StyleableIds {
        /**
         * Five entries, so the positions run 0 through 4. styleableIntLowB is 0 and matches
         * 16843173, and styleableIntLowF is 4 and matches 2130903576; the fourth entry equals
         * attrA.
         */
        public static int[] styleableArrayA = {16843173, 16843551, 16844359, 2130903088, 2130903576};
        /**
         * Has no initializer, so Java gives it 0, the first position. The same holds for
         * styleableIntLowH, styleableIntLowK, styleableIntLowS, styleableIntB, styleableIntM and
         * styleableIntZ.
         */
        public static int styleableIntLowB;
        public static int styleableIntLowC = 1;
        public static int styleableIntLowD = 2;
        public static int styleableIntLowE = 3;
        public static int styleableIntLowF = 4;

        /**
         * Both entries equal AttrIds values, attrM and attrT, matched by styleableIntLowH at 0 and
         * styleableIntLowI at 1.
         */
        public static int[] styleableArrayG = {2130903575, 2130904096};
        public static int styleableIntLowH;
        public static int styleableIntLowI = 1;

        /**
         * The first entry is far below the rest, and the other six equal attrN through attrS. So
         * styleableIntLowL at 1 lines up with attrN, and styleableIntLowQ at 6 lines up with
         * attrS.
         */
        public static int[] styleableArrayJ = {16842931, 2130903586, 2130903587, 2130903588, 2130903637, 2130903647,
                2130903648};
        public static int styleableIntLowK;
        public static int styleableIntLowL = 1;
        public static int styleableIntLowM = 2;
        public static int styleableIntLowN = 3;
        public static int styleableIntLowO = 4;
        public static int styleableIntLowP = 5;
        public static int styleableIntLowQ = 6;

        /**
         * Eight entries, counted 0 through 7 by styleableIntLowS through styleableIntLowZ. Six
         * equal attrD through attrI; the third and eighth entries, at positions 2 and 7, have no
         * AttrIds field.
         */
        public static int[] styleableArrayR = {2130903465, 2130903466, 2130903467, 2130903468, 2130903469, 2130903470,
                2130903471, 2130903472};
        public static int styleableIntLowS;
        public static int styleableIntLowT = 1;
        public static int styleableIntLowU = 2;
        public static int styleableIntLowV = 3;
        public static int styleableIntLowW = 4;
        public static int styleableIntLowX = 5;
        public static int styleableIntLowY = 6;
        public static int styleableIntLowZ = 7;

        /**
         * Ten entries, and the last five equal attrC, attrJ, attrK, attrL and attrU. So
         * styleableIntG at 5 matches attrC, and styleableIntK at 9 matches attrU.
         */
        public static int[] styleableArrayBigA = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903463,
                2130903473, 2130903474, 2130903475, 2130904257};
        public static int styleableIntB;
        public static int styleableIntC = 1;
        public static int styleableIntD = 2;
        public static int styleableIntE = 3;
        public static int styleableIntF = 4;
        public static int styleableIntG = 5;
        public static int styleableIntH = 6;
        public static int styleableIntI = 7;
        public static int styleableIntJ = 8;
        public static int styleableIntK = 9;

        /**
         * Twelve entries, none of them equal to an AttrIds value, counted 0 through 11 by
         * styleableIntM through styleableIntX.
         */
        public static int[] styleableArrayL = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051};
        public static int styleableIntM;
        public static int styleableIntN = 1;
        public static int styleableIntO = 2;
        public static int styleableIntP = 3;
        public static int styleableIntQ = 4;
        public static int styleableIntR = 5;
        public static int styleableIntS = 6;
        public static int styleableIntT = 7;
        public static int styleableIntU = 8;
        public static int styleableIntV = 9;
        public static int styleableIntW = 10;
        public static int styleableIntX = 11;

        /**
         * Two entries, at styleableIntZ (0) and styleableIntLowA0 (1); the first is also the first
         * entry of styleableArrayA.
         */
        public static int[] styleableArrayY = {16843173, 16844052};
        public static int styleableIntZ;
        public static int styleableIntLowA0 = 1;

        private StyleableIds() {}
    }
}

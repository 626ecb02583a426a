package app.resources6;

/**
 * Id tables. The fields are not final, so callers read the current values instead of inlining
 * constants.
 */
public final class AppIds {

    private AppIds () {}

    public static final class AttrIds {

        private AttrIds () {}

        public static int attrIdA = 2130903080;

        public static int attrIdB = 2130903082;

        public static int attrIdC = 2130903091;

        public static int attrIdD = 2130903246;

        public static int attrIdE = 2130903440;

        public static int attrIdF = 2130903441;

        public static int attrIdG = 2130903968;

        public static int attrIdH = 2130903989;

        public static int attrIdI = 2130904030;

        public static int attrIdJ = 2130904031;

        public static int attrIdK = 2130904069;

        public static int attrIdL = 2130904070;

        public static int attrIdM = 2130904071;

        public static int attrIdN = 2130904072;

    }

    public static final class ViewIds {

        private ViewIds () {}

        public static int viewIdA = 2131296348;

        public static int viewIdB = 2131296725;

        public static int viewIdC = 2131296730;

        public static int viewIdD = 2131296881;

    }

    /**
     * Each IndexN field is a position in the matching array, so array order must not change. For
     * example, styleableFIndex2 = 2 selects 2130904031, the same value as attrIdJ.
     */
    public static final class StyleableArrays {

        private StyleableArrays () {}

        /**
         * attrIdA then attrIdB, matching styleableAIndex0 and styleableAIndex1.
         */
        public static int[] styleableA = new int[]{
            2130903080, 2130903082,
        };

        public static int styleableAIndex0 = 0;

        public static int styleableAIndex1 = 1;

        public static int[] styleableD = new int[]{
            2130903091,
        };

        public static int styleableDIndex0 = 0;

        public static int[] styleableF = new int[]{
            2130903989, 2130904030, 2130904031,
        };

        public static int styleableFIndex0 = 0;

        public static int styleableFIndex1 = 1;

        public static int styleableFIndex2 = 2;

        public static int[] styleableJ = new int[]{
            2130903246, 2130903440, 2130903441, 2130904069, 2130904070, 2130904071, 2130904072,
        };

        public static int styleableJIndex0 = 0;

        public static int styleableJIndex1 = 1;

        public static int styleableJIndex2 = 2;

        public static int styleableJIndex3 = 3;

        public static int styleableJIndex4 = 4;

        public static int styleableJIndex5 = 5;

        public static int styleableJIndex6 = 6;

        /**
         * Shares attrIdK through attrIdN with styleableJ, but at indices 1 to 4 instead of 3 to 6.
         * The two index sets are not interchangeable.
         */
        public static int[] styleableR = new int[]{
            2130903968, 2130904069, 2130904070, 2130904071, 2130904072,
        };

        public static int styleableRIndex0 = 0;

        public static int styleableRIndex1 = 1;

        public static int styleableRIndex2 = 2;

        public static int styleableRIndex3 = 3;

        public static int styleableRIndex4 = 4;

    }

}

/*
 * Holds integer constants grouped into nested holders named Attr, Bool, Color2, Dimen, Id,
 * Integer, Layout, Plurals and Strings, plus Styleable, which adds int arrays and index positions
 * into them. Every holder has a private constructor and only static members, so values are read as
 * Ids.Holder.field and nothing is instantiated. The fields are not final, so the compiler does not
 * inline them into callers, and each read sees the field's current value.
 */
package app.res3;

public final class Ids {

    private Ids() {
    }

    public static final class Attr {

        /**
         * Several of these values reappear in the Styleable arrays: attrOne in styleableArrayA,
         * attrThree to attrEight in styleableArrayG, and attrTwo plus attrNine to attrTwelve in
         * styleableArrayP. Changing one here without changing the matching array entry makes them
         * disagree.
         */
        public static int attrOne = 0x7f030030;
        public static int attrTwo = 0x7f0301a7;
        public static int attrThree = 0x7f0301a9;
        public static int attrFour = 0x7f0301aa;
        public static int attrFive = 0x7f0301ac;
        public static int attrSix = 0x7f0301ad;
        public static int attrSeven = 0x7f0301ae;
        public static int attrEight = 0x7f0301af;
        public static int attrNine = 0x7f0301b1;
        public static int attrTen = 0x7f0301b2;
        public static int attrEleven = 0x7f0301b3;
        public static int attrTwelve = 0x7f0304c1;

        private Attr() {
        }
    }

    public static final class Bool {

        public static int boolOne = 0x7f050104;
        public static int boolTwo = 0x7f050105;
        public static int boolThree = 0x7f050111;
        public static int boolFour = 0x7f050113;

        private Bool() {
        }
    }

    public static final class Color2 {

        /**
         * There are two runs of consecutive values: colorOne to colorSeven, and colorEight to
         * colorTwentyTwo. The names only count position and say nothing further.
         */
        public static int colorOne = 0x7f06005f;
        public static int colorTwo = 0x7f060060;
        public static int colorThree = 0x7f060061;
        public static int colorFour = 0x7f060062;
        public static int colorFive = 0x7f060063;
        public static int colorSix = 0x7f060064;
        public static int colorSeven = 0x7f060065;
        public static int colorEight = 0x7f0601b3;
        public static int colorNine = 0x7f0601b4;
        public static int colorTen = 0x7f0601b5;
        public static int colorEleven = 0x7f0601b6;
        public static int colorTwelve = 0x7f0601b7;
        public static int colorThirteen = 0x7f0601b8;
        public static int colorFourteen = 0x7f0601b9;
        public static int colorFifteen = 0x7f0601ba;
        public static int colorSixteen = 0x7f0601bb;
        public static int colorSeventeen = 0x7f0601bc;
        public static int colorEighteen = 0x7f0601bd;
        public static int colorNineteen = 0x7f0601be;
        public static int colorTwenty = 0x7f0601bf;
        public static int colorTwentyOne = 0x7f0601c0;
        public static int colorTwentyTwo = 0x7f0601c1;

        private Color2() {
        }
    }

    public static final class Dimen {

        public static int dimenOne = 0x7f070303;
        public static int dimenTwo = 0x7f070304;
        public static int dimenThree = 0x7f070305;
        public static int dimenFour = 0x7f070306;
        public static int dimenFive = 0x7f070307;
        public static int dimenSix = 0x7f070308;
        public static int dimenSeven = 0x7f070309;
        public static int dimenEight = 0x7f07030a;
        public static int dimenNine = 0x7f07030c;
        public static int dimenTen = 0x7f07030d;
        public static int dimenEleven = 0x7f07030e;
        public static int dimenTwelve = 0x7f07030f;

        private Dimen() {
        }
    }

    public static final class Id {

        /**
         * idCapitalA and idCapitalB are declared first but hold the largest values in this holder,
         * so declaration order is not numeric order.
         */
        public static int idCapitalA = 0x7f0902fb;
        public static int idCapitalB = 0x7f0902fd;
        public static int idOne = 0x7f09003c;
        public static int idTwo = 0x7f09003e;
        public static int idThree = 0x7f09003f;
        public static int idFour = 0x7f090045;
        public static int idFive = 0x7f090046;
        public static int idSix = 0x7f090068;
        public static int idSeven = 0x7f090075;
        public static int idEight = 0x7f090102;
        public static int idNine = 0x7f090183;
        public static int idTen = 0x7f0901a2;
        public static int idEleven = 0x7f0901a3;
        public static int idTwelve = 0x7f0901ae;
        public static int idThirteen = 0x7f0901b5;
        public static int idFourteen = 0x7f0901c1;
        public static int idFifteen = 0x7f0901c2;
        public static int idSixteen = 0x7f09022d;
        public static int idSeventeen = 0x7f09022f;
        public static int idEighteen = 0x7f090230;
        public static int idNineteen = 0x7f090231;
        public static int idTwenty = 0x7f09026a;
        public static int idTwentyOne = 0x7f09026b;
        public static int idTwentyTwo = 0x7f0902cb;
        public static int idTwentyThree = 0x7f0902cc;
        public static int idTwentyFour = 0x7f0902cd;
        public static int idTwentyFive = 0x7f0902d3;
        public static int idTwentySix = 0x7f0902d4;

        private Id() {
        }
    }

    /**
     * Because this nested class is named Integer, it shadows java.lang.Integer inside Ids, so code
     * within Ids that means the boxed type must write java.lang.Integer in full.
     */
    public static final class Integer {

        public static int integerOne = 0x7f0a0023;

        private Integer() {
        }
    }

    public static final class Layout {

        public static int layoutOne = 0x7f0c02c7;
        public static int layoutTwo = 0x7f0c02c8;
        public static int layoutThree = 0x7f0c02c9;
        public static int layoutFour = 0x7f0c02ca;
        public static int layoutFive = 0x7f0c02cb;
        public static int layoutSix = 0x7f0c02cc;

        private Layout() {
        }
    }

    public static final class Plurals {

        public static int pluralsOne = 0x7f110687;

        private Plurals() {
        }
    }

    public static final class Strings {

        /**
         * stringOne to stringFive are consecutive, and stringSix and stringSeven form a separate
         * consecutive pair.
         */
        public static int stringOne = 0x7f1201b5;
        public static int stringTwo = 0x7f1201b6;
        public static int stringThree = 0x7f1201b7;
        public static int stringFour = 0x7f1201b8;
        public static int stringFive = 0x7f1201b9;
        public static int stringSix = 0x7f1202cc;
        public static int stringSeven = 0x7f1202cd;

        private Strings() {
        }
    }

    // Attribute arrays and the indexes into them
    public static final class Styleable {

        /**
         * styleableB to styleableM run from 0 to 11, which matches the twelve entries of
         * styleableArrayCapitalA. Inserting or removing an array entry shifts every later
         * position, so these values have to move with it.
         */
        public static int styleableB = 0x00000000;
        public static int styleableC = 0x00000001;
        public static int styleableD = 0x00000002;
        public static int styleableE = 0x00000003;
        public static int styleableF = 0x00000004;
        public static int styleableG = 0x00000005;
        public static int styleableH = 0x00000006;
        public static int styleableI = 0x00000007;
        public static int styleableJ = 0x00000008;
        public static int styleableK = 0x00000009;
        public static int styleableL = 0x0000000a;
        public static int styleableM = 0x0000000b;
        /**
         * styleableO and styleableP take 0 and 1, matching the two entries of styleableArrayN.
         */
        public static int styleableO = 0x00000000;
        public static int styleableP = 0x00000001;
        /**
         * styleableLowerB to styleableLowerF span 0 to 4, matching the five entries of
         * styleableArrayA.
         */
        public static int styleableLowerB = 0x00000000;
        public static int styleableLowerC = 0x00000001;
        public static int styleableLowerD = 0x00000002;
        public static int styleableLowerE = 0x00000003;
        public static int styleableLowerF = 0x00000004;
        /**
         * styleableH2 and styleableLowerI to styleableLowerO span 0 to 7, matching the eight
         * entries of styleableArrayG.
         */
        public static int styleableH2 = 0x00000000;
        public static int styleableLowerI = 0x00000001;
        public static int styleableLowerJ = 0x00000002;
        public static int styleableLowerK = 0x00000003;
        public static int styleableLowerL = 0x00000004;
        public static int styleableLowerM = 0x00000005;
        public static int styleableLowerN = 0x00000006;
        public static int styleableLowerO = 0x00000007;
        /**
         * styleableQ to styleableZ span 0 to 9, matching the ten entries of styleableArrayP.
         */
        public static int styleableQ = 0x00000000;
        public static int styleableR = 0x00000001;
        public static int styleableS = 0x00000002;
        public static int styleableT = 0x00000003;
        public static int styleableU = 0x00000004;
        public static int styleableV = 0x00000005;
        public static int styleableW = 0x00000006;
        public static int styleableX = 0x00000007;
        public static int styleableY = 0x00000008;
        public static int styleableZ = 0x00000009;
        /**
         * Each array here lists its entries in ascending numeric order. In this one, the fourth
         * entry equals attrOne.
         */
        public static int[] styleableArrayA = {
            0x010101a5,
            0x0101031f,
            0x01010647,
            0x7f030030,
            0x7f030218
        };
        /**
         * This array holds attrThree to attrEight plus two values that have no field in Attr.
         */
        public static int[] styleableArrayG = {
            0x7f0301a9,
            0x7f0301aa,
            0x7f0301ab,
            0x7f0301ac,
            0x7f0301ad,
            0x7f0301ae,
            0x7f0301af,
            0x7f0301b0
        };
        /**
         * The last five entries equal attrTwo and attrNine to attrTwelve, and the first five have
         * no field in Attr.
         */
        public static int[] styleableArrayP = {
            0x01010532,
            0x01010533,
            0x0101053f,
            0x0101056f,
            0x01010570,
            0x7f0301a7,
            0x7f0301b1,
            0x7f0301b2,
            0x7f0301b3,
            0x7f0304c1
        };
        /**
         * None of these twelve entries matches any Attr field.
         */
        public static int[] styleableArrayCapitalA = {
            0x0101019d,
            0x0101019e,
            0x010101a1,
            0x010101a2,
            0x010101a3,
            0x010101a4,
            0x01010201,
            0x0101020b,
            0x01010510,
            0x01010511,
            0x01010512,
            0x01010513
        };
        /**
         * Its first entry is the same value as the first entry of styleableArrayA.
         */
        public static int[] styleableArrayN = {0x010101a5, 0x01010514};

        private Styleable() {
        }
    }

}

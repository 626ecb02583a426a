package app.config;

public final class R {

  private R() {}

  public static final class attr {
    private attr() {}

    public static int attrA = 0x7f030030;

    public static int attrB = 0x7f030114;

    public static int attrC = 0x7f0301a7;

    public static int attrD = 0x7f0301a9;

    public static int attrE = 0x7f0301aa;

    public static int attrF = 0x7f0301ac;

    public static int attrG = 0x7f0301ad;

    public static int attrH = 0x7f0301ae;

    public static int attrI = 0x7f0301af;

    public static int attrJ = 0x7f0301b1;

    public static int attrK = 0x7f0301b2;

    public static int attrL = 0x7f0301b3;

    public static int attrM = 0x7f030217;

    public static int attrN = 0x7f030222;

    public static int attrO = 0x7f030223;

    public static int attrP = 0x7f030224;

    public static int attrQ = 0x7f030255;

    public static int attrR = 0x7f03025f;

    public static int attrS = 0x7f030260;

    public static int attrT = 0x7f030420;

    public static int attrU = 0x7f0304c1;
  }

  public static final class bool {
    private bool() {}

    public static int boolA = 0x7f050104;

    public static int boolB = 0x7f050105;

    public static int boolC = 0x7f050111;

    public static int boolD = 0x7f050113;
  }

  public static final class color {
    private color() {}

    public static int colorA = 0x7f06005f;

    public static int colorB = 0x7f060060;

    public static int colorC = 0x7f060061;

    public static int colorD = 0x7f060062;

    public static int colorE = 0x7f060063;

    public static int colorF = 0x7f060064;

    public static int colorG = 0x7f060065;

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
  }

  public static final class dimen {
    private dimen() {}

    public static int dimenA = 0x7f070303;

    public static int dimenB = 0x7f070304;

    public static int dimenC = 0x7f070305;

    public static int dimenD = 0x7f070306;

    public static int dimenE = 0x7f070307;

    public static int dimenF = 0x7f070308;

    public static int dimenG = 0x7f070309;

    public static int dimenH = 0x7f07030a;

    public static int dimenI = 0x7f07030c;

    public static int dimenJ = 0x7f07030d;

    public static int dimenK = 0x7f07030e;

    public static int dimenL = 0x7f07030f;
  }

  public static final class id2 {
    private id2() {}

    public static int viewA = 0x7f09002a;

    public static int viewB = 0x7f09002b;

    public static int viewC = 0x7f09002c;

    public static int viewD = 0x7f09002d;

    public static int viewE = 0x7f09002e;

    public static int viewF = 0x7f09002f;

    public static int viewG = 0x7f090030;

    public static int viewH = 0x7f09003c;

    public static int viewI = 0x7f09003e;

    public static int viewJ = 0x7f09003f;

    public static int viewK = 0x7f090045;

    public static int viewL = 0x7f090046;

    public static int viewM = 0x7f090068;

    public static int viewN = 0x7f090075;

    public static int viewO = 0x7f090076;

    public static int viewP = 0x7f090102;

    public static int viewQ = 0x7f09013a;

    public static int viewR = 0x7f09016b;

    public static int viewS = 0x7f090183;

    public static int viewT = 0x7f0901a2;

    public static int viewU = 0x7f0901a3;

    public static int viewV = 0x7f0901ae;

    public static int viewW = 0x7f0901b5;

    public static int viewX = 0x7f0901bc;

    public static int viewY = 0x7f0901c1;

    public static int viewZ = 0x7f0901c2;

    public static int viewLowerA = 0x7f090010;

    public static int viewLowerAZero = 0x7f09022c;

    public static int viewLowerB = 0x7f090011;

    public static int viewLowerBZero = 0x7f09022d;

    public static int viewLowerC = 0x7f090012;

    public static int viewLowerCZero = 0x7f09022f;

    public static int viewLowerD = 0x7f090013;

    public static int viewLowerDZero = 0x7f090230;

    public static int viewLowerE = 0x7f090014;

    public static int viewLowerEZero = 0x7f090231;

    public static int viewLowerF = 0x7f090015;

    public static int viewLowerFZero = 0x7f090268;

    public static int viewLowerG = 0x7f090016;

    public static int viewLowerGZero = 0x7f09026a;

    public static int viewLowerH = 0x7f090017;

    public static int viewLowerHZero = 0x7f09026b;

    public static int viewLowerI = 0x7f090018;

    public static int viewLowerIZero = 0x7f0902ac;

    public static int viewLowerJ = 0x7f090019;

    public static int viewLowerJZero = 0x7f0902c0;

    public static int viewLowerK = 0x7f09001a;

    public static int viewLowerKZero = 0x7f0902c1;

    public static int viewLowerL = 0x7f09001b;

    public static int viewLowerLZero = 0x7f0902c2;

    public static int viewLowerM = 0x7f09001c;

    public static int viewLowerMZero = 0x7f0902c3;

    public static int viewLowerN = 0x7f09001d;

    public static int viewLowerNZero = 0x7f0902c8;

    public static int viewLowerO = 0x7f09001e;

    public static int viewLowerOZero = 0x7f0902cb;

    public static int viewLowerP = 0x7f09001f;

    public static int viewLowerPZero = 0x7f0902cc;

    public static int viewLowerQ = 0x7f090020;

    public static int viewLowerQZero = 0x7f0902cd;

    public static int viewLowerR = 0x7f090021;

    public static int viewLowerRZero = 0x7f0902d3;

    public static int viewLowerS = 0x7f090022;

    public static int viewLowerSZero = 0x7f0902d4;

    public static int viewLowerT = 0x7f090023;

    public static int viewLowerTZero = 0x7f0902fb;

    public static int viewLowerU = 0x7f090024;

    public static int viewLowerUZero = 0x7f0902fd;

    public static int viewLowerV = 0x7f090025;

    public static int viewLowerVZero = 0x7f090304;

    public static int viewLowerW = 0x7f090026;

    public static int viewLowerX = 0x7f090027;

    public static int viewLowerY = 0x7f090028;

    public static int viewLowerZ = 0x7f090029;
  }

  public static final class integer {
    private integer() {}

    public static int integerA = 0x7f0a000d;

    public static int integerB = 0x7f0a0023;
  }

  public static final class layout {
    private layout() {}

    public static int layoutA = 0x7f0c0147;

    public static int layoutB = 0x7f0c02c7;

    public static int layoutC = 0x7f0c02c8;

    public static int layoutD = 0x7f0c02c9;

    public static int layoutE = 0x7f0c02ca;

    public static int layoutF = 0x7f0c02cb;

    public static int layoutG = 0x7f0c02cc;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int mipmapA = 0x7f1100be;

    public static int mipmapB = 0x7f110687;
  }

  public static final class string {
    private string() {}

    public static int stringA = 0x7f1201b5;

    public static int stringB = 0x7f1201b6;

    public static int stringC = 0x7f1201b7;

    public static int stringD = 0x7f1201b8;

    public static int stringE = 0x7f1201b9;

    public static int stringF = 0x7f1202cc;

    public static int stringG = 0x7f1202cd;

    public static int stringH = 0x7f120354;
  }

  public static final class styleable {
    private styleable() {}

    public static int styleableSlotB;

    public static int styleableSlotC = 1;

    public static int styleableSlotD = 2;

    public static int styleableSlotE = 3;

    public static int styleableSlotF = 4;

    public static int styleableSlotG = 5;

    public static int styleableSlotH = 6;

    public static int styleableSlotI = 7;

    public static int styleableSlotJ = 8;

    public static int styleableSlotK = 9;

    public static int styleableSlotM;

    public static int styleableSlotN = 1;

    public static int styleableSlotO = 2;

    public static int styleableSlotP = 3;

    public static int styleableSlotQ = 4;

    public static int styleableSlotR = 5;

    public static int styleableSlotS = 6;

    public static int styleableSlotT = 7;

    public static int styleableSlotU = 8;

    public static int styleableSlotV = 9;

    public static int styleableSlotW = 10;

    public static int styleableSlotX = 11;

    public static int styleableSlotZ;

    public static int styleableSlotZeroA = 1;

    public static int styleableLowerB;

    public static int styleableLowerC = 1;

    public static int styleableLowerD = 2;

    public static int styleableLowerE = 3;

    public static int styleableLowerF = 4;

    public static int styleableLowerH;

    public static int styleableLowerI = 1;

    public static int styleableLowerK;

    public static int styleableLowerL = 1;

    public static int styleableLowerM = 2;

    public static int styleableLowerN = 3;

    public static int styleableLowerO = 4;

    public static int styleableLowerP = 5;

    public static int styleableLowerQ = 6;

    public static int styleableLowerS;

    public static int styleableLowerT = 1;

    public static int styleableLowerU = 2;

    public static int styleableLowerV = 3;

    public static int styleableLowerW = 4;

    public static int styleableLowerX = 5;

    public static int styleableLowerY = 6;

    public static int styleableLowerZ = 7;

    public static int[] styleableArrayA = new int[] {
      0x010101a5, 0x0101031f, 0x01010647, 0x7f030030, 0x7f030218
    };

    public static int[] styleableArrayG = new int[] {
      0x7f030217, 0x7f030420
    };

    public static int[] styleableArrayJ = new int[] {
      0x010100b3, 0x7f030222, 0x7f030223, 0x7f030224, 0x7f030255, 0x7f03025f, 0x7f030260
    };

    public static int[] styleableArrayR = new int[] {
      0x7f0301a9, 0x7f0301aa, 0x7f0301ab, 0x7f0301ac, 0x7f0301ad, 0x7f0301ae, 0x7f0301af, 0x7f0301b0
    };

    public static int[] styleableArrayCapA = new int[] {
      0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f0301a7, 0x7f0301b1, 0x7f0301b2,
      0x7f0301b3, 0x7f0304c1
    };

    public static int[] styleableArrayL = new int[] {
      0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b,
      0x01010510, 0x01010511, 0x01010512, 0x01010513
    };

    public static int[] styleableArrayY = new int[] {
      0x010101a5, 0x01010514
    };
  }
}

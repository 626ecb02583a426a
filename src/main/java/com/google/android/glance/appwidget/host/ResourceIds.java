/*
 * Holds fixed int identifiers as public static fields, grouped into eleven nested holder classes,
 * so other code can refer to each value by a short numbered field name instead of by a literal.
 * Ten holders keep one scalar int per field, named by a kind prefix and a running index;
 * StyleableIds instead keeps a count and an int array. Nothing here has methods or instances: each
 * field gets its value in the static initializer of its own nested class, which runs the first
 * time that class is used. Within each scalar holder the values strictly increase with the index,
 * and no two scalar holders share a value.
 */
package com.google.android.glance.appwidget.host;

/** Contains the resource ids used by Glance */
public final class ResourceIds {
  /**
   * Private so ResourceIds itself is never instantiated. The nested holders are static, so reading
   * a field such as ResourceIds.LayoutIds.layout1 needs no outer instance and initializes only
   * that one holder, not its siblings.
   */
  private ResourceIds() {}

  /**
   * Twelve ids in one unbroken run: each value is the previous one plus one, from 2130771999 for
   * attr1 to 2130772010 for attr12. In this holder alone the index difference equals the value
   * difference, e.g. attr12 - attr1 = 11.
   */
  public static final class AttrIds {
    /**
     * Blocks construction from outside. Java still lets code anywhere inside ResourceIds call a
     * private nested constructor, but no code in ResourceIds does, so the class serves only as a
     * namespace for its static fields.
     */
    private AttrIds() {}

    /**
     * Static but not final, so this is not a compile-time constant. Callers read it through the
     * class at run time, it cannot be used as a switch case label or an annotation value, and any
     * assignment to it is seen by every later reader. The same holds for every field in every
     * holder in this file.
     */
    public static int attr1 = 2130771999;
    public static int attr2 = 2130772000;
    public static int attr3 = 2130772001;
    public static int attr4 = 2130772002;
    public static int attr5 = 2130772003;
    public static int attr6 = 2130772004;
    public static int attr7 = 2130772005;
    public static int attr8 = 2130772006;
    public static int attr9 = 2130772007;
    public static int attr10 = 2130772008;
    public static int attr11 = 2130772009;
    /**
     * Last and largest value in AttrIds; it sits far below the single BoolIds value, since the
     * holder ranges do not overlap.
     */
    public static int attr12 = 2130772010;
  }

  /**
   * Holds one id, 2130903481. StyleableIds.styleableIds holds the same number as its only element,
   * so the two literals are kept in step by hand; changing one leaves the other as it was.
   */
  public static final class BoolIds {
    private BoolIds() {}

    /**
     * Sole field of BoolIds; reading it initializes only BoolIds.
     */
    public static int bool1 = 2130903481;
  }

  /**
   * Holds a single id whose value lies between the BoolIds value and the smallest StringIds value,
   * consistent with the rule that no two scalar holders overlap.
   */
  public static final class IntegerIds {
    private IntegerIds() {}

    /**
     * Sole field of IntegerIds, 2130968581; being non-final it can be reassigned, and every reader
     * would then see the new value.
     */
    public static int integer1 = 2130968581;
  }

  /**
   * Twenty ids in three runs: dimen1 to dimen11 take 2131165331 to 2131165341 one apart, dimen12
   * and dimen13 take 2131165350 and 2131165351, and dimen14 to dimen20 take 2131165353 to
   * 2131165359. The index therefore cannot be turned into a value by offset: dimen1 + 11 gives
   * 2131165342, which is not dimen12.
   */
  public static final class DimenIds {
    /**
     * Private so DimenIds is used only through its static fields; reading any one of them runs the
     * static initializer that assigns all twenty.
     */
    private DimenIds() {}

    /**
     * Start of the first run; each value up to dimen11 is the previous plus one.
     */
    public static int dimen1 = 2131165331;
    public static int dimen2 = 2131165332;
    public static int dimen3 = 2131165333;
    public static int dimen4 = 2131165334;
    public static int dimen5 = 2131165335;
    public static int dimen6 = 2131165336;
    public static int dimen7 = 2131165337;
    public static int dimen8 = 2131165338;
    public static int dimen9 = 2131165339;
    public static int dimen10 = 2131165340;
    public static int dimen11 = 2131165341;
    /**
     * First break in the run: the value jumps by 9 from dimen11, so 2131165342 to 2131165349
     * belong to no field here.
     */
    public static int dimen12 = 2131165350;
    public static int dimen13 = 2131165351;
    /**
     * Second break: 2131165352 is skipped, so dimen14 is dimen13 + 2. After this the run is
     * unbroken again up to dimen20.
     */
    public static int dimen14 = 2131165353;
    public static int dimen15 = 2131165354;
    public static int dimen16 = 2131165355;
    public static int dimen17 = 2131165356;
    public static int dimen18 = 2131165357;
    public static int dimen19 = 2131165358;
    /**
     * Largest DimenIds value, 2131165359. It is still below the smallest ViewIds value, although
     * ViewIds is declared later.
     */
    public static int dimen20 = 2131165359;
  }

  /**
   * Forty-one ids. Although StringIds is declared after DimenIds, every value here is smaller than
   * any DimenIds value, so the source order of the holders says nothing about the order of their
   * values. Code that needs one of these ids should name the field rather than compare ranges
   * across holders.
   */
  public static final class StringIds {
    private StringIds() {}

    /**
     * string1 to string26 run one apart, from 2131034236 to 2131034261.
     */
    public static int string1 = 2131034236;
    public static int string2 = 2131034237;
    public static int string3 = 2131034238;
    public static int string4 = 2131034239;
    public static int string5 = 2131034240;
    public static int string6 = 2131034241;
    public static int string7 = 2131034242;
    public static int string8 = 2131034243;
    public static int string9 = 2131034244;
    public static int string10 = 2131034245;
    public static int string11 = 2131034246;
    public static int string12 = 2131034247;
    public static int string13 = 2131034248;
    public static int string14 = 2131034249;
    public static int string15 = 2131034250;
    public static int string16 = 2131034251;
    public static int string17 = 2131034252;
    public static int string18 = 2131034253;
    public static int string19 = 2131034254;
    public static int string20 = 2131034255;
    public static int string21 = 2131034256;
    public static int string22 = 2131034257;
    public static int string23 = 2131034258;
    public static int string24 = 2131034259;
    public static int string25 = 2131034260;
    public static int string26 = 2131034261;
    /**
     * The run breaks once here: 2131034262 is unused, so string27 is string26 + 2. From here the
     * run continues one apart up to string39 at 2131034275.
     */
    public static int string27 = 2131034263;
    public static int string28 = 2131034264;
    public static int string29 = 2131034265;
    public static int string30 = 2131034266;
    public static int string31 = 2131034267;
    public static int string32 = 2131034268;
    public static int string33 = 2131034269;
    public static int string34 = 2131034270;
    public static int string35 = 2131034271;
    public static int string36 = 2131034272;
    public static int string37 = 2131034273;
    public static int string38 = 2131034274;
    public static int string39 = 2131034275;
    /**
     * Largest jump in this holder: string40 is 2131034446, 171 above string39, and string41
     * follows it by one.
     */
    public static int string40 = 2131034446;
    public static int string41 = 2131034447;
  }

  /**
   * 149 ids. view1 to view32 form one unbroken run from 2131296273 to 2131296304. Beyond that, the
   * values are dense in stretches and sparse elsewhere, so iterating over a numeric range instead
   * of over the fields would touch values that no field here names.
   */
  public static final class ViewIds {
    /**
     * Private; with 149 fields, ViewIds assigns all of them in one static initializer the first
     * time any field is read.
     */
    private ViewIds() {}

    /**
     * Start of the first ViewIds run; view32 is this value plus 31.
     */
    public static int view1 = 2131296273;
    public static int view2 = 2131296274;
    public static int view3 = 2131296275;
    public static int view4 = 2131296276;
    public static int view5 = 2131296277;
    public static int view6 = 2131296278;
    public static int view7 = 2131296279;
    public static int view8 = 2131296280;
    public static int view9 = 2131296281;
    public static int view10 = 2131296282;
    public static int view11 = 2131296283;
    public static int view12 = 2131296284;
    public static int view13 = 2131296285;
    public static int view14 = 2131296286;
    public static int view15 = 2131296287;
    public static int view16 = 2131296288;
    public static int view17 = 2131296289;
    public static int view18 = 2131296290;
    public static int view19 = 2131296291;
    public static int view20 = 2131296292;
    public static int view21 = 2131296293;
    public static int view22 = 2131296294;
    public static int view23 = 2131296295;
    public static int view24 = 2131296296;
    public static int view25 = 2131296297;
    public static int view26 = 2131296298;
    public static int view27 = 2131296299;
    public static int view28 = 2131296300;
    public static int view29 = 2131296301;
    public static int view30 = 2131296302;
    public static int view31 = 2131296303;
    public static int view32 = 2131296304;
    /**
     * view33 jumps 43 above view32 (2131296347 against 2131296304), opening the first gap in this
     * holder.
     */
    public static int view33 = 2131296347;
    /**
     * view34 is 67 above view33. From here view34 to view36 run one apart up to 2131296416.
     */
    public static int view34 = 2131296414;
    public static int view35 = 2131296415;
    public static int view36 = 2131296416;
    /**
     * 2131296417 is skipped, so view37 is view36 + 2. view37 to view127 then run one apart to
     * 2131296508, which gives 91 fields in a row.
     */
    public static int view37 = 2131296418;
    public static int view38 = 2131296419;
    public static int view39 = 2131296420;
    public static int view40 = 2131296421;
    public static int view41 = 2131296422;
    public static int view42 = 2131296423;
    public static int view43 = 2131296424;
    public static int view44 = 2131296425;
    public static int view45 = 2131296426;
    public static int view46 = 2131296427;
    public static int view47 = 2131296428;
    public static int view48 = 2131296429;
    public static int view49 = 2131296430;
    public static int view50 = 2131296431;
    public static int view51 = 2131296432;
    public static int view52 = 2131296433;
    public static int view53 = 2131296434;
    public static int view54 = 2131296435;
    public static int view55 = 2131296436;
    public static int view56 = 2131296437;
    public static int view57 = 2131296438;
    public static int view58 = 2131296439;
    public static int view59 = 2131296440;
    public static int view60 = 2131296441;
    public static int view61 = 2131296442;
    public static int view62 = 2131296443;
    public static int view63 = 2131296444;
    public static int view64 = 2131296445;
    public static int view65 = 2131296446;
    public static int view66 = 2131296447;
    public static int view67 = 2131296448;
    public static int view68 = 2131296449;
    public static int view69 = 2131296450;
    public static int view70 = 2131296451;
    public static int view71 = 2131296452;
    public static int view72 = 2131296453;
    public static int view73 = 2131296454;
    public static int view74 = 2131296455;
    public static int view75 = 2131296456;
    public static int view76 = 2131296457;
    public static int view77 = 2131296458;
    public static int view78 = 2131296459;
    public static int view79 = 2131296460;
    public static int view80 = 2131296461;
    public static int view81 = 2131296462;
    public static int view82 = 2131296463;
    public static int view83 = 2131296464;
    public static int view84 = 2131296465;
    public static int view85 = 2131296466;
    public static int view86 = 2131296467;
    public static int view87 = 2131296468;
    public static int view88 = 2131296469;
    public static int view89 = 2131296470;
    public static int view90 = 2131296471;
    public static int view91 = 2131296472;
    public static int view92 = 2131296473;
    public static int view93 = 2131296474;
    public static int view94 = 2131296475;
    public static int view95 = 2131296476;
    public static int view96 = 2131296477;
    public static int view97 = 2131296478;
    public static int view98 = 2131296479;
    public static int view99 = 2131296480;
    public static int view100 = 2131296481;
    public static int view101 = 2131296482;
    public static int view102 = 2131296483;
    public static int view103 = 2131296484;
    public static int view104 = 2131296485;
    public static int view105 = 2131296486;
    public static int view106 = 2131296487;
    public static int view107 = 2131296488;
    public static int view108 = 2131296489;
    public static int view109 = 2131296490;
    public static int view110 = 2131296491;
    public static int view111 = 2131296492;
    public static int view112 = 2131296493;
    public static int view113 = 2131296494;
    public static int view114 = 2131296495;
    public static int view115 = 2131296496;
    public static int view116 = 2131296497;
    public static int view117 = 2131296498;
    public static int view118 = 2131296499;
    public static int view119 = 2131296500;
    public static int view120 = 2131296501;
    public static int view121 = 2131296502;
    public static int view122 = 2131296503;
    public static int view123 = 2131296504;
    public static int view124 = 2131296505;
    public static int view125 = 2131296506;
    public static int view126 = 2131296507;
    public static int view127 = 2131296508;
    /**
     * From view128 on, neighbours differ by anything from 1 to 130. For example, view128 is 18
     * above view127, and view136 is 130 above view135.
     */
    public static int view128 = 2131296526;
    public static int view129 = 2131296529;
    public static int view130 = 2131296562;
    public static int view131 = 2131296623;
    public static int view132 = 2131296651;
    public static int view133 = 2131296652;
    public static int view134 = 2131296666;
    public static int view135 = 2131296689;
    public static int view136 = 2131296819;
    public static int view137 = 2131296820;
    public static int view138 = 2131296863;
    public static int view139 = 2131296864;
    public static int view140 = 2131296867;
    public static int view141 = 2131296877;
    public static int view142 = 2131296878;
    public static int view143 = 2131296913;
    public static int view144 = 2131296914;
    public static int view145 = 2131296956;
    public static int view146 = 2131296957;
    public static int view147 = 2131296958;
    public static int view148 = 2131297042;
    /**
     * Largest value in ViewIds, 2131297070, still below the smallest ArrayIds value.
     */
    public static int view149 = 2131297070;
  }

  /**
   * Six ids in one unbroken run from 2131427335 to 2131427340, so array6 - array1 = 5, matching
   * the index gap.
   */
  public static final class ArrayIds {
    private ArrayIds() {}

    /**
     * Smallest ArrayIds value; it lies above every ViewIds value and below every LayoutIds value.
     */
    public static int array1 = 2131427335;
    public static int array2 = 2131427336;
    public static int array3 = 2131427337;
    public static int array4 = 2131427338;
    public static int array5 = 2131427339;
    public static int array6 = 2131427340;
  }

  /**
   * 1123 ids, by far the largest holder. Its values run one apart in long stretches broken by the
   * gaps noted below, so the index is not an offset: layout1 + 200 would give 2131493098, while
   * layout201 is 2131493101.
   */
  public static final class LayoutIds {
    /**
     * Private, like the other holders' constructors. LayoutIds has no instance state, and its 1123
     * assignments all run once, in its static initializer, the first time any of its fields is
     * read.
     */
    private LayoutIds() {}

    /**
     * layout1 to layout200 run one apart, from 2131492898 to 2131493097.
     */
    public static int layout1 = 2131492898;
    public static int layout2 = 2131492899;
    public static int layout3 = 2131492900;
    public static int layout4 = 2131492901;
    public static int layout5 = 2131492902;
    public static int layout6 = 2131492903;
    public static int layout7 = 2131492904;
    public static int layout8 = 2131492905;
    public static int layout9 = 2131492906;
    public static int layout10 = 2131492907;
    public static int layout11 = 2131492908;
    public static int layout12 = 2131492909;
    public static int layout13 = 2131492910;
    public static int layout14 = 2131492911;
    public static int layout15 = 2131492912;
    public static int layout16 = 2131492913;
    public static int layout17 = 2131492914;
    public static int layout18 = 2131492915;
    public static int layout19 = 2131492916;
    public static int layout20 = 2131492917;
    public static int layout21 = 2131492918;
    public static int layout22 = 2131492919;
    public static int layout23 = 2131492920;
    public static int layout24 = 2131492921;
    public static int layout25 = 2131492922;
    public static int layout26 = 2131492923;
    public static int layout27 = 2131492924;
    public static int layout28 = 2131492925;
    public static int layout29 = 2131492926;
    public static int layout30 = 2131492927;
    public static int layout31 = 2131492928;
    public static int layout32 = 2131492929;
    public static int layout33 = 2131492930;
    public static int layout34 = 2131492931;
    public static int layout35 = 2131492932;
    public static int layout36 = 2131492933;
    public static int layout37 = 2131492934;
    public static int layout38 = 2131492935;
    public static int layout39 = 2131492936;
    public static int layout40 = 2131492937;
    public static int layout41 = 2131492938;
    public static int layout42 = 2131492939;
    public static int layout43 = 2131492940;
    public static int layout44 = 2131492941;
    public static int layout45 = 2131492942;
    public static int layout46 = 2131492943;
    public static int layout47 = 2131492944;
    public static int layout48 = 2131492945;
    public static int layout49 = 2131492946;
    public static int layout50 = 2131492947;
    public static int layout51 = 2131492948;
    public static int layout52 = 2131492949;
    public static int layout53 = 2131492950;
    public static int layout54 = 2131492951;
    public static int layout55 = 2131492952;
    public static int layout56 = 2131492953;
    public static int layout57 = 2131492954;
    public static int layout58 = 2131492955;
    public static int layout59 = 2131492956;
    public static int layout60 = 2131492957;
    public static int layout61 = 2131492958;
    public static int layout62 = 2131492959;
    public static int layout63 = 2131492960;
    public static int layout64 = 2131492961;
    public static int layout65 = 2131492962;
    public static int layout66 = 2131492963;
    public static int layout67 = 2131492964;
    public static int layout68 = 2131492965;
    public static int layout69 = 2131492966;
    public static int layout70 = 2131492967;
    public static int layout71 = 2131492968;
    public static int layout72 = 2131492969;
    public static int layout73 = 2131492970;
    public static int layout74 = 2131492971;
    public static int layout75 = 2131492972;
    public static int layout76 = 2131492973;
    public static int layout77 = 2131492974;
    public static int layout78 = 2131492975;
    public static int layout79 = 2131492976;
    public static int layout80 = 2131492977;
    public static int layout81 = 2131492978;
    public static int layout82 = 2131492979;
    public static int layout83 = 2131492980;
    public static int layout84 = 2131492981;
    public static int layout85 = 2131492982;
    public static int layout86 = 2131492983;
    public static int layout87 = 2131492984;
    public static int layout88 = 2131492985;
    public static int layout89 = 2131492986;
    public static int layout90 = 2131492987;
    public static int layout91 = 2131492988;
    public static int layout92 = 2131492989;
    public static int layout93 = 2131492990;
    public static int layout94 = 2131492991;
    public static int layout95 = 2131492992;
    public static int layout96 = 2131492993;
    public static int layout97 = 2131492994;
    public static int layout98 = 2131492995;
    public static int layout99 = 2131492996;
    public static int layout100 = 2131492997;
    public static int layout101 = 2131492998;
    public static int layout102 = 2131492999;
    public static int layout103 = 2131493000;
    public static int layout104 = 2131493001;
    public static int layout105 = 2131493002;
    public static int layout106 = 2131493003;
    public static int layout107 = 2131493004;
    public static int layout108 = 2131493005;
    public static int layout109 = 2131493006;
    public static int layout110 = 2131493007;
    public static int layout111 = 2131493008;
    public static int layout112 = 2131493009;
    public static int layout113 = 2131493010;
    public static int layout114 = 2131493011;
    public static int layout115 = 2131493012;
    public static int layout116 = 2131493013;
    public static int layout117 = 2131493014;
    public static int layout118 = 2131493015;
    public static int layout119 = 2131493016;
    public static int layout120 = 2131493017;
    public static int layout121 = 2131493018;
    public static int layout122 = 2131493019;
    public static int layout123 = 2131493020;
    public static int layout124 = 2131493021;
    public static int layout125 = 2131493022;
    public static int layout126 = 2131493023;
    public static int layout127 = 2131493024;
    public static int layout128 = 2131493025;
    public static int layout129 = 2131493026;
    public static int layout130 = 2131493027;
    public static int layout131 = 2131493028;
    public static int layout132 = 2131493029;
    public static int layout133 = 2131493030;
    public static int layout134 = 2131493031;
    public static int layout135 = 2131493032;
    public static int layout136 = 2131493033;
    public static int layout137 = 2131493034;
    public static int layout138 = 2131493035;
    public static int layout139 = 2131493036;
    public static int layout140 = 2131493037;
    public static int layout141 = 2131493038;
    public static int layout142 = 2131493039;
    public static int layout143 = 2131493040;
    public static int layout144 = 2131493041;
    public static int layout145 = 2131493042;
    public static int layout146 = 2131493043;
    public static int layout147 = 2131493044;
    public static int layout148 = 2131493045;
    public static int layout149 = 2131493046;
    public static int layout150 = 2131493047;
    public static int layout151 = 2131493048;
    public static int layout152 = 2131493049;
    public static int layout153 = 2131493050;
    public static int layout154 = 2131493051;
    public static int layout155 = 2131493052;
    public static int layout156 = 2131493053;
    public static int layout157 = 2131493054;
    public static int layout158 = 2131493055;
    public static int layout159 = 2131493056;
    public static int layout160 = 2131493057;
    public static int layout161 = 2131493058;
    public static int layout162 = 2131493059;
    public static int layout163 = 2131493060;
    public static int layout164 = 2131493061;
    public static int layout165 = 2131493062;
    public static int layout166 = 2131493063;
    public static int layout167 = 2131493064;
    public static int layout168 = 2131493065;
    public static int layout169 = 2131493066;
    public static int layout170 = 2131493067;
    public static int layout171 = 2131493068;
    public static int layout172 = 2131493069;
    public static int layout173 = 2131493070;
    public static int layout174 = 2131493071;
    public static int layout175 = 2131493072;
    public static int layout176 = 2131493073;
    public static int layout177 = 2131493074;
    public static int layout178 = 2131493075;
    public static int layout179 = 2131493076;
    public static int layout180 = 2131493077;
    public static int layout181 = 2131493078;
    public static int layout182 = 2131493079;
    public static int layout183 = 2131493080;
    public static int layout184 = 2131493081;
    public static int layout185 = 2131493082;
    public static int layout186 = 2131493083;
    public static int layout187 = 2131493084;
    public static int layout188 = 2131493085;
    public static int layout189 = 2131493086;
    public static int layout190 = 2131493087;
    public static int layout191 = 2131493088;
    public static int layout192 = 2131493089;
    public static int layout193 = 2131493090;
    public static int layout194 = 2131493091;
    public static int layout195 = 2131493092;
    public static int layout196 = 2131493093;
    public static int layout197 = 2131493094;
    public static int layout198 = 2131493095;
    public static int layout199 = 2131493096;
    public static int layout200 = 2131493097;
    /**
     * First gap: 2131493098 to 2131493100 are unused, so layout201 is layout200 + 4. The run then
     * continues one apart through layout290 at 2131493190.
     */
    public static int layout201 = 2131493101;
    public static int layout202 = 2131493102;
    public static int layout203 = 2131493103;
    public static int layout204 = 2131493104;
    public static int layout205 = 2131493105;
    public static int layout206 = 2131493106;
    public static int layout207 = 2131493107;
    public static int layout208 = 2131493108;
    public static int layout209 = 2131493109;
    public static int layout210 = 2131493110;
    public static int layout211 = 2131493111;
    public static int layout212 = 2131493112;
    public static int layout213 = 2131493113;
    public static int layout214 = 2131493114;
    public static int layout215 = 2131493115;
    public static int layout216 = 2131493116;
    public static int layout217 = 2131493117;
    public static int layout218 = 2131493118;
    public static int layout219 = 2131493119;
    public static int layout220 = 2131493120;
    public static int layout221 = 2131493121;
    public static int layout222 = 2131493122;
    public static int layout223 = 2131493123;
    public static int layout224 = 2131493124;
    public static int layout225 = 2131493125;
    public static int layout226 = 2131493126;
    public static int layout227 = 2131493127;
    public static int layout228 = 2131493128;
    public static int layout229 = 2131493129;
    public static int layout230 = 2131493130;
    public static int layout231 = 2131493131;
    public static int layout232 = 2131493132;
    public static int layout233 = 2131493133;
    public static int layout234 = 2131493134;
    public static int layout235 = 2131493135;
    public static int layout236 = 2131493136;
    public static int layout237 = 2131493137;
    public static int layout238 = 2131493138;
    public static int layout239 = 2131493139;
    public static int layout240 = 2131493140;
    public static int layout241 = 2131493141;
    public static int layout242 = 2131493142;
    public static int layout243 = 2131493143;
    public static int layout244 = 2131493144;
    public static int layout245 = 2131493145;
    public static int layout246 = 2131493146;
    public static int layout247 = 2131493147;
    public static int layout248 = 2131493148;
    public static int layout249 = 2131493149;
    public static int layout250 = 2131493150;
    public static int layout251 = 2131493151;
    public static int layout252 = 2131493152;
    public static int layout253 = 2131493153;
    public static int layout254 = 2131493154;
    public static int layout255 = 2131493155;
    public static int layout256 = 2131493156;
    public static int layout257 = 2131493157;
    public static int layout258 = 2131493158;
    public static int layout259 = 2131493159;
    public static int layout260 = 2131493160;
    public static int layout261 = 2131493161;
    public static int layout262 = 2131493162;
    public static int layout263 = 2131493163;
    public static int layout264 = 2131493164;
    public static int layout265 = 2131493165;
    public static int layout266 = 2131493166;
    public static int layout267 = 2131493167;
    public static int layout268 = 2131493168;
    public static int layout269 = 2131493169;
    public static int layout270 = 2131493170;
    public static int layout271 = 2131493171;
    public static int layout272 = 2131493172;
    public static int layout273 = 2131493173;
    public static int layout274 = 2131493174;
    public static int layout275 = 2131493175;
    public static int layout276 = 2131493176;
    public static int layout277 = 2131493177;
    public static int layout278 = 2131493178;
    public static int layout279 = 2131493179;
    public static int layout280 = 2131493180;
    public static int layout281 = 2131493181;
    public static int layout282 = 2131493182;
    public static int layout283 = 2131493183;
    public static int layout284 = 2131493184;
    public static int layout285 = 2131493185;
    public static int layout286 = 2131493186;
    public static int layout287 = 2131493187;
    public static int layout288 = 2131493188;
    public static int layout289 = 2131493189;
    public static int layout290 = 2131493190;
    /**
     * Gap of 34: layout291 is 2131493224, against 2131493190 for layout290. layout291 to layout360
     * then run one apart to 2131493293.
     */
    public static int layout291 = 2131493224;
    public static int layout292 = 2131493225;
    public static int layout293 = 2131493226;
    public static int layout294 = 2131493227;
    public static int layout295 = 2131493228;
    public static int layout296 = 2131493229;
    public static int layout297 = 2131493230;
    public static int layout298 = 2131493231;
    public static int layout299 = 2131493232;
    public static int layout300 = 2131493233;
    public static int layout301 = 2131493234;
    public static int layout302 = 2131493235;
    public static int layout303 = 2131493236;
    public static int layout304 = 2131493237;
    public static int layout305 = 2131493238;
    public static int layout306 = 2131493239;
    public static int layout307 = 2131493240;
    public static int layout308 = 2131493241;
    public static int layout309 = 2131493242;
    public static int layout310 = 2131493243;
    public static int layout311 = 2131493244;
    public static int layout312 = 2131493245;
    public static int layout313 = 2131493246;
    public static int layout314 = 2131493247;
    public static int layout315 = 2131493248;
    public static int layout316 = 2131493249;
    public static int layout317 = 2131493250;
    public static int layout318 = 2131493251;
    public static int layout319 = 2131493252;
    public static int layout320 = 2131493253;
    public static int layout321 = 2131493254;
    public static int layout322 = 2131493255;
    public static int layout323 = 2131493256;
    public static int layout324 = 2131493257;
    public static int layout325 = 2131493258;
    public static int layout326 = 2131493259;
    public static int layout327 = 2131493260;
    public static int layout328 = 2131493261;
    public static int layout329 = 2131493262;
    public static int layout330 = 2131493263;
    public static int layout331 = 2131493264;
    public static int layout332 = 2131493265;
    public static int layout333 = 2131493266;
    public static int layout334 = 2131493267;
    public static int layout335 = 2131493268;
    public static int layout336 = 2131493269;
    public static int layout337 = 2131493270;
    public static int layout338 = 2131493271;
    public static int layout339 = 2131493272;
    public static int layout340 = 2131493273;
    public static int layout341 = 2131493274;
    public static int layout342 = 2131493275;
    public static int layout343 = 2131493276;
    public static int layout344 = 2131493277;
    public static int layout345 = 2131493278;
    public static int layout346 = 2131493279;
    public static int layout347 = 2131493280;
    public static int layout348 = 2131493281;
    public static int layout349 = 2131493282;
    public static int layout350 = 2131493283;
    public static int layout351 = 2131493284;
    public static int layout352 = 2131493285;
    public static int layout353 = 2131493286;
    public static int layout354 = 2131493287;
    public static int layout355 = 2131493288;
    public static int layout356 = 2131493289;
    public static int layout357 = 2131493290;
    public static int layout358 = 2131493291;
    public static int layout359 = 2131493292;
    public static int layout360 = 2131493293;
    /**
     * layout361 is 13 above layout360, at 2131493306. layout361 to layout372 form a run of twelve
     * ending at 2131493317.
     */
    public static int layout361 = 2131493306;
    public static int layout362 = 2131493307;
    public static int layout363 = 2131493308;
    public static int layout364 = 2131493309;
    public static int layout365 = 2131493310;
    public static int layout366 = 2131493311;
    public static int layout367 = 2131493312;
    public static int layout368 = 2131493313;
    public static int layout369 = 2131493314;
    public static int layout370 = 2131493315;
    public static int layout371 = 2131493316;
    public static int layout372 = 2131493317;
    /**
     * Another step of 13: layout373 is 2131493330, and layout373 to layout384 form a second run of
     * twelve ending at 2131493341.
     */
    public static int layout373 = 2131493330;
    public static int layout374 = 2131493331;
    public static int layout375 = 2131493332;
    public static int layout376 = 2131493333;
    public static int layout377 = 2131493334;
    public static int layout378 = 2131493335;
    public static int layout379 = 2131493336;
    public static int layout380 = 2131493337;
    public static int layout381 = 2131493338;
    public static int layout382 = 2131493339;
    public static int layout383 = 2131493340;
    public static int layout384 = 2131493341;
    /**
     * The same step of 13 repeats: layout385 is 2131493354, but this run lasts only eight fields,
     * through layout392 at 2131493361.
     */
    public static int layout385 = 2131493354;
    public static int layout386 = 2131493355;
    public static int layout387 = 2131493356;
    public static int layout388 = 2131493357;
    public static int layout389 = 2131493358;
    public static int layout390 = 2131493359;
    public static int layout391 = 2131493360;
    public static int layout392 = 2131493361;
    /**
     * 2131493362 is skipped, so layout393 is layout392 + 2. layout393 to layout553 then run one
     * apart to 2131493523.
     */
    public static int layout393 = 2131493363;
    public static int layout394 = 2131493364;
    public static int layout395 = 2131493365;
    public static int layout396 = 2131493366;
    public static int layout397 = 2131493367;
    public static int layout398 = 2131493368;
    public static int layout399 = 2131493369;
    public static int layout400 = 2131493370;
    public static int layout401 = 2131493371;
    public static int layout402 = 2131493372;
    public static int layout403 = 2131493373;
    public static int layout404 = 2131493374;
    public static int layout405 = 2131493375;
    public static int layout406 = 2131493376;
    public static int layout407 = 2131493377;
    public static int layout408 = 2131493378;
    public static int layout409 = 2131493379;
    public static int layout410 = 2131493380;
    public static int layout411 = 2131493381;
    public static int layout412 = 2131493382;
    public static int layout413 = 2131493383;
    public static int layout414 = 2131493384;
    public static int layout415 = 2131493385;
    public static int layout416 = 2131493386;
    public static int layout417 = 2131493387;
    public static int layout418 = 2131493388;
    public static int layout419 = 2131493389;
    public static int layout420 = 2131493390;
    public static int layout421 = 2131493391;
    public static int layout422 = 2131493392;
    public static int layout423 = 2131493393;
    public static int layout424 = 2131493394;
    public static int layout425 = 2131493395;
    public static int layout426 = 2131493396;
    public static int layout427 = 2131493397;
    public static int layout428 = 2131493398;
    public static int layout429 = 2131493399;
    public static int layout430 = 2131493400;
    public static int layout431 = 2131493401;
    public static int layout432 = 2131493402;
    public static int layout433 = 2131493403;
    public static int layout434 = 2131493404;
    public static int layout435 = 2131493405;
    public static int layout436 = 2131493406;
    public static int layout437 = 2131493407;
    public static int layout438 = 2131493408;
    public static int layout439 = 2131493409;
    public static int layout440 = 2131493410;
    public static int layout441 = 2131493411;
    public static int layout442 = 2131493412;
    public static int layout443 = 2131493413;
    public static int layout444 = 2131493414;
    public static int layout445 = 2131493415;
    public static int layout446 = 2131493416;
    public static int layout447 = 2131493417;
    public static int layout448 = 2131493418;
    public static int layout449 = 2131493419;
    public static int layout450 = 2131493420;
    public static int layout451 = 2131493421;
    public static int layout452 = 2131493422;
    public static int layout453 = 2131493423;
    public static int layout454 = 2131493424;
    public static int layout455 = 2131493425;
    public static int layout456 = 2131493426;
    public static int layout457 = 2131493427;
    public static int layout458 = 2131493428;
    public static int layout459 = 2131493429;
    public static int layout460 = 2131493430;
    public static int layout461 = 2131493431;
    public static int layout462 = 2131493432;
    public static int layout463 = 2131493433;
    public static int layout464 = 2131493434;
    public static int layout465 = 2131493435;
    public static int layout466 = 2131493436;
    public static int layout467 = 2131493437;
    public static int layout468 = 2131493438;
    public static int layout469 = 2131493439;
    public static int layout470 = 2131493440;
    public static int layout471 = 2131493441;
    public static int layout472 = 2131493442;
    public static int layout473 = 2131493443;
    public static int layout474 = 2131493444;
    public static int layout475 = 2131493445;
    public static int layout476 = 2131493446;
    public static int layout477 = 2131493447;
    public static int layout478 = 2131493448;
    public static int layout479 = 2131493449;
    public static int layout480 = 2131493450;
    public static int layout481 = 2131493451;
    public static int layout482 = 2131493452;
    public static int layout483 = 2131493453;
    public static int layout484 = 2131493454;
    public static int layout485 = 2131493455;
    public static int layout486 = 2131493456;
    public static int layout487 = 2131493457;
    public static int layout488 = 2131493458;
    public static int layout489 = 2131493459;
    public static int layout490 = 2131493460;
    public static int layout491 = 2131493461;
    public static int layout492 = 2131493462;
    public static int layout493 = 2131493463;
    public static int layout494 = 2131493464;
    public static int layout495 = 2131493465;
    public static int layout496 = 2131493466;
    public static int layout497 = 2131493467;
    public static int layout498 = 2131493468;
    public static int layout499 = 2131493469;
    public static int layout500 = 2131493470;
    public static int layout501 = 2131493471;
    public static int layout502 = 2131493472;
    public static int layout503 = 2131493473;
    public static int layout504 = 2131493474;
    public static int layout505 = 2131493475;
    public static int layout506 = 2131493476;
    public static int layout507 = 2131493477;
    public static int layout508 = 2131493478;
    public static int layout509 = 2131493479;
    public static int layout510 = 2131493480;
    public static int layout511 = 2131493481;
    public static int layout512 = 2131493482;
    public static int layout513 = 2131493483;
    public static int layout514 = 2131493484;
    public static int layout515 = 2131493485;
    public static int layout516 = 2131493486;
    public static int layout517 = 2131493487;
    public static int layout518 = 2131493488;
    public static int layout519 = 2131493489;
    public static int layout520 = 2131493490;
    public static int layout521 = 2131493491;
    public static int layout522 = 2131493492;
    public static int layout523 = 2131493493;
    public static int layout524 = 2131493494;
    public static int layout525 = 2131493495;
    public static int layout526 = 2131493496;
    public static int layout527 = 2131493497;
    public static int layout528 = 2131493498;
    public static int layout529 = 2131493499;
    public static int layout530 = 2131493500;
    public static int layout531 = 2131493501;
    public static int layout532 = 2131493502;
    public static int layout533 = 2131493503;
    public static int layout534 = 2131493504;
    public static int layout535 = 2131493505;
    public static int layout536 = 2131493506;
    public static int layout537 = 2131493507;
    public static int layout538 = 2131493508;
    public static int layout539 = 2131493509;
    public static int layout540 = 2131493510;
    public static int layout541 = 2131493511;
    public static int layout542 = 2131493512;
    public static int layout543 = 2131493513;
    public static int layout544 = 2131493514;
    public static int layout545 = 2131493515;
    public static int layout546 = 2131493516;
    public static int layout547 = 2131493517;
    public static int layout548 = 2131493518;
    public static int layout549 = 2131493519;
    public static int layout550 = 2131493520;
    public static int layout551 = 2131493521;
    public static int layout552 = 2131493522;
    public static int layout553 = 2131493523;
    /**
     * Gap of 58: layout554 is 2131493581, against 2131493523 for layout553. The longest run in the
     * holder follows: layout554 to layout1119 sit one apart up to 2131494146, which is 566 fields
     * in a row.
     */
    public static int layout554 = 2131493581;
    public static int layout555 = 2131493582;
    public static int layout556 = 2131493583;
    public static int layout557 = 2131493584;
    public static int layout558 = 2131493585;
    public static int layout559 = 2131493586;
    public static int layout560 = 2131493587;
    public static int layout561 = 2131493588;
    public static int layout562 = 2131493589;
    public static int layout563 = 2131493590;
    public static int layout564 = 2131493591;
    public static int layout565 = 2131493592;
    public static int layout566 = 2131493593;
    public static int layout567 = 2131493594;
    public static int layout568 = 2131493595;
    public static int layout569 = 2131493596;
    public static int layout570 = 2131493597;
    public static int layout571 = 2131493598;
    public static int layout572 = 2131493599;
    public static int layout573 = 2131493600;
    public static int layout574 = 2131493601;
    public static int layout575 = 2131493602;
    public static int layout576 = 2131493603;
    public static int layout577 = 2131493604;
    public static int layout578 = 2131493605;
    public static int layout579 = 2131493606;
    public static int layout580 = 2131493607;
    public static int layout581 = 2131493608;
    public static int layout582 = 2131493609;
    public static int layout583 = 2131493610;
    public static int layout584 = 2131493611;
    public static int layout585 = 2131493612;
    public static int layout586 = 2131493613;
    public static int layout587 = 2131493614;
    public static int layout588 = 2131493615;
    public static int layout589 = 2131493616;
    public static int layout590 = 2131493617;
    public static int layout591 = 2131493618;
    public static int layout592 = 2131493619;
    public static int layout593 = 2131493620;
    public static int layout594 = 2131493621;
    public static int layout595 = 2131493622;
    public static int layout596 = 2131493623;
    public static int layout597 = 2131493624;
    public static int layout598 = 2131493625;
    public static int layout599 = 2131493626;
    public static int layout600 = 2131493627;
    public static int layout601 = 2131493628;
    public static int layout602 = 2131493629;
    public static int layout603 = 2131493630;
    public static int layout604 = 2131493631;
    public static int layout605 = 2131493632;
    public static int layout606 = 2131493633;
    public static int layout607 = 2131493634;
    public static int layout608 = 2131493635;
    public static int layout609 = 2131493636;
    public static int layout610 = 2131493637;
    public static int layout611 = 2131493638;
    public static int layout612 = 2131493639;
    public static int layout613 = 2131493640;
    public static int layout614 = 2131493641;
    public static int layout615 = 2131493642;
    public static int layout616 = 2131493643;
    public static int layout617 = 2131493644;
    public static int layout618 = 2131493645;
    public static int layout619 = 2131493646;
    public static int layout620 = 2131493647;
    public static int layout621 = 2131493648;
    public static int layout622 = 2131493649;
    public static int layout623 = 2131493650;
    public static int layout624 = 2131493651;
    public static int layout625 = 2131493652;
    public static int layout626 = 2131493653;
    public static int layout627 = 2131493654;
    public static int layout628 = 2131493655;
    public static int layout629 = 2131493656;
    public static int layout630 = 2131493657;
    public static int layout631 = 2131493658;
    public static int layout632 = 2131493659;
    public static int layout633 = 2131493660;
    public static int layout634 = 2131493661;
    public static int layout635 = 2131493662;
    public static int layout636 = 2131493663;
    public static int layout637 = 2131493664;
    public static int layout638 = 2131493665;
    public static int layout639 = 2131493666;
    public static int layout640 = 2131493667;
    public static int layout641 = 2131493668;
    public static int layout642 = 2131493669;
    public static int layout643 = 2131493670;
    public static int layout644 = 2131493671;
    public static int layout645 = 2131493672;
    public static int layout646 = 2131493673;
    public static int layout647 = 2131493674;
    public static int layout648 = 2131493675;
    public static int layout649 = 2131493676;
    public static int layout650 = 2131493677;
    public static int layout651 = 2131493678;
    public static int layout652 = 2131493679;
    public static int layout653 = 2131493680;
    public static int layout654 = 2131493681;
    public static int layout655 = 2131493682;
    public static int layout656 = 2131493683;
    public static int layout657 = 2131493684;
    public static int layout658 = 2131493685;
    public static int layout659 = 2131493686;
    public static int layout660 = 2131493687;
    public static int layout661 = 2131493688;
    public static int layout662 = 2131493689;
    public static int layout663 = 2131493690;
    public static int layout664 = 2131493691;
    public static int layout665 = 2131493692;
    public static int layout666 = 2131493693;
    public static int layout667 = 2131493694;
    public static int layout668 = 2131493695;
    public static int layout669 = 2131493696;
    public static int layout670 = 2131493697;
    public static int layout671 = 2131493698;
    public static int layout672 = 2131493699;
    public static int layout673 = 2131493700;
    public static int layout674 = 2131493701;
    public static int layout675 = 2131493702;
    public static int layout676 = 2131493703;
    public static int layout677 = 2131493704;
    public static int layout678 = 2131493705;
    public static int layout679 = 2131493706;
    public static int layout680 = 2131493707;
    public static int layout681 = 2131493708;
    public static int layout682 = 2131493709;
    public static int layout683 = 2131493710;
    public static int layout684 = 2131493711;
    public static int layout685 = 2131493712;
    public static int layout686 = 2131493713;
    public static int layout687 = 2131493714;
    public static int layout688 = 2131493715;
    public static int layout689 = 2131493716;
    public static int layout690 = 2131493717;
    public static int layout691 = 2131493718;
    public static int layout692 = 2131493719;
    public static int layout693 = 2131493720;
    public static int layout694 = 2131493721;
    public static int layout695 = 2131493722;
    public static int layout696 = 2131493723;
    public static int layout697 = 2131493724;
    public static int layout698 = 2131493725;
    public static int layout699 = 2131493726;
    public static int layout700 = 2131493727;
    public static int layout701 = 2131493728;
    public static int layout702 = 2131493729;
    public static int layout703 = 2131493730;
    public static int layout704 = 2131493731;
    public static int layout705 = 2131493732;
    public static int layout706 = 2131493733;
    public static int layout707 = 2131493734;
    public static int layout708 = 2131493735;
    public static int layout709 = 2131493736;
    public static int layout710 = 2131493737;
    public static int layout711 = 2131493738;
    public static int layout712 = 2131493739;
    public static int layout713 = 2131493740;
    public static int layout714 = 2131493741;
    public static int layout715 = 2131493742;
    public static int layout716 = 2131493743;
    public static int layout717 = 2131493744;
    public static int layout718 = 2131493745;
    public static int layout719 = 2131493746;
    public static int layout720 = 2131493747;
    public static int layout721 = 2131493748;
    public static int layout722 = 2131493749;
    public static int layout723 = 2131493750;
    public static int layout724 = 2131493751;
    public static int layout725 = 2131493752;
    public static int layout726 = 2131493753;
    public static int layout727 = 2131493754;
    public static int layout728 = 2131493755;
    public static int layout729 = 2131493756;
    public static int layout730 = 2131493757;
    public static int layout731 = 2131493758;
    public static int layout732 = 2131493759;
    public static int layout733 = 2131493760;
    public static int layout734 = 2131493761;
    public static int layout735 = 2131493762;
    public static int layout736 = 2131493763;
    public static int layout737 = 2131493764;
    public static int layout738 = 2131493765;
    public static int layout739 = 2131493766;
    public static int layout740 = 2131493767;
    public static int layout741 = 2131493768;
    public static int layout742 = 2131493769;
    public static int layout743 = 2131493770;
    public static int layout744 = 2131493771;
    public static int layout745 = 2131493772;
    public static int layout746 = 2131493773;
    public static int layout747 = 2131493774;
    public static int layout748 = 2131493775;
    public static int layout749 = 2131493776;
    public static int layout750 = 2131493777;
    public static int layout751 = 2131493778;
    public static int layout752 = 2131493779;
    public static int layout753 = 2131493780;
    public static int layout754 = 2131493781;
    public static int layout755 = 2131493782;
    public static int layout756 = 2131493783;
    public static int layout757 = 2131493784;
    public static int layout758 = 2131493785;
    public static int layout759 = 2131493786;
    public static int layout760 = 2131493787;
    public static int layout761 = 2131493788;
    public static int layout762 = 2131493789;
    public static int layout763 = 2131493790;
    public static int layout764 = 2131493791;
    public static int layout765 = 2131493792;
    public static int layout766 = 2131493793;
    public static int layout767 = 2131493794;
    public static int layout768 = 2131493795;
    public static int layout769 = 2131493796;
    public static int layout770 = 2131493797;
    public static int layout771 = 2131493798;
    public static int layout772 = 2131493799;
    public static int layout773 = 2131493800;
    public static int layout774 = 2131493801;
    public static int layout775 = 2131493802;
    public static int layout776 = 2131493803;
    public static int layout777 = 2131493804;
    public static int layout778 = 2131493805;
    public static int layout779 = 2131493806;
    public static int layout780 = 2131493807;
    public static int layout781 = 2131493808;
    public static int layout782 = 2131493809;
    public static int layout783 = 2131493810;
    public static int layout784 = 2131493811;
    public static int layout785 = 2131493812;
    public static int layout786 = 2131493813;
    public static int layout787 = 2131493814;
    public static int layout788 = 2131493815;
    public static int layout789 = 2131493816;
    public static int layout790 = 2131493817;
    public static int layout791 = 2131493818;
    public static int layout792 = 2131493819;
    public static int layout793 = 2131493820;
    public static int layout794 = 2131493821;
    public static int layout795 = 2131493822;
    public static int layout796 = 2131493823;
    public static int layout797 = 2131493824;
    public static int layout798 = 2131493825;
    public static int layout799 = 2131493826;
    public static int layout800 = 2131493827;
    public static int layout801 = 2131493828;
    public static int layout802 = 2131493829;
    public static int layout803 = 2131493830;
    public static int layout804 = 2131493831;
    public static int layout805 = 2131493832;
    public static int layout806 = 2131493833;
    public static int layout807 = 2131493834;
    public static int layout808 = 2131493835;
    public static int layout809 = 2131493836;
    public static int layout810 = 2131493837;
    public static int layout811 = 2131493838;
    public static int layout812 = 2131493839;
    public static int layout813 = 2131493840;
    public static int layout814 = 2131493841;
    public static int layout815 = 2131493842;
    public static int layout816 = 2131493843;
    public static int layout817 = 2131493844;
    public static int layout818 = 2131493845;
    public static int layout819 = 2131493846;
    public static int layout820 = 2131493847;
    public static int layout821 = 2131493848;
    public static int layout822 = 2131493849;
    public static int layout823 = 2131493850;
    public static int layout824 = 2131493851;
    public static int layout825 = 2131493852;
    public static int layout826 = 2131493853;
    public static int layout827 = 2131493854;
    public static int layout828 = 2131493855;
    public static int layout829 = 2131493856;
    public static int layout830 = 2131493857;
    public static int layout831 = 2131493858;
    public static int layout832 = 2131493859;
    public static int layout833 = 2131493860;
    public static int layout834 = 2131493861;
    public static int layout835 = 2131493862;
    public static int layout836 = 2131493863;
    public static int layout837 = 2131493864;
    public static int layout838 = 2131493865;
    public static int layout839 = 2131493866;
    public static int layout840 = 2131493867;
    public static int layout841 = 2131493868;
    public static int layout842 = 2131493869;
    public static int layout843 = 2131493870;
    public static int layout844 = 2131493871;
    public static int layout845 = 2131493872;
    public static int layout846 = 2131493873;
    public static int layout847 = 2131493874;
    public static int layout848 = 2131493875;
    public static int layout849 = 2131493876;
    public static int layout850 = 2131493877;
    public static int layout851 = 2131493878;
    public static int layout852 = 2131493879;
    public static int layout853 = 2131493880;
    public static int layout854 = 2131493881;
    public static int layout855 = 2131493882;
    public static int layout856 = 2131493883;
    public static int layout857 = 2131493884;
    public static int layout858 = 2131493885;
    public static int layout859 = 2131493886;
    public static int layout860 = 2131493887;
    public static int layout861 = 2131493888;
    public static int layout862 = 2131493889;
    public static int layout863 = 2131493890;
    public static int layout864 = 2131493891;
    public static int layout865 = 2131493892;
    public static int layout866 = 2131493893;
    public static int layout867 = 2131493894;
    public static int layout868 = 2131493895;
    public static int layout869 = 2131493896;
    public static int layout870 = 2131493897;
    public static int layout871 = 2131493898;
    public static int layout872 = 2131493899;
    public static int layout873 = 2131493900;
    public static int layout874 = 2131493901;
    public static int layout875 = 2131493902;
    public static int layout876 = 2131493903;
    public static int layout877 = 2131493904;
    public static int layout878 = 2131493905;
    public static int layout879 = 2131493906;
    public static int layout880 = 2131493907;
    public static int layout881 = 2131493908;
    public static int layout882 = 2131493909;
    public static int layout883 = 2131493910;
    public static int layout884 = 2131493911;
    public static int layout885 = 2131493912;
    public static int layout886 = 2131493913;
    public static int layout887 = 2131493914;
    public static int layout888 = 2131493915;
    public static int layout889 = 2131493916;
    public static int layout890 = 2131493917;
    public static int layout891 = 2131493918;
    public static int layout892 = 2131493919;
    public static int layout893 = 2131493920;
    public static int layout894 = 2131493921;
    public static int layout895 = 2131493922;
    public static int layout896 = 2131493923;
    public static int layout897 = 2131493924;
    public static int layout898 = 2131493925;
    public static int layout899 = 2131493926;
    public static int layout900 = 2131493927;
    public static int layout901 = 2131493928;
    public static int layout902 = 2131493929;
    public static int layout903 = 2131493930;
    public static int layout904 = 2131493931;
    public static int layout905 = 2131493932;
    public static int layout906 = 2131493933;
    public static int layout907 = 2131493934;
    public static int layout908 = 2131493935;
    public static int layout909 = 2131493936;
    public static int layout910 = 2131493937;
    public static int layout911 = 2131493938;
    public static int layout912 = 2131493939;
    public static int layout913 = 2131493940;
    public static int layout914 = 2131493941;
    public static int layout915 = 2131493942;
    public static int layout916 = 2131493943;
    public static int layout917 = 2131493944;
    public static int layout918 = 2131493945;
    public static int layout919 = 2131493946;
    public static int layout920 = 2131493947;
    public static int layout921 = 2131493948;
    public static int layout922 = 2131493949;
    public static int layout923 = 2131493950;
    public static int layout924 = 2131493951;
    public static int layout925 = 2131493952;
    public static int layout926 = 2131493953;
    public static int layout927 = 2131493954;
    public static int layout928 = 2131493955;
    public static int layout929 = 2131493956;
    public static int layout930 = 2131493957;
    public static int layout931 = 2131493958;
    public static int layout932 = 2131493959;
    public static int layout933 = 2131493960;
    public static int layout934 = 2131493961;
    public static int layout935 = 2131493962;
    public static int layout936 = 2131493963;
    public static int layout937 = 2131493964;
    public static int layout938 = 2131493965;
    public static int layout939 = 2131493966;
    public static int layout940 = 2131493967;
    public static int layout941 = 2131493968;
    public static int layout942 = 2131493969;
    public static int layout943 = 2131493970;
    public static int layout944 = 2131493971;
    public static int layout945 = 2131493972;
    public static int layout946 = 2131493973;
    public static int layout947 = 2131493974;
    public static int layout948 = 2131493975;
    public static int layout949 = 2131493976;
    public static int layout950 = 2131493977;
    public static int layout951 = 2131493978;
    public static int layout952 = 2131493979;
    public static int layout953 = 2131493980;
    public static int layout954 = 2131493981;
    public static int layout955 = 2131493982;
    public static int layout956 = 2131493983;
    public static int layout957 = 2131493984;
    public static int layout958 = 2131493985;
    public static int layout959 = 2131493986;
    public static int layout960 = 2131493987;
    public static int layout961 = 2131493988;
    public static int layout962 = 2131493989;
    public static int layout963 = 2131493990;
    public static int layout964 = 2131493991;
    public static int layout965 = 2131493992;
    public static int layout966 = 2131493993;
    public static int layout967 = 2131493994;
    public static int layout968 = 2131493995;
    public static int layout969 = 2131493996;
    public static int layout970 = 2131493997;
    public static int layout971 = 2131493998;
    public static int layout972 = 2131493999;
    public static int layout973 = 2131494000;
    public static int layout974 = 2131494001;
    public static int layout975 = 2131494002;
    public static int layout976 = 2131494003;
    public static int layout977 = 2131494004;
    public static int layout978 = 2131494005;
    public static int layout979 = 2131494006;
    public static int layout980 = 2131494007;
    public static int layout981 = 2131494008;
    public static int layout982 = 2131494009;
    public static int layout983 = 2131494010;
    public static int layout984 = 2131494011;
    public static int layout985 = 2131494012;
    public static int layout986 = 2131494013;
    public static int layout987 = 2131494014;
    public static int layout988 = 2131494015;
    public static int layout989 = 2131494016;
    public static int layout990 = 2131494017;
    public static int layout991 = 2131494018;
    public static int layout992 = 2131494019;
    public static int layout993 = 2131494020;
    public static int layout994 = 2131494021;
    public static int layout995 = 2131494022;
    public static int layout996 = 2131494023;
    public static int layout997 = 2131494024;
    public static int layout998 = 2131494025;
    public static int layout999 = 2131494026;
    public static int layout1000 = 2131494027;
    public static int layout1001 = 2131494028;
    public static int layout1002 = 2131494029;
    public static int layout1003 = 2131494030;
    public static int layout1004 = 2131494031;
    public static int layout1005 = 2131494032;
    public static int layout1006 = 2131494033;
    public static int layout1007 = 2131494034;
    public static int layout1008 = 2131494035;
    public static int layout1009 = 2131494036;
    public static int layout1010 = 2131494037;
    public static int layout1011 = 2131494038;
    public static int layout1012 = 2131494039;
    public static int layout1013 = 2131494040;
    public static int layout1014 = 2131494041;
    public static int layout1015 = 2131494042;
    public static int layout1016 = 2131494043;
    public static int layout1017 = 2131494044;
    public static int layout1018 = 2131494045;
    public static int layout1019 = 2131494046;
    public static int layout1020 = 2131494047;
    public static int layout1021 = 2131494048;
    public static int layout1022 = 2131494049;
    public static int layout1023 = 2131494050;
    public static int layout1024 = 2131494051;
    public static int layout1025 = 2131494052;
    public static int layout1026 = 2131494053;
    public static int layout1027 = 2131494054;
    public static int layout1028 = 2131494055;
    public static int layout1029 = 2131494056;
    public static int layout1030 = 2131494057;
    public static int layout1031 = 2131494058;
    public static int layout1032 = 2131494059;
    public static int layout1033 = 2131494060;
    public static int layout1034 = 2131494061;
    public static int layout1035 = 2131494062;
    public static int layout1036 = 2131494063;
    public static int layout1037 = 2131494064;
    public static int layout1038 = 2131494065;
    public static int layout1039 = 2131494066;
    public static int layout1040 = 2131494067;
    public static int layout1041 = 2131494068;
    public static int layout1042 = 2131494069;
    public static int layout1043 = 2131494070;
    public static int layout1044 = 2131494071;
    public static int layout1045 = 2131494072;
    public static int layout1046 = 2131494073;
    public static int layout1047 = 2131494074;
    public static int layout1048 = 2131494075;
    public static int layout1049 = 2131494076;
    public static int layout1050 = 2131494077;
    public static int layout1051 = 2131494078;
    public static int layout1052 = 2131494079;
    public static int layout1053 = 2131494080;
    public static int layout1054 = 2131494081;
    public static int layout1055 = 2131494082;
    public static int layout1056 = 2131494083;
    public static int layout1057 = 2131494084;
    public static int layout1058 = 2131494085;
    public static int layout1059 = 2131494086;
    public static int layout1060 = 2131494087;
    public static int layout1061 = 2131494088;
    public static int layout1062 = 2131494089;
    public static int layout1063 = 2131494090;
    public static int layout1064 = 2131494091;
    public static int layout1065 = 2131494092;
    public static int layout1066 = 2131494093;
    public static int layout1067 = 2131494094;
    public static int layout1068 = 2131494095;
    public static int layout1069 = 2131494096;
    public static int layout1070 = 2131494097;
    public static int layout1071 = 2131494098;
    public static int layout1072 = 2131494099;
    public static int layout1073 = 2131494100;
    public static int layout1074 = 2131494101;
    public static int layout1075 = 2131494102;
    public static int layout1076 = 2131494103;
    public static int layout1077 = 2131494104;
    public static int layout1078 = 2131494105;
    public static int layout1079 = 2131494106;
    public static int layout1080 = 2131494107;
    public static int layout1081 = 2131494108;
    public static int layout1082 = 2131494109;
    public static int layout1083 = 2131494110;
    public static int layout1084 = 2131494111;
    public static int layout1085 = 2131494112;
    public static int layout1086 = 2131494113;
    public static int layout1087 = 2131494114;
    public static int layout1088 = 2131494115;
    public static int layout1089 = 2131494116;
    public static int layout1090 = 2131494117;
    public static int layout1091 = 2131494118;
    public static int layout1092 = 2131494119;
    public static int layout1093 = 2131494120;
    public static int layout1094 = 2131494121;
    public static int layout1095 = 2131494122;
    public static int layout1096 = 2131494123;
    public static int layout1097 = 2131494124;
    public static int layout1098 = 2131494125;
    public static int layout1099 = 2131494126;
    public static int layout1100 = 2131494127;
    public static int layout1101 = 2131494128;
    public static int layout1102 = 2131494129;
    public static int layout1103 = 2131494130;
    public static int layout1104 = 2131494131;
    public static int layout1105 = 2131494132;
    public static int layout1106 = 2131494133;
    public static int layout1107 = 2131494134;
    public static int layout1108 = 2131494135;
    public static int layout1109 = 2131494136;
    public static int layout1110 = 2131494137;
    public static int layout1111 = 2131494138;
    public static int layout1112 = 2131494139;
    public static int layout1113 = 2131494140;
    public static int layout1114 = 2131494141;
    public static int layout1115 = 2131494142;
    public static int layout1116 = 2131494143;
    public static int layout1117 = 2131494144;
    public static int layout1118 = 2131494145;
    public static int layout1119 = 2131494146;
    /**
     * Last gap: 2131494147 to 2131494149 are unused, so layout1120 is layout1119 + 4. layout1120
     * to layout1123 end the holder at 2131494153.
     */
    public static int layout1120 = 2131494150;
    public static int layout1121 = 2131494151;
    public static int layout1122 = 2131494152;
    /**
     * Largest LayoutIds value, 2131494153; every StyleIds value is above it.
     */
    public static int layout1123 = 2131494153;
  }

  /**
   * Sixteen ids with no long runs. Only four pairs of neighbours are one apart (style1 and style2,
   * style3 and style4, style8 and style9, style12 and style13). Other steps range from 2 up to
   * 498, the gap between style9 and style10.
   */
  public static final class StyleIds {
    /**
     * Private; StyleIds is read only through its sixteen static fields, which its static
     * initializer assigns in declaration order.
     */
    private StyleIds() {}

    /**
     * Smallest StyleIds value, 2131820721; the next field follows it by one.
     */
    public static int style1 = 2131820721;
    public static int style2 = 2131820722;
    public static int style3 = 2131820818;
    public static int style4 = 2131820819;
    /**
     * style5 stands alone: it is 58 above style4 and 395 below style6.
     */
    public static int style5 = 2131820877;
    public static int style6 = 2131821272;
    public static int style7 = 2131821274;
    public static int style8 = 2131821309;
    public static int style9 = 2131821310;
    /**
     * style10 is 2131821808, 498 above style9; this is the widest step in StyleIds.
     */
    public static int style10 = 2131821808;
    public static int style11 = 2131821819;
    public static int style12 = 2131822048;
    public static int style13 = 2131822049;
    public static int style14 = 2131822196;
    public static int style15 = 2131822239;
    /**
     * Largest StyleIds value, 2131822242, 3 above style15 and below every ThemeIds value.
     */
    public static int style16 = 2131822242;
  }

  /**
   * Twenty-eight ids. Only theme3 to theme25 form an unbroken run, from 2131886338 to 2131886360;
   * the values on either side of it are further apart.
   */
  public static final class ThemeIds {
    /**
     * Private; like every holder here, ThemeIds exists only to scope its static fields.
     */
    private ThemeIds() {}

    /**
     * Smallest ThemeIds value, 231 below theme2.
     */
    public static int theme1 = 2131886099;
    public static int theme2 = 2131886330;
    /**
     * theme3 is 8 above theme2 and opens the run of 23 fields that are one apart.
     */
    public static int theme3 = 2131886338;
    public static int theme4 = 2131886339;
    public static int theme5 = 2131886340;
    public static int theme6 = 2131886341;
    public static int theme7 = 2131886342;
    public static int theme8 = 2131886343;
    public static int theme9 = 2131886344;
    public static int theme10 = 2131886345;
    public static int theme11 = 2131886346;
    public static int theme12 = 2131886347;
    public static int theme13 = 2131886348;
    public static int theme14 = 2131886349;
    public static int theme15 = 2131886350;
    public static int theme16 = 2131886351;
    public static int theme17 = 2131886352;
    public static int theme18 = 2131886353;
    public static int theme19 = 2131886354;
    public static int theme20 = 2131886355;
    public static int theme21 = 2131886356;
    public static int theme22 = 2131886357;
    public static int theme23 = 2131886358;
    public static int theme24 = 2131886359;
    public static int theme25 = 2131886360;
    /**
     * After the run, theme26 is 5 above theme25, and theme27 is 3 above theme26.
     */
    public static int theme26 = 2131886365;
    public static int theme27 = 2131886368;
    /**
     * theme28, 2131886809, is the largest value among all the scalar holders, 441 above theme27.
     */
    public static int theme28 = 2131886809;
  }

  // Resource IDs of styleables.
  public static final class StyleableIds {
    /**
     * Unlike the other holders, this one keeps a count and an array rather than one int per entry.
     * The array field is public, static and not final, and Java arrays are mutable, so any caller
     * can replace the array or overwrite its element, and every other reader sees the change. Its
     * single element is the same number as BoolIds.bool1.
     */
    private StyleableIds() {}

    /**
     * Has no initializer, so Java sets it to 0 when StyleableIds is initialized. It is a separate
     * field, not computed from styleableIds.length, and changes only if some code assigns it.
     */
    public static int styleableCount;

    // Attribute ids of the styleable.
    public static int[] styleableIds = new int[] {
      2130903481,
    };
  }
}

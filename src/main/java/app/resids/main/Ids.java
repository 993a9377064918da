/*
 * Fixed int IDs grouped into nested classes by kind. StyleableIds pairs five int arrays of
 * attribute IDs, some equal to AttrIds constants, with index constants that are positions into
 * those arrays, so any index used must stay below its array's length. The single int fields are
 * compile-time constants that get copied into code reading them, so changing a value takes effect
 * there only after recompiling.
 */
package app.resids.main;

public final class Ids {

    public static final class IntegerIds {

        public static final int integer0 = 2131427421;
    }

    public static final class DimenIds {

        /**
         * dimen0 to dimen6 are seven consecutive values, 2131165311 to 2131165317.
         */
        public static final int dimen0 = 2131165311;

        public static final int dimen1 = 2131165312;

        public static final int dimen2 = 2131165313;

        public static final int dimen3 = 2131165314;

        public static final int dimen4 = 2131165315;

        public static final int dimen5 = 2131165316;

        public static final int dimen6 = 2131165317;

        /**
         * dimen7 to dimen21 are a second consecutive run of fifteen, 2131166025 to 2131166039.
         */
        public static final int dimen7 = 2131166025;

        public static final int dimen8 = 2131166026;

        public static final int dimen9 = 2131166027;

        public static final int dimen10 = 2131166028;

        public static final int dimen11 = 2131166029;

        public static final int dimen12 = 2131166030;

        public static final int dimen13 = 2131166031;

        public static final int dimen14 = 2131166032;

        public static final int dimen15 = 2131166033;

        public static final int dimen16 = 2131166034;

        public static final int dimen17 = 2131166035;

        public static final int dimen18 = 2131166036;

        public static final int dimen19 = 2131166037;

        public static final int dimen20 = 2131166038;

        public static final int dimen21 = 2131166039;
    }

    public static final class BoolIds {

        /**
         * bool0 and bool1 are consecutive, as are bool2 and bool3; the two pairs lie in separate
         * ranges.
         */
        public static final int bool0 = 2131099676;

        public static final int bool1 = 2131099677;

        public static final int bool2 = 2131100537;

        public static final int bool3 = 2131100538;
    }

    /**
     * Every array is kept in ascending order; inserting or removing a value shifts the position of
     * each later value, so the index constants for that array must be renumbered with it.
     */
    public static final class StyleableIds {

        /**
         * Five values; the fourth equals AttrIds.attr10, the others are not defined in this file,
         * and the first also opens styleableArray4.
         */
        public static final int[] styleableArray0 = new int[]{
                16843173,
                16843551,
                16844359,
                2130968641,
                2130969382};

        /**
         * AttrIds attr1 to attr6 in order, then 2130969247, which has no AttrIds constant.
         */
        public static final int[] styleableArray1 = new int[]{
                2130969241,
                2130969242,
                2130969243,
                2130969244,
                2130969245,
                2130969246,
                2130969247};

        /**
         * Ten values: five not defined here, then attr0, attr7, attr8, attr9 and attr11.
         */
        public static final int[] styleableArray2 = new int[]{
                16844082,
                16844083,
                16844095,
                16844143,
                16844144,
                2130969239,
                2130969248,
                2130969249,
                2130969250,
                2130970103};

        /**
         * Twelve values, none defined in this file; the only array long enough for index 11.
         */
        public static final int[] styleableArray3 = new int[]{
                16843165,
                16843166,
                16843169,
                16843170,
                16843171,
                16843172,
                16843265,
                16843275,
                16844048,
                16844049,
                16844050,
                16844051};

        /**
         * Two values, so only indices 0 and 1 fall inside it.
         */
        public static final int[] styleableArray4 = new int[]{
                16843173,
                16844052};

        /**
         * styleable0 to styleable11 count 0 to 11, declared out of order; a run of twelve,
         * matching only styleableArray3's length.
         */
        public static final int styleable1 = 1;

        public static final int styleable0 = 0;

        public static final int styleable2 = 2;

        public static final int styleable3 = 3;

        public static final int styleable4 = 4;

        public static final int styleable5 = 5;

        public static final int styleable6 = 6;

        public static final int styleable8 = 8;

        public static final int styleable9 = 9;

        public static final int styleable7 = 7;

        public static final int styleable10 = 10;

        public static final int styleable11 = 11;

        /**
         * The counter restarts at 0 four more times, giving runs of 2, 5, 7 and 10 (styleable12 to
         * 13, 14 to 18, 19 to 25, 26 to 35), the lengths of styleableArray4, 0, 1 and 2.
         */
        public static final int styleable12 = 0;

        public static final int styleable13 = 1;

        public static final int styleable14 = 0;

        public static final int styleable15 = 1;

        public static final int styleable16 = 2;

        public static final int styleable17 = 3;

        public static final int styleable18 = 4;

        public static final int styleable19 = 0;

        public static final int styleable20 = 1;

        public static final int styleable21 = 2;

        public static final int styleable22 = 3;

        public static final int styleable23 = 4;

        public static final int styleable24 = 5;

        public static final int styleable25 = 6;

        /**
         * Index 9 at the end of this run fits only styleableArray2 and styleableArray3.
         */
        public static final int styleable26 = 0;

        public static final int styleable27 = 1;

        public static final int styleable28 = 2;

        public static final int styleable29 = 3;

        public static final int styleable30 = 4;

        public static final int styleable31 = 5;

        public static final int styleable32 = 6;

        public static final int styleable33 = 7;

        public static final int styleable34 = 8;

        public static final int styleable35 = 9;
    }

    /**
     * Values ascend in declaration order but names do not: the first 33 values, 2131361813 to
     * 2131361845, are consecutive and go to view26, the even names up to view56, view57 to view66,
     * then view0 to view6.
     */
    public static final class ViewIds {

        public static final int view26 = 2131361813;

        public static final int view28 = 2131361814;

        public static final int view30 = 2131361815;

        public static final int view32 = 2131361816;

        public static final int view34 = 2131361817;

        public static final int view36 = 2131361818;

        public static final int view38 = 2131361819;

        public static final int view40 = 2131361820;

        public static final int view42 = 2131361821;

        public static final int view44 = 2131361822;

        public static final int view46 = 2131361823;

        public static final int view48 = 2131361824;

        public static final int view50 = 2131361825;

        public static final int view52 = 2131361826;

        public static final int view54 = 2131361827;

        public static final int view56 = 2131361828;

        public static final int view57 = 2131361829;

        public static final int view58 = 2131361830;

        public static final int view59 = 2131361831;

        public static final int view60 = 2131361832;

        public static final int view61 = 2131361833;

        public static final int view62 = 2131361834;

        public static final int view63 = 2131361835;

        public static final int view64 = 2131361836;

        public static final int view65 = 2131361837;

        public static final int view66 = 2131361838;

        public static final int view0 = 2131361839;

        public static final int view1 = 2131361840;

        public static final int view2 = 2131361841;

        public static final int view3 = 2131361842;

        public static final int view4 = 2131361843;

        public static final int view5 = 2131361844;

        public static final int view6 = 2131361845;

        /**
         * From view7 on, values leave gaps, so adjacent names need not be adjacent IDs.
         */
        public static final int view7 = 2131361857;

        public static final int view8 = 2131361859;

        public static final int view9 = 2131361860;

        public static final int view10 = 2131361866;

        public static final int view11 = 2131361867;

        public static final int view12 = 2131361897;

        public static final int view13 = 2131361922;

        public static final int view14 = 2131361977;

        public static final int view15 = 2131362047;

        public static final int view16 = 2131362126;

        public static final int view17 = 2131362172;

        public static final int view18 = 2131362174;

        public static final int view19 = 2131362212;

        public static final int view20 = 2131362222;

        public static final int view21 = 2131362250;

        public static final int view22 = 2131362251;

        public static final int view23 = 2131362364;

        public static final int view24 = 2131362366;

        public static final int view25 = 2131362367;

        /**
         * From here only odd names, view27 to view55, continue the ascending values.
         */
        public static final int view27 = 2131362368;

        public static final int view29 = 2131362464;

        public static final int view31 = 2131362465;

        public static final int view33 = 2131362570;

        public static final int view35 = 2131362571;

        public static final int view37 = 2131362572;

        public static final int view39 = 2131362573;

        public static final int view41 = 2131362577;

        public static final int view43 = 2131362579;

        public static final int view45 = 2131362580;

        public static final int view47 = 2131362581;

        public static final int view49 = 2131362585;

        public static final int view51 = 2131362586;

        public static final int view53 = 2131362617;

        public static final int view55 = 2131362620;
    }

    /**
     * Declared out of value order; string0 to string4 lie between 2132017735 and 2132017743, while
     * string5 and string6 are two consecutive values in a higher range.
     */
    public static final class StringIds {

        public static final int string1 = 2132017736;

        public static final int string3 = 2132017741;

        public static final int string5 = 2132018118;

        public static final int string0 = 2132017735;

        public static final int string2 = 2132017738;

        public static final int string4 = 2132017743;

        public static final int string6 = 2132018119;
    }

    /**
     * drawable0 to drawable7 run consecutively from 2131231221 to 2131231228; 2131231229 has no
     * constant, and drawable8 to drawable11 continue from 2131231230 to 2131231233.
     */
    public static final class DrawableIds {

        public static final int drawable8 = 2131231230;

        public static final int drawable10 = 2131231232;

        public static final int drawable0 = 2131231221;

        public static final int drawable2 = 2131231223;

        public static final int drawable4 = 2131231225;

        public static final int drawable6 = 2131231227;

        public static final int drawable9 = 2131231231;

        public static final int drawable11 = 2131231233;

        public static final int drawable1 = 2131231222;

        public static final int drawable3 = 2131231224;

        public static final int drawable5 = 2131231226;

        public static final int drawable7 = 2131231228;
    }

    /**
     * attr0 to attr9 ascend with their names, but attr10 is the smallest value here and attr11 the
     * largest; 2130969240 and 2130969247 fall inside the run without a constant.
     */
    public static final class AttrIds {

        public static final int attr10 = 2130968641;

        public static final int attr0 = 2130969239;

        public static final int attr1 = 2130969241;

        public static final int attr2 = 2130969242;

        public static final int attr3 = 2130969243;

        public static final int attr4 = 2130969244;

        public static final int attr5 = 2130969245;

        public static final int attr6 = 2130969246;

        public static final int attr7 = 2130969248;

        public static final int attr8 = 2130969249;

        public static final int attr9 = 2130969250;

        public static final int attr11 = 2130970103;
    }

    public static final class RawIds {

        public static final int raw0 = 2131954087;
    }

    /**
     * Ascending with their names; layout1 and layout2, layout3 and layout4, layout5 and layout6
     * are consecutive pairs.
     */
    public static final class LayoutIds {

        public static final int layout0 = 2131558447;

        public static final int layout1 = 2131558526;

        public static final int layout2 = 2131558527;

        public static final int layout3 = 2131558534;

        public static final int layout4 = 2131558535;

        public static final int layout5 = 2131558539;

        public static final int layout6 = 2131558540;
    }
}

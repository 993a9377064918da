/*
 * Groups integer resource ids into one nested class per kind. The res_ constants are named after
 * their own values in hexadecimal, and within a group the ids share their upper digits, such as
 * 7f06 for the booleans and 7f07 for the dimensions. StyleableIds pairs attribute arrays with
 * index constants into them.
 */
package resourceids;

/**
 * All fields are static final ints or int arrays with constant initializers. javac copies the int
 * constants into the classes that use them, so a changed value reaches those classes only after
 * they are recompiled. The arrays are not copied this way; each is one shared, mutable object.
 */
public final class ResourceIds {

    public static final class BoolIds {
        /**
         * Naming example: 0x7f060379 is 2130706432 + 394105 = 2131100537, the value given.
         */
        public static final int res_7f060379 = 2131100537;

        public static final int res_7f06037a = 2131100538;

        /**
         * Ids need not be consecutive: 7f06037a is followed by 7f06038e, a step of 20 in the
         * value.
         */
        public static final int res_7f06038e = 2131100558;

        public static final int res_7f060390 = 2131100560;
    }

    public static final class DimenIds {
        /**
         * The first seven dimensions run from 7f07007f to 7f070085, one apart each; the remaining
         * fifteen run from 7f070349 to 7f070357.
         */
        public static final int res_7f07007f = 2131165311;

        public static final int res_7f070080 = 2131165312;

        public static final int res_7f070081 = 2131165313;

        public static final int res_7f070082 = 2131165314;

        public static final int res_7f070083 = 2131165315;

        public static final int res_7f070084 = 2131165316;

        public static final int res_7f070085 = 2131165317;

        /**
         * Gap between the two runs: 2131166025 − 2131165317 = 708, which equals 0x349 − 0x85.
         */
        public static final int res_7f070349 = 2131166025;

        public static final int res_7f07034a = 2131166026;

        public static final int res_7f07034b = 2131166027;

        public static final int res_7f07034c = 2131166028;

        public static final int res_7f07034d = 2131166029;

        public static final int res_7f07034e = 2131166030;

        public static final int res_7f07034f = 2131166031;

        public static final int res_7f070350 = 2131166032;

        public static final int res_7f070351 = 2131166033;

        public static final int res_7f070352 = 2131166034;

        public static final int res_7f070353 = 2131166035;

        public static final int res_7f070354 = 2131166036;

        public static final int res_7f070355 = 2131166037;

        public static final int res_7f070356 = 2131166038;

        public static final int res_7f070357 = 2131166039;
    }

    public static final class DrawableIds {
        /**
         * Drawable ids sit in the 7f08 range, from 7f0801f5 up to 7f080201.
         */
        public static final int res_7f0801f5 = 2131231221;

        public static final int res_7f0801f6 = 2131231222;

        public static final int res_7f0801f7 = 2131231223;

        public static final int res_7f0801f8 = 2131231224;

        public static final int res_7f0801f9 = 2131231225;

        public static final int res_7f0801fa = 2131231226;

        public static final int res_7f0801fb = 2131231227;

        public static final int res_7f0801fc = 2131231228;

        public static final int res_7f0801fe = 2131231230;

        public static final int res_7f0801ff = 2131231231;

        public static final int res_7f080200 = 2131231232;

        public static final int res_7f080201 = 2131231233;
    }

    public static final class LayoutIds {
        /**
         * The single layout id; 2131427421 is 0x7f0b005d.
         */
        public static final int res_7f0b005d = 2131427421;
    }

    public static final class PluralIds {
        /**
         * Plural ids share 7f0d; 7f0d007e and 7f0d007f are an adjacent pair, as are 7f0d0086 and
         * 7f0d0087.
         */
        public static final int res_7f0d002f = 2131558447;

        public static final int res_7f0d007e = 2131558526;

        public static final int res_7f0d007f = 2131558527;

        public static final int res_7f0d0086 = 2131558534;

        public static final int res_7f0d0087 = 2131558535;

        public static final int res_7f0d008b = 2131558539;

        public static final int res_7f0d008c = 2131558540;
    }

    public static final class RawIds {
        /**
         * One raw id, 7f1309a7.
         */
        public static final int res_7f1309a7 = 2131954087;
    }

    public static final class StyleIds {
        /**
         * Style ids share 7f14; the first five lie between 7f140247 and 7f14024f, and the last two
         * are 7f1403c6 and 7f1403c7.
         */
        public static final int res_7f140247 = 2132017735;

        public static final int res_7f140248 = 2132017736;

        public static final int res_7f14024a = 2132017738;

        public static final int res_7f14024d = 2132017741;

        public static final int res_7f14024f = 2132017743;

        public static final int res_7f1403c6 = 2132018118;

        public static final int res_7f1403c7 = 2132018119;
    }

    /** Attribute id arrays, each followed by the offsets of its entries. */
    public static final class StyleableIds {

        /**
         * attrs2_0 and attrs2_1 index this two-entry array, so attrs2[attrs2_1] is 16844052.
         */
        public static final int[] attrs2 = {16843173, 16844052};

        public static final int attrs2_0 = 0;

        public static final int attrs2_1 = 1;

        /**
         * In every array here the values ascend, and each offset constant equals its entry's
         * position. Inserting a value shifts the positions after it, so the offsets must be
         * renumbered with it. Here the first three entries are below 2130706432, the start of the
         * 7f range, and attrs5[attrs5_3] is 2130968641, the same value as AttrIds.res_7f040041.
         */
        public static final int[] attrs5 = {16843173, 16843551, 16844359, 2130968641, 2130969382};

        public static final int attrs5_0 = 0;

        public static final int attrs5_1 = 1;

        public static final int attrs5_2 = 2;

        public static final int attrs5_3 = 3;

        public static final int attrs5_4 = 4;

        /**
         * Seven consecutive values, 2130969241 to 2130969247; the first six equal AttrIds
         * res_7f040299 to res_7f04029e.
         */
        public static final int[] attrs7 = {2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246,
            2130969247};

        /**
         * attrs7_k is k for k from 0 to 6, matching the array length of seven.
         */
        public static final int attrs7_0 = 0;

        public static final int attrs7_1 = 1;

        public static final int attrs7_2 = 2;

        public static final int attrs7_3 = 3;

        public static final int attrs7_4 = 4;

        public static final int attrs7_5 = 5;

        public static final int attrs7_6 = 6;

        /**
         * Ten entries: five below the 7f range, then 2130969239 (AttrIds.res_7f040297), 2130969248
         * to 2130969250 (res_7f0402a0 to res_7f0402a2) and 2130970103 (res_7f0405f7).
         */
        public static final int[] attrs10 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969239, 2130969248,
            2130969249, 2130969250, 2130970103};

        public static final int attrs10_0 = 0;

        public static final int attrs10_1 = 1;

        public static final int attrs10_2 = 2;

        public static final int attrs10_3 = 3;

        public static final int attrs10_4 = 4;

        public static final int attrs10_5 = 5;

        public static final int attrs10_6 = 6;

        public static final int attrs10_7 = 7;

        public static final int attrs10_8 = 8;

        /**
         * attrs10_9 is the last valid offset; attrs10[attrs10_9] is 2130970103.
         */
        public static final int attrs10_9 = 9;

        /**
         * Twelve entries, all below the 7f range, indexed by attrs12_0 to attrs12_11.
         */
        public static final int[] attrs12 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
            16843275, 16844048, 16844049, 16844050, 16844051};

        public static final int attrs12_0 = 0;

        public static final int attrs12_1 = 1;

        public static final int attrs12_2 = 2;

        public static final int attrs12_3 = 3;

        public static final int attrs12_4 = 4;

        public static final int attrs12_5 = 5;

        public static final int attrs12_6 = 6;

        public static final int attrs12_7 = 7;

        public static final int attrs12_8 = 8;

        public static final int attrs12_9 = 9;

        public static final int attrs12_10 = 10;

        public static final int attrs12_11 = 11;
    }

    public static final class AttrIds {
        /**
         * Attribute ids in the 7f04 range. The StyleableIds arrays repeat several of these values
         * as literal numbers, so a change here is not carried over to them.
         */
        public static final int res_7f040041 = 2130968641;

        /**
         * The same value is attrs10[5].
         */
        public static final int res_7f040297 = 2130969239;

        public static final int res_7f040299 = 2130969241;

        public static final int res_7f04029a = 2130969242;

        public static final int res_7f04029b = 2130969243;

        public static final int res_7f04029c = 2130969244;

        public static final int res_7f04029d = 2130969245;

        public static final int res_7f04029e = 2130969246;

        public static final int res_7f0402a0 = 2130969248;

        public static final int res_7f0402a1 = 2130969249;

        public static final int res_7f0402a2 = 2130969250;

        /**
         * Also the last entry of attrs10.
         */
        public static final int res_7f0405f7 = 2130970103;
    }

    public static final class ViewIds {
        /**
         * View ids in the 7f0a range, not declared in numeric order: for instance, res_7f0a0015
         * comes between res_7f0a023f and res_7f0a0240. Declaration order has no effect on the
         * values.
         */
        public static final int res_7f0a002f = 2131361839;

        public static final int res_7f0a0030 = 2131361840;

        public static final int res_7f0a0031 = 2131361841;

        public static final int res_7f0a0032 = 2131361842;

        public static final int res_7f0a0033 = 2131361843;

        public static final int res_7f0a0034 = 2131361844;

        public static final int res_7f0a0035 = 2131361845;

        public static final int res_7f0a0041 = 2131361857;

        public static final int res_7f0a0043 = 2131361859;

        public static final int res_7f0a0044 = 2131361860;

        public static final int res_7f0a004a = 2131361866;

        public static final int res_7f0a004b = 2131361867;

        public static final int res_7f0a0069 = 2131361897;

        public static final int res_7f0a0082 = 2131361922;

        public static final int res_7f0a00b9 = 2131361977;

        /**
         * Values grow with the hexadecimal suffix: res_7f0a00ff is 2131362047, and res_7f0a014e,
         * 79 further on, is 2131362126.
         */
        public static final int res_7f0a00ff = 2131362047;

        public static final int res_7f0a014e = 2131362126;

        public static final int res_7f0a017c = 2131362172;

        public static final int res_7f0a017e = 2131362174;

        public static final int res_7f0a01a4 = 2131362212;

        public static final int res_7f0a01ae = 2131362222;

        public static final int res_7f0a01ca = 2131362250;

        public static final int res_7f0a01cb = 2131362251;

        public static final int res_7f0a023c = 2131362364;

        public static final int res_7f0a023e = 2131362366;

        public static final int res_7f0a023f = 2131362367;

        /**
         * From here the small ids 7f0a0015 to 7f0a002e alternate with larger ones up to 7f0a033c,
         * after which only small ones remain. Together with res_7f0a002f to res_7f0a0035 at the
         * top, the small ids cover 7f0a0015 to 7f0a0035 without a gap.
         */
        public static final int res_7f0a0015 = 2131361813;

        public static final int res_7f0a0240 = 2131362368;

        public static final int res_7f0a0016 = 2131361814;

        public static final int res_7f0a02a0 = 2131362464;

        public static final int res_7f0a0017 = 2131361815;

        public static final int res_7f0a02a1 = 2131362465;

        public static final int res_7f0a0018 = 2131361816;

        public static final int res_7f0a030a = 2131362570;

        public static final int res_7f0a0019 = 2131361817;

        public static final int res_7f0a030b = 2131362571;

        public static final int res_7f0a001a = 2131361818;

        public static final int res_7f0a030c = 2131362572;

        public static final int res_7f0a001b = 2131361819;

        public static final int res_7f0a030d = 2131362573;

        public static final int res_7f0a001c = 2131361820;

        public static final int res_7f0a0311 = 2131362577;

        public static final int res_7f0a001d = 2131361821;

        public static final int res_7f0a0313 = 2131362579;

        public static final int res_7f0a001e = 2131361822;

        public static final int res_7f0a0314 = 2131362580;

        public static final int res_7f0a001f = 2131361823;

        public static final int res_7f0a0315 = 2131362581;

        public static final int res_7f0a0020 = 2131361824;

        public static final int res_7f0a0319 = 2131362585;

        public static final int res_7f0a0021 = 2131361825;

        public static final int res_7f0a031a = 2131362586;

        public static final int res_7f0a0022 = 2131361826;

        public static final int res_7f0a0339 = 2131362617;

        public static final int res_7f0a0023 = 2131361827;

        public static final int res_7f0a033c = 2131362620;

        public static final int res_7f0a0024 = 2131361828;

        public static final int res_7f0a0025 = 2131361829;

        public static final int res_7f0a0026 = 2131361830;

        public static final int res_7f0a0027 = 2131361831;

        public static final int res_7f0a0028 = 2131361832;

        public static final int res_7f0a0029 = 2131361833;

        public static final int res_7f0a002a = 2131361834;

        public static final int res_7f0a002b = 2131361835;

        public static final int res_7f0a002c = 2131361836;

        public static final int res_7f0a002d = 2131361837;

        /**
         * Value check for the last entry: 0x7f0a002e is 2130706432 + 655360 + 46 = 2131361838.
         */
        public static final int res_7f0a002e = 2131361838;
    }
}

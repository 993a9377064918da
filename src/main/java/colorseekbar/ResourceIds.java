/*
 * Holds fixed integer identifiers as public static final constants, grouped into nested holder
 * classes by kind, with no methods and no changing state. Each scalar constant's name ends in its
 * own value written in hex, so a name and its number must be edited together. The StyleableRes
 * group adds int arrays of identifiers plus index constants giving each identifier's position in
 * its array, and a value is read by pairing an array with one of its own indices. The scalar
 * constants are compile-time constants, so the Java compiler copies their values into classes that
 * use them, and a changed value reaches those classes only after they are recompiled.
 */
package colorseekbar;

/**
 * Final and made only of static nested holders, so callers reach each value as ResourceIds, then
 * group, then name, and no subclass can add members.
 */
public final class ResourceIds {

    /**
     * Despite the group name, each member is a single int, not an array; only StyleableRes holds
     * real int arrays.
     */
    public static final class ArrayRes {
        public static final int array_7f030001 = 0x7f030001;
        public static final int array_7f03000b = 0x7f03000b;
    }

    /**
     * Values run in ascending order with gaps. Several reappear in StyleableRes: attr_7f040042
     * through attr_7f04004c fill attrs_7f040042 in order, and attr_7f040188 through attr_7f040190
     * fill attrs_7f040188. Those array entries are separate literals, so editing a value here
     * leaves the arrays unchanged.
     */
    public static final class AttrRes {
        /**
         * Not part of attrs_7f040042 even though the next value starts it; this one sits at index
         * 3 of attrs_010101a5_0101031f.
         */
        public static final int attr_7f040041 = 0x7f040041;
        public static final int attr_7f040042 = 0x7f040042;
        public static final int attr_7f040043 = 0x7f040043;
        public static final int attr_7f040044 = 0x7f040044;
        public static final int attr_7f040045 = 0x7f040045;
        public static final int attr_7f040046 = 0x7f040046;
        public static final int attr_7f040047 = 0x7f040047;
        public static final int attr_7f040048 = 0x7f040048;
        public static final int attr_7f040049 = 0x7f040049;
        public static final int attr_7f04004a = 0x7f04004a;
        public static final int attr_7f04004b = 0x7f04004b;
        public static final int attr_7f04004c = 0x7f04004c;
        public static final int attr_7f040188 = 0x7f040188;
        public static final int attr_7f040189 = 0x7f040189;
        public static final int attr_7f04018a = 0x7f04018a;
        public static final int attr_7f04018b = 0x7f04018b;
        public static final int attr_7f04018c = 0x7f04018c;
        public static final int attr_7f04018d = 0x7f04018d;
        public static final int attr_7f04018e = 0x7f04018e;
        public static final int attr_7f04018f = 0x7f04018f;
        public static final int attr_7f040190 = 0x7f040190;
        /**
         * Appears at index 5 of attrs_01010532, not in attrs_7f040299, which begins two steps
         * higher.
         */
        public static final int attr_7f040297 = 0x7f040297;
        public static final int attr_7f040299 = 0x7f040299;
        public static final int attr_7f04029a = 0x7f04029a;
        public static final int attr_7f04029b = 0x7f04029b;
        public static final int attr_7f04029c = 0x7f04029c;
        public static final int attr_7f04029d = 0x7f04029d;
        public static final int attr_7f04029e = 0x7f04029e;
        public static final int attr_7f04029f = 0x7f04029f;
        /**
         * This and the next two values sit at indices 6, 7 and 8 of attrs_01010532, not in the
         * adjacent attrs_7f040299.
         */
        public static final int attr_7f0402a0 = 0x7f0402a0;
        public static final int attr_7f0402a1 = 0x7f0402a1;
        public static final int attr_7f0402a2 = 0x7f0402a2;
        /**
         * No StyleableRes array lists this value.
         */
        public static final int attr_7f040435 = 0x7f040435;
        /**
         * This and attr_7f0404d5 below are the two elements of attrs_7f040493, at indices 0 and 1.
         */
        public static final int attr_7f040493 = 0x7f040493;
        public static final int attr_7f0404d5 = 0x7f0404d5;
        /**
         * Last element, index 9, of attrs_01010532.
         */
        public static final int attr_7f0405f7 = 0x7f0405f7;
    }

    /**
     * Four values in two adjacent pairs; no StyleableRes array lists any of them.
     */
    public static final class ColorRes {
        public static final int color_7f06001c = 0x7f06001c;
        public static final int color_7f06001d = 0x7f06001d;
        public static final int color_7f060379 = 0x7f060379;
        public static final int color_7f06037a = 0x7f06037a;
    }

    /**
     * Two consecutive runs, 7f07007f to 7f070085 and 7f070349 to 7f070357. Suffixes are lowercase
     * hex of equal length, so ordering names as text also orders them by value.
     */
    public static final class DimenRes {
        public static final int dimen_7f07007f = 0x7f07007f;
        public static final int dimen_7f070080 = 0x7f070080;
        public static final int dimen_7f070081 = 0x7f070081;
        public static final int dimen_7f070082 = 0x7f070082;
        public static final int dimen_7f070083 = 0x7f070083;
        public static final int dimen_7f070084 = 0x7f070084;
        public static final int dimen_7f070085 = 0x7f070085;
        public static final int dimen_7f070349 = 0x7f070349;
        public static final int dimen_7f07034a = 0x7f07034a;
        public static final int dimen_7f07034b = 0x7f07034b;
        public static final int dimen_7f07034c = 0x7f07034c;
        public static final int dimen_7f07034d = 0x7f07034d;
        public static final int dimen_7f07034e = 0x7f07034e;
        public static final int dimen_7f07034f = 0x7f07034f;
        public static final int dimen_7f070350 = 0x7f070350;
        public static final int dimen_7f070351 = 0x7f070351;
        public static final int dimen_7f070352 = 0x7f070352;
        public static final int dimen_7f070353 = 0x7f070353;
        public static final int dimen_7f070354 = 0x7f070354;
        public static final int dimen_7f070355 = 0x7f070355;
        public static final int dimen_7f070356 = 0x7f070356;
        public static final int dimen_7f070357 = 0x7f070357;
    }

    /**
     * Twelve values in ascending order.
     */
    public static final class DrawableRes {
        public static final int drawable_7f0801f5 = 0x7f0801f5;
        public static final int drawable_7f0801f6 = 0x7f0801f6;
        public static final int drawable_7f0801f7 = 0x7f0801f7;
        public static final int drawable_7f0801f8 = 0x7f0801f8;
        public static final int drawable_7f0801f9 = 0x7f0801f9;
        public static final int drawable_7f0801fa = 0x7f0801fa;
        public static final int drawable_7f0801fb = 0x7f0801fb;
        public static final int drawable_7f0801fc = 0x7f0801fc;
        public static final int drawable_7f0801fe = 0x7f0801fe;
        public static final int drawable_7f0801ff = 0x7f0801ff;
        public static final int drawable_7f080200 = 0x7f080200;
        public static final int drawable_7f080201 = 0x7f080201;
    }

    /**
     * 76 values from 7f0a0003 to 7f0a033c, ascending, with an unbroken stretch from 7f0a0015
     * through 7f0a0035.
     */
    public static final class IdRes {
        public static final int id_7f0a0003 = 0x7f0a0003;
        public static final int id_7f0a0006 = 0x7f0a0006;
        public static final int id_7f0a0009 = 0x7f0a0009;
        public static final int id_7f0a0011 = 0x7f0a0011;
        public static final int id_7f0a0015 = 0x7f0a0015;
        public static final int id_7f0a0016 = 0x7f0a0016;
        public static final int id_7f0a0017 = 0x7f0a0017;
        public static final int id_7f0a0018 = 0x7f0a0018;
        public static final int id_7f0a0019 = 0x7f0a0019;
        public static final int id_7f0a001a = 0x7f0a001a;
        public static final int id_7f0a001b = 0x7f0a001b;
        public static final int id_7f0a001c = 0x7f0a001c;
        public static final int id_7f0a001d = 0x7f0a001d;
        public static final int id_7f0a001e = 0x7f0a001e;
        public static final int id_7f0a001f = 0x7f0a001f;
        public static final int id_7f0a0020 = 0x7f0a0020;
        public static final int id_7f0a0021 = 0x7f0a0021;
        public static final int id_7f0a0022 = 0x7f0a0022;
        public static final int id_7f0a0023 = 0x7f0a0023;
        public static final int id_7f0a0024 = 0x7f0a0024;
        public static final int id_7f0a0025 = 0x7f0a0025;
        public static final int id_7f0a0026 = 0x7f0a0026;
        public static final int id_7f0a0027 = 0x7f0a0027;
        public static final int id_7f0a0028 = 0x7f0a0028;
        public static final int id_7f0a0029 = 0x7f0a0029;
        public static final int id_7f0a002a = 0x7f0a002a;
        public static final int id_7f0a002b = 0x7f0a002b;
        public static final int id_7f0a002c = 0x7f0a002c;
        public static final int id_7f0a002d = 0x7f0a002d;
        public static final int id_7f0a002e = 0x7f0a002e;
        public static final int id_7f0a002f = 0x7f0a002f;
        public static final int id_7f0a0030 = 0x7f0a0030;
        public static final int id_7f0a0031 = 0x7f0a0031;
        public static final int id_7f0a0032 = 0x7f0a0032;
        public static final int id_7f0a0033 = 0x7f0a0033;
        public static final int id_7f0a0034 = 0x7f0a0034;
        public static final int id_7f0a0035 = 0x7f0a0035;
        public static final int id_7f0a0041 = 0x7f0a0041;
        public static final int id_7f0a0043 = 0x7f0a0043;
        public static final int id_7f0a0044 = 0x7f0a0044;
        public static final int id_7f0a004a = 0x7f0a004a;
        public static final int id_7f0a004b = 0x7f0a004b;
        public static final int id_7f0a0069 = 0x7f0a0069;
        public static final int id_7f0a0082 = 0x7f0a0082;
        public static final int id_7f0a00b9 = 0x7f0a00b9;
        public static final int id_7f0a00ff = 0x7f0a00ff;
        public static final int id_7f0a014e = 0x7f0a014e;
        public static final int id_7f0a017c = 0x7f0a017c;
        public static final int id_7f0a017e = 0x7f0a017e;
        public static final int id_7f0a01a4 = 0x7f0a01a4;
        public static final int id_7f0a01ae = 0x7f0a01ae;
        public static final int id_7f0a01ca = 0x7f0a01ca;
        public static final int id_7f0a01cb = 0x7f0a01cb;
        public static final int id_7f0a023c = 0x7f0a023c;
        public static final int id_7f0a023e = 0x7f0a023e;
        public static final int id_7f0a023f = 0x7f0a023f;
        public static final int id_7f0a0240 = 0x7f0a0240;
        public static final int id_7f0a02a0 = 0x7f0a02a0;
        public static final int id_7f0a02a1 = 0x7f0a02a1;
        public static final int id_7f0a030a = 0x7f0a030a;
        public static final int id_7f0a030b = 0x7f0a030b;
        public static final int id_7f0a030c = 0x7f0a030c;
        public static final int id_7f0a030d = 0x7f0a030d;
        public static final int id_7f0a030e = 0x7f0a030e;
        public static final int id_7f0a030f = 0x7f0a030f;
        public static final int id_7f0a0310 = 0x7f0a0310;
        public static final int id_7f0a0311 = 0x7f0a0311;
        public static final int id_7f0a0312 = 0x7f0a0312;
        public static final int id_7f0a0313 = 0x7f0a0313;
        public static final int id_7f0a0314 = 0x7f0a0314;
        public static final int id_7f0a0315 = 0x7f0a0315;
        public static final int id_7f0a0316 = 0x7f0a0316;
        public static final int id_7f0a0319 = 0x7f0a0319;
        public static final int id_7f0a031a = 0x7f0a031a;
        public static final int id_7f0a0339 = 0x7f0a0339;
        public static final int id_7f0a033c = 0x7f0a033c;
    }

    /**
     * Holds a single value.
     */
    public static final class IntegerRes {
        public static final int integer_7f0b005d = 0x7f0b005d;
    }

    /**
     * Seven values: one alone at 7f0d002f, then pairs 7e and 7f, 86 and 87, 8b and 8c.
     */
    public static final class LayoutRes {
        public static final int layout_7f0d002f = 0x7f0d002f;
        public static final int layout_7f0d007e = 0x7f0d007e;
        public static final int layout_7f0d007f = 0x7f0d007f;
        public static final int layout_7f0d0086 = 0x7f0d0086;
        public static final int layout_7f0d0087 = 0x7f0d0087;
        public static final int layout_7f0d008b = 0x7f0d008b;
        public static final int layout_7f0d008c = 0x7f0d008c;
    }

    public static final class StringRes {
        public static final int string_7f130068 = 0x7f130068;
        public static final int string_7f1309a7 = 0x7f1309a7;
    }

    /**
     * Seven values in two clusters, five near 7f140247 and a pair at 7f1403c6 and 7f1403c7.
     */
    public static final class StyleRes {
        public static final int style_7f140247 = 0x7f140247;
        public static final int style_7f140248 = 0x7f140248;
        public static final int style_7f14024a = 0x7f14024a;
        public static final int style_7f14024d = 0x7f14024d;
        public static final int style_7f14024f = 0x7f14024f;
        public static final int style_7f1403c6 = 0x7f1403c6;
        public static final int style_7f1403c7 = 0x7f1403c7;
    }

    // Each attribute array is followed by the indices into it.
    public static final class StyleableRes {
        /**
         * Array names copy their first element, and each index constant is the array name plus an
         * underscore plus its decimal position. Elements are ascending here as in every array of
         * this group, so inserting one shifts every later position and each following index
         * constant must rise by one. final fixes only the array reference, not its elements, so a
         * write into the array changes what every index selects.
         */
        public static final int[] attrs_7f040042 = {
            0x7f040042, 0x7f040043, 0x7f040044, 0x7f040045,
            0x7f040046, 0x7f040047, 0x7f040048, 0x7f040049,
            0x7f04004a, 0x7f04004b, 0x7f04004c
        };
        /**
         * Index 0 selects 0x7f040042; since the array is an unbroken run, index n selects the
         * value n steps higher, so attrs_7f040042_3 = 3 selects 0x7f040045.
         */
        public static final int attrs_7f040042_0 = 0;
        public static final int attrs_7f040042_1 = 1;
        public static final int attrs_7f040042_2 = 2;
        public static final int attrs_7f040042_3 = 3;
        public static final int attrs_7f040042_4 = 4;
        public static final int attrs_7f040042_5 = 5;
        public static final int attrs_7f040042_6 = 6;
        public static final int attrs_7f040042_7 = 7;
        public static final int attrs_7f040042_8 = 8;
        public static final int attrs_7f040042_9 = 9;
        /**
         * Highest valid index: the array has 11 elements, so 10 selects 0x7f04004c and anything
         * larger throws ArrayIndexOutOfBoundsException.
         */
        public static final int attrs_7f040042_10 = 10;

        /**
         * Two non-adjacent values, both also in AttrRes; the name follows only the first.
         */
        public static final int[] attrs_7f040493 = {
            0x7f040493, 0x7f0404d5
        };
        public static final int attrs_7f040493_0 = 0;
        /**
         * Selects 0x7f0404d5, equal to AttrRes.attr_7f0404d5.
         */
        public static final int attrs_7f040493_1 = 1;

        /**
         * Nine consecutive values, 0x7f040188 to 0x7f040190, the same set as AttrRes attr_7f040188
         * through attr_7f040190.
         */
        public static final int[] attrs_7f040188 = {
            0x7f040188, 0x7f040189, 0x7f04018a, 0x7f04018b,
            0x7f04018c, 0x7f04018d, 0x7f04018e, 0x7f04018f,
            0x7f040190
        };
        public static final int attrs_7f040188_0 = 0;
        public static final int attrs_7f040188_1 = 1;
        public static final int attrs_7f040188_2 = 2;
        public static final int attrs_7f040188_3 = 3;
        public static final int attrs_7f040188_4 = 4;
        public static final int attrs_7f040188_5 = 5;
        public static final int attrs_7f040188_6 = 6;
        public static final int attrs_7f040188_7 = 7;
        /**
         * Last index of the nine elements, selecting 0x7f040190.
         */
        public static final int attrs_7f040188_8 = 8;

        /**
         * Three values beginning 0x0101, then two beginning 0x7f04. The name carries the first two
         * elements because attrs_010101a5_01010514 also starts with 0x010101a5, and one-part names
         * would clash.
         */
        public static final int[] attrs_010101a5_0101031f = {
            0x010101a5, 0x0101031f, 0x01010647, 0x7f040041,
            0x7f040326
        };
        public static final int attrs_010101a5_0101031f_0 = 0;
        public static final int attrs_010101a5_0101031f_1 = 1;
        public static final int attrs_010101a5_0101031f_2 = 2;
        /**
         * Selects 0x7f040041, the value of AttrRes.attr_7f040041.
         */
        public static final int attrs_010101a5_0101031f_3 = 3;
        /**
         * Selects 0x7f040326, which has no AttrRes constant; in this class only this array carries
         * it.
         */
        public static final int attrs_010101a5_0101031f_4 = 4;

        /**
         * Seven consecutive values, 0x7f040299 to 0x7f04029f; the next three values up are placed
         * in attrs_01010532 instead.
         */
        public static final int[] attrs_7f040299 = {
            0x7f040299, 0x7f04029a, 0x7f04029b, 0x7f04029c,
            0x7f04029d, 0x7f04029e, 0x7f04029f
        };
        public static final int attrs_7f040299_0 = 0;
        public static final int attrs_7f040299_1 = 1;
        public static final int attrs_7f040299_2 = 2;
        public static final int attrs_7f040299_3 = 3;
        public static final int attrs_7f040299_4 = 4;
        public static final int attrs_7f040299_5 = 5;
        /**
         * Selects 0x7f04029f, the last element.
         */
        public static final int attrs_7f040299_6 = 6;

        /**
         * Ten values: five beginning 0x0101, then five matching AttrRes attr_7f040297,
         * attr_7f0402a0, attr_7f0402a1, attr_7f0402a2 and attr_7f0405f7.
         */
        public static final int[] attrs_01010532 = {
            0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
            0x01010570, 0x7f040297, 0x7f0402a0, 0x7f0402a1,
            0x7f0402a2, 0x7f0405f7
        };
        public static final int attrs_01010532_0 = 0;
        public static final int attrs_01010532_1 = 1;
        public static final int attrs_01010532_2 = 2;
        public static final int attrs_01010532_3 = 3;
        public static final int attrs_01010532_4 = 4;
        /**
         * First 0x7f04 element, 0x7f040297; indices 0 to 4 select the 0x0101 values.
         */
        public static final int attrs_01010532_5 = 5;
        public static final int attrs_01010532_6 = 6;
        public static final int attrs_01010532_7 = 7;
        public static final int attrs_01010532_8 = 8;
        /**
         * Selects 0x7f0405f7, the last element.
         */
        public static final int attrs_01010532_9 = 9;

        /**
         * Twelve values, all beginning 0x0101, so none matches an AttrRes constant.
         */
        public static final int[] attrs_0101019d = {
            0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2,
            0x010101a3, 0x010101a4, 0x01010201, 0x0101020b,
            0x01010510, 0x01010511, 0x01010512, 0x01010513
        };
        public static final int attrs_0101019d_0 = 0;
        public static final int attrs_0101019d_1 = 1;
        public static final int attrs_0101019d_2 = 2;
        public static final int attrs_0101019d_3 = 3;
        public static final int attrs_0101019d_4 = 4;
        public static final int attrs_0101019d_5 = 5;
        public static final int attrs_0101019d_6 = 6;
        public static final int attrs_0101019d_7 = 7;
        public static final int attrs_0101019d_8 = 8;
        public static final int attrs_0101019d_9 = 9;
        public static final int attrs_0101019d_10 = 10;
        /**
         * Highest index, 11, of the twelve elements.
         */
        public static final int attrs_0101019d_11 = 11;

        /**
         * Shares its first element 0x010101a5 with attrs_010101a5_0101031f, so index constants
         * must stay with their own array.
         */
        public static final int[] attrs_010101a5_01010514 = {
            0x010101a5, 0x01010514
        };
        public static final int attrs_010101a5_01010514_0 = 0;
        /**
         * Selects 0x01010514 here; used on attrs_010101a5_0101031f, index 1 would give 0x0101031f
         * instead.
         */
        public static final int attrs_010101a5_01010514_1 = 1;
    }
}

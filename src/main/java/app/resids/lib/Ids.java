/*
 * Fixed int IDs in three nested groups. Every value in the five StyleableIds arrays equals an
 * AttrIds constant, and the index constants are positions within those arrays. The int fields are
 * compile-time constants, so code reading them keeps the copied value until it is recompiled.
 */
package app.resids.lib;

public final class Ids {

    public static final class StyleableIds {

        /**
         * attr6, then attr10 to attr13; its last four values also end styleableArray3.
         */
        public static final int[] styleableArray4 = {
                2130969711,
                2130969847,
                2130969848,
                2130969849,
                2130969850};

        /**
         * attr0 and attr1.
         */
        public static final int[] styleableArray0 = {
                2130968628,
                2130968630};

        /**
         * Index runs restart at 0 with lengths 2, 1, 3, 7 and 5, the lengths of styleableArray0 to
         * styleableArray4.
         */
        public static final int styleable1 = 1;

        public static final int styleable0 = 0;

        public static final int styleable2 = 0;

        public static final int styleable3 = 0;

        public static final int styleable4 = 1;

        public static final int styleable5 = 2;

        public static final int[] styleableArray1 = {2130968655};

        public static final int styleable6 = 0;

        public static final int styleable8 = 2;

        public static final int styleable9 = 3;

        public static final int styleable10 = 4;

        public static final int styleable11 = 5;

        public static final int styleable12 = 6;

        public static final int styleable7 = 1;

        /**
         * attr3, attr4, attr5, then attr10 to attr13, ascending like every array here.
         */
        public static final int[] styleableArray3 = {
                2130968885,
                2130969202,
                2130969203,
                2130969847,
                2130969848,
                2130969849,
                2130969850};

        public static final int styleable13 = 0;

        public static final int styleable14 = 1;

        public static final int styleable15 = 2;

        /**
         * attr7 to attr9; inserting a value shifts every later position, so the matching index
         * constants must move with it.
         */
        public static final int[] styleableArray2 = {
                2130969738,
                2130969784,
                2130969785};

        public static final int styleable16 = 3;

        public static final int styleable17 = 4;
    }

    public static final class ViewIds {

        public static final int view0 = 2131361890;

        public static final int view1 = 2131362262;

        public static final int view2 = 2131362265;

        public static final int view3 = 2131362468;
    }

    /**
     * Numbered in ascending order of value, attr0 smallest to attr13 largest.
     */
    public static final class AttrIds {

        public static final int attr7 = 2130969738;

        public static final int attr8 = 2130969784;

        public static final int attr9 = 2130969785;

        public static final int attr6 = 2130969711;

        public static final int attr10 = 2130969847;

        public static final int attr11 = 2130969848;

        public static final int attr12 = 2130969849;

        public static final int attr13 = 2130969850;

        public static final int attr0 = 2130968628;

        public static final int attr1 = 2130968630;

        public static final int attr2 = 2130968655;

        public static final int attr3 = 2130968885;

        public static final int attr4 = 2130969202;

        public static final int attr5 = 2130969203;
    }
}

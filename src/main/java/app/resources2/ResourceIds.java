/*
 * Holds fixed integer resource ids: one style id, six attribute ids, and an array grouping those
 * attributes, with named constants for their positions in it.
 */
package app.resources2;

public final class ResourceIds {

    public final static class StyleIds {
        public static final int primaryStyle = 2131951720;

    }

    public final static class StyleableIds {
        /**
         * Order matters here, because indexOne to indexSix must match each attribute's position,
         * and reordering entries without updating them makes lookups read the wrong attribute.
         */
        public static final int[] styleableAttrs =
                {
                AttrIds.attrOne,
                AttrIds.attrTwo,
                AttrIds.attrThree,
                AttrIds.attrFour,
                AttrIds.attrFive,
                AttrIds.attrSix
                };
        // Positions of each attribute within styleableAttrs.
        public static final int indexOne = 0;
        public static final int indexTwo = 1;
        public static final int indexThree = 2;
        public static final int indexFour = 3;
        public static final int indexFive = 4;
        public static final int indexSix = 5;
    }


    public final static class AttrIds {
        /**
         * The six attribute ids run consecutively, each one greater than the previous one.
         */
        public static final int attrOne = 2130969655;
        public static final int attrTwo = 2130969656;
        public static final int attrThree = 2130969657;
        public static final int attrFour = 2130969658;
        public static final int attrFive = 2130969659;
        public static final int attrSix = 2130969660;

    }
}

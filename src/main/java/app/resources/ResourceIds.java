/*
 * Groups int resource identifiers by kind into nested holder classes, and in StyleableIds pairs
 * arrays of attribute ids with index constants that name positions in those arrays. Nothing is
 * computed at run time: every member is a static final constant, and the int fields are
 * compile-time constants that javac copies into each class that reads them, so a changed value
 * here reaches callers only once those callers are recompiled.
 */
package app.resources;

/**
 * Final and made only of nested classes, so code reaches values through qualified names such as
 * ResourceIds.StringIds.string_7f140247.
 */
public final class ResourceIds {
    /**
     * Several of these values reappear in StyleableIds: attr_7f040041 at AttrsTheme index 3,
     * attr_7f040299 through attr_7f04029e at AttrsSpacing indexes 0 to 5, and attr_7f040297 plus
     * attr_7f0402a0 to attr_7f0402a2 and attr_7f0405f7 at AttrsText indexes 5 to 9. The arrays
     * repeat the literals instead of referring to these fields, so editing one place does not
     * change the other.
     */
    public static final class AttrIds {
        public static final int attr_7f040041 = 2130968641;
        public static final int attr_7f040297 = 2130969239;
        public static final int attr_7f040299 = 2130969241;
        public static final int attr_7f04029a = 2130969242;
        public static final int attr_7f04029b = 2130969243;
        public static final int attr_7f04029c = 2130969244;
        public static final int attr_7f04029d = 2130969245;
        public static final int attr_7f04029e = 2130969246;
        public static final int attr_7f0402a0 = 2130969248;
        public static final int attr_7f0402a1 = 2130969249;
        public static final int attr_7f0402a2 = 2130969250;
        public static final int attr_7f0405f7 = 2130970103;

    }

    public static final class ColorIds {
        public static final int color_7f060379 = 2131100537;
        public static final int color_7f06037a = 2131100538;
        public static final int color_7f06038e = 2131100558;
        public static final int color_7f060390 = 2131100560;

    }

    public static final class DimenIds {
        public static final int dimen_7f07007f = 2131165311;
        public static final int dimen_7f070080 = 2131165312;
        public static final int dimen_7f070081 = 2131165313;
        public static final int dimen_7f070082 = 2131165314;
        public static final int dimen_7f070083 = 2131165315;
        public static final int dimen_7f070084 = 2131165316;
        public static final int dimen_7f070085 = 2131165317;
        public static final int dimen_7f070349 = 2131166025;
        public static final int dimen_7f07034a = 2131166026;
        public static final int dimen_7f07034b = 2131166027;
        public static final int dimen_7f07034c = 2131166028;
        public static final int dimen_7f07034d = 2131166029;
        public static final int dimen_7f07034e = 2131166030;
        public static final int dimen_7f07034f = 2131166031;
        public static final int dimen_7f070350 = 2131166032;
        public static final int dimen_7f070351 = 2131166033;
        public static final int dimen_7f070352 = 2131166034;
        public static final int dimen_7f070353 = 2131166035;
        public static final int dimen_7f070354 = 2131166036;
        public static final int dimen_7f070355 = 2131166037;
        public static final int dimen_7f070356 = 2131166038;
        public static final int dimen_7f070357 = 2131166039;

    }

    /**
     * Values run one after another from 2131231221 to 2131231233 except 2131231229, which has no
     * field here.
     */
    public static final class DrawableIds {
        public static final int drawable_7f0801f5 = 2131231221;
        public static final int drawable_7f0801f6 = 2131231222;
        public static final int drawable_7f0801f7 = 2131231223;
        public static final int drawable_7f0801f8 = 2131231224;
        public static final int drawable_7f0801f9 = 2131231225;
        public static final int drawable_7f0801fa = 2131231226;
        public static final int drawable_7f0801fb = 2131231227;
        public static final int drawable_7f0801fc = 2131231228;
        public static final int drawable_7f0801fe = 2131231230;
        public static final int drawable_7f0801ff = 2131231231;
        public static final int drawable_7f080200 = 2131231232;
        public static final int drawable_7f080201 = 2131231233;

    }

    /**
     * Fields are not declared in value order, since the first two are larger than all the rest;
     * access is by name, so the order has no effect.
     */
    public static final class Ids {
        public static final int id_7f0a0339 = 2131362617;
        public static final int id_7f0a033c = 2131362620;
        public static final int id_7f0a0041 = 2131361857;
        public static final int id_7f0a0043 = 2131361859;
        public static final int id_7f0a0044 = 2131361860;
        public static final int id_7f0a004a = 2131361866;
        public static final int id_7f0a004b = 2131361867;
        public static final int id_7f0a0069 = 2131361897;
        public static final int id_7f0a0082 = 2131361922;
        public static final int id_7f0a00b9 = 2131361977;
        public static final int id_7f0a014e = 2131362126;
        public static final int id_7f0a017c = 2131362172;
        public static final int id_7f0a017e = 2131362174;
        public static final int id_7f0a01a4 = 2131362212;
        public static final int id_7f0a01ae = 2131362222;
        public static final int id_7f0a01ca = 2131362250;
        public static final int id_7f0a01cb = 2131362251;
        public static final int id_7f0a023c = 2131362364;
        public static final int id_7f0a023e = 2131362366;
        public static final int id_7f0a023f = 2131362367;
        public static final int id_7f0a0240 = 2131362368;
        public static final int id_7f0a02a0 = 2131362464;
        public static final int id_7f0a02a1 = 2131362465;
        public static final int id_7f0a0313 = 2131362579;
        public static final int id_7f0a0314 = 2131362580;
        public static final int id_7f0a0315 = 2131362581;
        public static final int id_7f0a0319 = 2131362585;
        public static final int id_7f0a031a = 2131362586;

    }

    /**
     * Like PluralsIds, this class holds a single constant that is read only by its field name.
     */
    public static final class LayoutIds {
        public static final int layout_7f0b005d = 2131427421;

    }

    public static final class MipmapIds {
        public static final int mipmap_7f0d007e = 2131558526;
        public static final int mipmap_7f0d007f = 2131558527;
        public static final int mipmap_7f0d0086 = 2131558534;
        public static final int mipmap_7f0d0087 = 2131558535;
        public static final int mipmap_7f0d008b = 2131558539;
        public static final int mipmap_7f0d008c = 2131558540;

    }

    public static final class PluralsIds {
        public static final int plurals_7f1309a7 = 2131954087;

    }

    public static final class StringIds {
        public static final int string_7f140247 = 2132017735;
        public static final int string_7f140248 = 2132017736;
        public static final int string_7f14024a = 2132017738;
        public static final int string_7f14024d = 2132017741;
        public static final int string_7f14024f = 2132017743;
        public static final int string_7f1403c6 = 2132018118;
        public static final int string_7f1403c7 = 2132018119;

    }

    /**
     * Each array lists attribute ids in a fixed order, and the matching Name_N constant gives the
     * position of one entry; for example AttrsText_5 is 5, the slot that holds 2130969239.
     */
    public static final class StyleableIds {
        // Index constants into the attribute arrays declared below
        public static final int AttrsTheme_0 = 0;
        /**
         * AttrsTheme_0 to AttrsTheme_4 cover the five AttrsTheme entries; index 3 repeats
         * attr_7f040041, and index 4, 2130969382, has no AttrIds field.
         */
        public static final int AttrsTheme_1 = 1;
        public static final int AttrsTheme_2 = 2;
        public static final int AttrsTheme_3 = 3;
        public static final int AttrsTheme_4 = 4;
        /**
         * AttrsSpacing_0 to AttrsSpacing_6 cover all seven entries; the last one, 2130969247,
         * matches no AttrIds field.
         */
        public static final int AttrsSpacing_0 = 0;
        public static final int AttrsSpacing_1 = 1;
        public static final int AttrsSpacing_2 = 2;
        public static final int AttrsSpacing_3 = 3;
        public static final int AttrsSpacing_4 = 4;
        public static final int AttrsSpacing_5 = 5;
        public static final int AttrsSpacing_6 = 6;
        /**
         * AttrsText_0 to AttrsText_9 index the ten AttrsText entries; indexes 0 to 4 hold the
         * smaller ids, and 5 to 9 hold the ones also found in AttrIds.
         */
        public static final int AttrsText_0 = 0;
        public static final int AttrsText_1 = 1;
        public static final int AttrsText_2 = 2;
        public static final int AttrsText_3 = 3;
        public static final int AttrsText_4 = 4;
        public static final int AttrsText_5 = 5;
        public static final int AttrsText_6 = 6;
        public static final int AttrsText_7 = 7;
        public static final int AttrsText_8 = 8;
        public static final int AttrsText_9 = 9;
        public static final int AttrsBorder_0 = 0;
        public static final int AttrsBorder_1 = 1;
        public static final int AttrsBorder_2 = 2;
        public static final int AttrsBorder_3 = 3;
        public static final int AttrsBorder_4 = 4;
        public static final int AttrsBorder_5 = 5;
        public static final int AttrsBorder_6 = 6;
        public static final int AttrsBorder_7 = 7;
        public static final int AttrsBorder_8 = 8;
        public static final int AttrsBorder_9 = 9;
        public static final int AttrsBorder_10 = 10;
        public static final int AttrsBorder_11 = 11;
        /**
         * AttrsIcon_0 reads 16843173, the same value that AttrsTheme_0 reads from AttrsTheme, so
         * one attribute id can appear in more than one array.
         */
        public static final int AttrsIcon_0 = 0;
        public static final int AttrsIcon_1 = 1;
        /**
         * The index constants depend on this exact order; inserting or reordering an entry shifts
         * the positions they name, so each matching Name_N must be updated along with it.
         */
        public static final int[] AttrsTheme = {
                16843173, 16843551, 16844359, 2130968641, 2130969382
        };
        /**
         * Only the array reference is final: any code can overwrite an element, and every reader
         * shares the same array.
         */
        public static final int[] AttrsSpacing = {
                2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247
        };
        public static final int[] AttrsText = {
                16844082, 16844083, 16844095, 16844143, 16844144, 2130969239, 2130969248, 2130969249, 2130969250, 2130970103
        };
        /**
         * Its twelve entries, none of them found in AttrIds, are indexed by AttrsBorder_0 through
         * AttrsBorder_11; reading index 12 or higher throws ArrayIndexOutOfBoundsException.
         */
        public static final int[] AttrsBorder = {
                16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
        };
        public static final int[] AttrsIcon = {
                16843173, 16844052
        };

    }

}

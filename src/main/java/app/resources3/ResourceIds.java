package app.resources3;

/**
 * Each field is a compile-time constant, so Java copies its value into every class that uses it.
 * Editing a value here only reaches code that is recompiled afterwards.
 */
public final class ResourceIds {

	/**
	 * Most of these IDs also appear inside the styleable arrays below. A changed value must be
	 * changed in both places, or lookups by index stop matching.
	 */
	public static final class AttrIds {
		/**
		 * Same value as themeAttrs[3], which is read through themeIndex4.
		 */
		public static final int attrId1 = 2130968641;
		/**
		 * Same value as settingsAttrs[5], which is read through settingsIndex6.
		 */
		public static final int attrId2 = 2130969239;
		/**
		 * attrId3 to attrId8 equal preferenceAttrs[0] to [5], read through preferenceIndex1 to
		 * preferenceIndex6. preferenceAttrs[6] has no constant here.
		 */
		public static final int attrId3 = 2130969241;
		public static final int attrId4 = 2130969242;
		public static final int attrId5 = 2130969243;
		public static final int attrId6 = 2130969244;
		public static final int attrId7 = 2130969245;
		public static final int attrId8 = 2130969246;
		/**
		 * attrId9 to attrId12 equal settingsAttrs[6] to [9], read through settingsIndex7 to
		 * settingsIndex10.
		 */
		public static final int attrId9 = 2130969248;
		public static final int attrId10 = 2130969249;
		public static final int attrId11 = 2130969250;
		public static final int attrId12 = 2130970103;
	}

	public static final class ColorIds {
		public static final int colorId1 = 2131100537;
		public static final int colorId2 = 2131100538;
		public static final int colorId3 = 2131100558;
		public static final int colorId4 = 2131100560;
	}

	/**
	 * dimenId1 to dimenId7 and dimenId8 to dimenId22 form two consecutive runs separated by a gap
	 * of 708, so no ID can be derived from another by a fixed step.
	 */
	public static final class DimenIds {
		public static final int dimenId1 = 2131165311;
		public static final int dimenId2 = 2131165312;
		public static final int dimenId3 = 2131165313;
		public static final int dimenId4 = 2131165314;
		public static final int dimenId5 = 2131165315;
		public static final int dimenId6 = 2131165316;
		public static final int dimenId7 = 2131165317;
		public static final int dimenId8 = 2131166025;
		public static final int dimenId9 = 2131166026;
		public static final int dimenId10 = 2131166027;
		public static final int dimenId11 = 2131166028;
		public static final int dimenId12 = 2131166029;
		public static final int dimenId13 = 2131166030;
		public static final int dimenId14 = 2131166031;
		public static final int dimenId15 = 2131166032;
		public static final int dimenId16 = 2131166033;
		public static final int dimenId17 = 2131166034;
		public static final int dimenId18 = 2131166035;
		public static final int dimenId19 = 2131166036;
		public static final int dimenId20 = 2131166037;
		public static final int dimenId21 = 2131166038;
		public static final int dimenId22 = 2131166039;
	}

	/**
	 * drawableId8 and drawableId9 differ by 2, not 1, so IDs cannot be computed as an offset from
	 * drawableId1.
	 */
	public static final class DrawableIds {
		public static final int drawableId1 = 2131231221;
		public static final int drawableId2 = 2131231222;
		public static final int drawableId3 = 2131231223;
		public static final int drawableId4 = 2131231224;
		public static final int drawableId5 = 2131231225;
		public static final int drawableId6 = 2131231226;
		public static final int drawableId7 = 2131231227;
		public static final int drawableId8 = 2131231228;
		public static final int drawableId9 = 2131231230;
		public static final int drawableId10 = 2131231231;
		public static final int drawableId11 = 2131231232;
		public static final int drawableId12 = 2131231233;
	}

	/**
	 * viewId27 and viewId28 are declared first but hold the highest values. Only the value
	 * matters, not the declaration order.
	 */
	public static final class ViewIds {
		public static final int viewId27 = 2131362617;
		public static final int viewId28 = 2131362620;
		public static final int viewId1 = 2131361857;
		public static final int viewId2 = 2131361859;
		public static final int viewId3 = 2131361860;
		public static final int viewId4 = 2131361866;
		public static final int viewId5 = 2131361867;
		public static final int viewId6 = 2131361897;
		public static final int viewId7 = 2131361922;
		public static final int viewId8 = 2131361977;
		public static final int viewId9 = 2131362126;
		public static final int viewId10 = 2131362172;
		public static final int viewId11 = 2131362174;
		public static final int viewId12 = 2131362212;
		public static final int viewId13 = 2131362222;
		public static final int viewId14 = 2131362250;
		public static final int viewId15 = 2131362251;
		public static final int viewId16 = 2131362364;
		public static final int viewId17 = 2131362366;
		public static final int viewId18 = 2131362367;
		public static final int viewId19 = 2131362368;
		public static final int viewId20 = 2131362464;
		public static final int viewId21 = 2131362465;
		public static final int viewId22 = 2131362579;
		public static final int viewId23 = 2131362580;
		public static final int viewId24 = 2131362581;
		public static final int viewId25 = 2131362585;
		public static final int viewId26 = 2131362586;
	}

	public static final class LayoutIds {
		public static final int layoutId1 = 2131427421;
	}

	public static final class MenuIds {
		public static final int menuId1 = 2131558526;
		public static final int menuId2 = 2131558527;
		public static final int menuId3 = 2131558534;
		public static final int menuId4 = 2131558535;
		public static final int menuId5 = 2131558539;
		public static final int menuId6 = 2131558540;
	}

	public static final class StringIds {
		public static final int stringId1 = 2131954087;
	}

	public static final class StyleIds {
		public static final int styleId1 = 2132017735;
		public static final int styleId2 = 2132017736;
		public static final int styleId3 = 2132017738;
		public static final int styleId4 = 2132017741;
		public static final int styleId5 = 2132017743;
		public static final int styleId6 = 2132018118;
		public static final int styleId7 = 2132018119;
	}

	/**
	 * Each index constant is a position in the matching *Attrs array; for example, themeIndex4 = 3
	 * selects themeAttrs[3]. The arrays hold item 12, list 2, preference 7, settings 10 and theme
	 * 5 entries, so every index must stay below its array's length. Each array is in ascending
	 * order, so inserting an attribute shifts every later position, and the indexes after it must
	 * be renumbered together.
	 */
	public static final class StyleableIds {
		/** Styleable index value - {@code item[0]}. */
		public static final int itemIndex1 = 0;
		/** Styleable index value - {@code item[1]}. */
		public static final int itemIndex2 = 1;
		/** Styleable index value - {@code item[2]}. */
		public static final int itemIndex3 = 2;
		/** Styleable index value - {@code item[3]}. */
		public static final int itemIndex4 = 3;
		/** Styleable index value - {@code item[4]}. */
		public static final int itemIndex5 = 4;
		/** Styleable index value - {@code item[5]}. */
		public static final int itemIndex6 = 5;
		/** Styleable index value - {@code item[6]}. */
		public static final int itemIndex7 = 6;
		/** Styleable index value - {@code item[7]}. */
		public static final int itemIndex8 = 7;
		/** Styleable index value - {@code item[8]}. */
		public static final int itemIndex9 = 8;
		/** Styleable index value - {@code item[9]}. */
		public static final int itemIndex10 = 9;
		/** Styleable index value - {@code item[10]}. */
		public static final int itemIndex11 = 10;
		/** Styleable index value - {@code item[11]}. */
		public static final int itemIndex12 = 11;
		/** Styleable index value - {@code list[0]}. */
		public static final int listIndex1 = 0;
		/** Styleable index value - {@code list[1]}. */
		public static final int listIndex2 = 1;
		/** Styleable index value - {@code preference[0]}. */
		public static final int preferenceIndex1 = 0;
		/** Styleable index value - {@code preference[1]}. */
		public static final int preferenceIndex2 = 1;
		/** Styleable index value - {@code preference[2]}. */
		public static final int preferenceIndex3 = 2;
		/** Styleable index value - {@code preference[3]}. */
		public static final int preferenceIndex4 = 3;
		/** Styleable index value - {@code preference[4]}. */
		public static final int preferenceIndex5 = 4;
		/** Styleable index value - {@code preference[5]}. */
		public static final int preferenceIndex6 = 5;
		/** Styleable index value - {@code preference[6]}. */
		public static final int preferenceIndex7 = 6;
		/** Styleable index value - {@code settings[0]}. */
		public static final int settingsIndex1 = 0;
		/** Styleable index value - {@code settings[1]}. */
		public static final int settingsIndex2 = 1;
		/** Styleable index value - {@code settings[2]}. */
		public static final int settingsIndex3 = 2;
		/** Styleable index value - {@code settings[3]}. */
		public static final int settingsIndex4 = 3;
		/** Styleable index value - {@code settings[4]}. */
		public static final int settingsIndex5 = 4;
		/** Styleable index value - {@code settings[5]}. */
		public static final int settingsIndex6 = 5;
		/** Styleable index value - {@code settings[6]}. */
		public static final int settingsIndex7 = 6;
		/** Styleable index value - {@code settings[7]}. */
		public static final int settingsIndex8 = 7;
		/** Styleable index value - {@code settings[8]}. */
		public static final int settingsIndex9 = 8;
		/** Styleable index value - {@code settings[9]}. */
		public static final int settingsIndex10 = 9;
		/** Styleable index value - {@code theme[0]}. */
		public static final int themeIndex1 = 0;
		/** Styleable index value - {@code theme[1]}. */
		public static final int themeIndex2 = 1;
		/** Styleable index value - {@code theme[2]}. */
		public static final int themeIndex3 = 2;
		/** Styleable index value - {@code theme[3]}. */
		public static final int themeIndex4 = 3;
		/** Styleable index value - {@code theme[4]}. */
		public static final int themeIndex5 = 4;
		/** Styleable values - {@code theme}, 5 items. */
		public static final int[] themeAttrs = {
			16843173, 16843551, 16844359, 2130968641, 2130969382
		};
		/** Styleable values - {@code preference}, 7 items. */
		public static final int[] preferenceAttrs = {
			2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246,
			2130969247
		};
		/** Styleable values - {@code settings}, 10 items. */
		public static final int[] settingsAttrs = {
			16844082, 16844083, 16844095, 16844143, 16844144, 2130969239, 2130969248,
			2130969249, 2130969250, 2130970103
		};
		/** Styleable values - {@code item}, 12 items. */
		public static final int[] itemAttrs = {
			16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
			16844048, 16844049, 16844050, 16844051
		};
		/** Styleable values - {@code list}, 2 items. */
		public static final int[] listAttrs = {
			16843173, 16844052
		};
	}

}

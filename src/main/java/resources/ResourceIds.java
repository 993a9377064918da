/*
 * Groups int identifiers by kind into nested classes, and StyleableIds adds arrays of attribute
 * identifiers with int index constants. The plain static final ints are compile-time constants, so
 * classes that use them keep copied values and only see a change here after being rebuilt; the
 * arrays are read at run time instead.
 */
package resources;

/**
 * Resource identifiers used by this module.
 */
public final class ResourceIds {

	/**
	 * Attribute identifiers in ascending order. Several also appear as entries in StyleableIds
	 * arrays: attrA in attrsBase, and attrB, attrI, attrJ, attrK and attrL in attrsFrame. Editing
	 * a value here without the matching array entry puts the two out of step.
	 */
	public static final class AttrIds {

		public static final int attrA = 2130968641;

		public static final int attrB = 2130969239;

		/**
		 * attrC through attrH are six consecutive values and are also the first six entries of
		 * attrsCrop; the value between attrH and attrI, 2130969247, has no constant here but is
		 * the last entry of attrsCrop.
		 */
		public static final int attrC = 2130969241;

		public static final int attrD = 2130969242;

		public static final int attrE = 2130969243;

		public static final int attrF = 2130969244;

		public static final int attrG = 2130969245;

		public static final int attrH = 2130969246;

		public static final int attrI = 2130969248;

		public static final int attrJ = 2130969249;

		public static final int attrK = 2130969250;

		public static final int attrL = 2130970103;
	}

	/**
	 * Four color identifiers; no code here reads them.
	 */
	public static final class ColorIds {

		public static final int colorA = 2131100537;

		public static final int colorB = 2131100538;

		public static final int colorC = 2131100558;

		public static final int colorD = 2131100560;
	}

	/**
	 * Dimension identifiers in two consecutive runs, dimenA to dimenG and then dimenH to dimenV,
	 * where each value is one above the last.
	 */
	public static final class DimenIds {

		public static final int dimenA = 2131165311;

		public static final int dimenB = 2131165312;

		public static final int dimenC = 2131165313;

		public static final int dimenD = 2131165314;

		public static final int dimenE = 2131165315;

		public static final int dimenF = 2131165316;

		public static final int dimenG = 2131165317;

		public static final int dimenH = 2131166025;

		public static final int dimenI = 2131166026;

		public static final int dimenJ = 2131166027;

		public static final int dimenK = 2131166028;

		public static final int dimenL = 2131166029;

		public static final int dimenM = 2131166030;

		public static final int dimenN = 2131166031;

		public static final int dimenO = 2131166032;

		public static final int dimenP = 2131166033;

		public static final int dimenQ = 2131166034;

		public static final int dimenR = 2131166035;

		public static final int dimenS = 2131166036;

		public static final int dimenT = 2131166037;

		public static final int dimenU = 2131166038;

		public static final int dimenV = 2131166039;
	}

	/**
	 * Drawable identifiers in consecutive values, except for one skipped value between drawableH
	 * and drawableI.
	 */
	public static final class DrawableIds {

		public static final int drawableA = 2131231221;

		public static final int drawableB = 2131231222;

		public static final int drawableC = 2131231223;

		public static final int drawableD = 2131231224;

		public static final int drawableE = 2131231225;

		public static final int drawableF = 2131231226;

		public static final int drawableG = 2131231227;

		public static final int drawableH = 2131231228;

		public static final int drawableI = 2131231230;

		public static final int drawableJ = 2131231231;

		public static final int drawableK = 2131231232;

		public static final int drawableL = 2131231233;
	}

	/**
	 * Declaration order here is not numeric order. idSmallA to idSmallZ hold the lowest run,
	 * 2131361813 to 2131361838, and idA to idG continue it from 2131361839, after which the values
	 * jump.
	 */
	public static final class ViewIds {

		public static final int idA = 2131361839;

		public static final int idB = 2131361840;

		public static final int idC = 2131361841;

		public static final int idD = 2131361842;

		public static final int idE = 2131361843;

		public static final int idF = 2131361844;

		public static final int idG = 2131361845;

		public static final int idH = 2131361857;

		public static final int idI = 2131361859;

		public static final int idJ = 2131361860;

		public static final int idK = 2131361866;

		public static final int idL = 2131361867;

		public static final int idM = 2131361897;

		public static final int idN = 2131361922;

		public static final int idO = 2131361977;

		public static final int idP = 2131362047;

		public static final int idQ = 2131362126;

		public static final int idR = 2131362172;

		public static final int idS = 2131362174;

		public static final int idT = 2131362212;

		public static final int idU = 2131362222;

		public static final int idV = 2131362250;

		public static final int idW = 2131362251;

		public static final int idX = 2131362364;

		public static final int idY = 2131362366;

		public static final int idZ = 2131362367;

		/**
		 * Each idSmall name ending in 0 is a separate constant with a much higher value than the
		 * same name without the 0, so the two must not be mixed up.
		 */
		public static final int idSmallA = 2131361813;

		public static final int idSmallA0 = 2131362368;

		public static final int idSmallB = 2131361814;

		public static final int idSmallB0 = 2131362464;

		public static final int idSmallC = 2131361815;

		public static final int idSmallC0 = 2131362465;

		public static final int idSmallD = 2131361816;

		public static final int idSmallD0 = 2131362570;

		public static final int idSmallE = 2131361817;

		public static final int idSmallE0 = 2131362571;

		public static final int idSmallF = 2131361818;

		public static final int idSmallF0 = 2131362572;

		public static final int idSmallG = 2131361819;

		public static final int idSmallG0 = 2131362573;

		public static final int idSmallH = 2131361820;

		public static final int idSmallH0 = 2131362577;

		public static final int idSmallI = 2131361821;

		public static final int idSmallI0 = 2131362579;

		public static final int idSmallJ = 2131361822;

		public static final int idSmallJ0 = 2131362580;

		public static final int idSmallK = 2131361823;

		public static final int idSmallK0 = 2131362581;

		public static final int idSmallL = 2131361824;

		public static final int idSmallL0 = 2131362585;

		public static final int idSmallM = 2131361825;

		public static final int idSmallM0 = 2131362586;

		public static final int idSmallN = 2131361826;

		public static final int idSmallN0 = 2131362617;

		public static final int idSmallO = 2131361827;

		public static final int idSmallO0 = 2131362620;

		public static final int idSmallP = 2131361828;

		/**
		 * From idSmallP on, no 0-suffixed partner follows.
		 */
		public static final int idSmallQ = 2131361829;

		public static final int idSmallR = 2131361830;

		public static final int idSmallS = 2131361831;

		public static final int idSmallT = 2131361832;

		public static final int idSmallU = 2131361833;

		public static final int idSmallV = 2131361834;

		public static final int idSmallW = 2131361835;

		public static final int idSmallX = 2131361836;

		public static final int idSmallY = 2131361837;

		public static final int idSmallZ = 2131361838;
	}

	/**
	 * A single layout identifier.
	 */
	public static final class LayoutIds {

		public static final int layoutA = 2131427421;
	}

	/**
	 * Misc identifiers in ascending order, with gaps between some values.
	 */
	public static final class MiscIds {

		public static final int miscA = 2131558447;

		public static final int miscB = 2131558526;

		public static final int miscC = 2131558527;

		public static final int miscD = 2131558534;

		public static final int miscE = 2131558535;

		public static final int miscF = 2131558539;

		public static final int miscG = 2131558540;
	}

	public static final class StringIds {

		public static final int stringA = 2131954087;
	}

	/**
	 * Style identifiers in ascending order, with gaps between some values.
	 */
	public static final class StyleIds {

		public static final int styleA = 2132017735;

		public static final int styleB = 2132017736;

		public static final int styleC = 2132017738;

		public static final int styleD = 2132017741;

		public static final int styleE = 2132017743;

		public static final int styleF = 2132018118;

		public static final int styleG = 2132018119;
	}

	/**
	 * Arrays of attribute identifiers, each followed by int index constants. Every array is in
	 * ascending numeric order, with the smaller values first and the large ones, such as those in
	 * AttrIds, last. Keep that order when adding entries, because an index constant names an array
	 * slot by its position.
	 */
	public static final class StyleableIds {
		/**
		 * final fixes only the array reference; writing an element changes it for every reader.
		 */
		public static final int[] attrsBase = {16843173, 16843551,
				16844359, 2130968641, 2130969382};

		/**
		 * styleIdxA to styleIdxE hold 0 to 4, one for each of the five entries of attrsBase above.
		 */
		public static final int styleIdxA = 0;
		public static final int styleIdxB = 1;
		public static final int styleIdxC = 2;
		public static final int styleIdxD = 3;
		public static final int styleIdxE = 4;

		public static final int[] attrsFrame = {16844082, 16844083,
				16844095, 16844143, 16844144, 2130969239, 2130969248,
				2130969249, 2130969250, 2130970103};

		/**
		 * These values run from 5 to 11, continuing from styleIdxE rather than starting again at
		 * 0.
		 */
		public static final int styleIdxF = 5;
		public static final int styleIdxG = 6;
		public static final int styleIdxH = 7;
		public static final int styleIdxI = 8;
		public static final int styleIdxJ = 9;
		public static final int styleIdxK = 10;
		public static final int styleIdxL = 11;

		/**
		 * Twelve entries, all in the smaller range, with no index constants declared right after.
		 */
		public static final int[] attrsLayout = {16843165, 16843166,
				16843169, 16843170, 16843171, 16843172, 16843265,
				16843275, 16844048, 16844049, 16844050, 16844051};

		/**
		 * Seven entries; styleIdxSmallB to styleIdxSmallF below hold positions 0 to 4.
		 */
		public static final int[] attrsCrop = {2130969241, 2130969242,
				2130969243, 2130969244, 2130969245, 2130969246, 2130969247};

		public static final int styleIdxSmallB = 0;
		public static final int styleIdxSmallC = 1;
		public static final int styleIdxSmallD = 2;
		public static final int styleIdxSmallE = 3;
		public static final int styleIdxSmallF = 4;

		/**
		 * Two entries; styleIdxN and styleIdxO below hold 0 and 1. Its first value, 16843173, is
		 * also the first entry of attrsBase.
		 */
		public static final int[] attrsExtra = {16843173, 16844052};

		public static final int styleIdxN = 0;
		public static final int styleIdxO = 1;

		/**
		 * Seven constants holding 0 to 6 in order, each one above the last.
		 */
		public static final int styleIdxSmallH = 0;
		public static final int styleIdxSmallI = 1;
		public static final int styleIdxSmallJ = 2;
		public static final int styleIdxSmallK = 3;
		public static final int styleIdxSmallL = 4;
		public static final int styleIdxSmallM = 5;
		public static final int styleIdxSmallN = 6;

		/**
		 * Ten constants holding 0 to 9 in order; inserting a constant in the middle means
		 * renumbering every one after it.
		 */
		public static final int styleIdxSmallP = 0;
		public static final int styleIdxSmallQ = 1;
		public static final int styleIdxSmallR = 2;
		public static final int styleIdxSmallS = 3;
		public static final int styleIdxSmallT = 4;
		public static final int styleIdxSmallU = 5;
		public static final int styleIdxSmallV = 6;
		public static final int styleIdxSmallW = 7;
		public static final int styleIdxSmallX = 8;
		public static final int styleIdxSmallY = 9;
	}
}

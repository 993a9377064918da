/*
 * Holds resource identifiers as public int constants, grouped into nested classes by the kind
 * their names give. Every int field here is a compile-time constant, so javac copies its value
 * into each class that reads it; a changed number only reaches callers once they are recompiled.
 * Within each nested class the values rise in declaration order, and from BooleanRes through
 * ArrayRes the classes occupy separate, rising blocks of values. StyleableRes alone pairs int
 * arrays with index constants that point into them.
 */
package play.auth;

public final class AuthResources {
	
	/**
	 * One constant, lying below every ColorRes value, in keeping with the class-by-class ordering.
	 */
	final public static class BooleanRes {
		public static final int a = 2130772017;
	}

	/**
	 * Six consecutive values, a through f, each one more than the last, so a color's offset from a
	 * equals its value minus a.
	 */
	final public static class ColorRes {
		public static final int a = 2130837519;
		public static final int b = 2130837520;
		public static final int c = 2130837521;
		public static final int d = 2130837522;
		public static final int e = 2130837523;
		public static final int f = 2130837524;
	}
	
	/**
	 * StyleableRes reuses these ids: every constant here except e, f and C appears in at least one
	 * StyleableRes array, so changing a value here without changing the matching array entry puts
	 * the two out of step. i through r form one consecutive run of ten.
	 */
	final public static class AttrRes {
		public static final int a = 2130968641;
		public static final int b = 2130968771;
		public static final int c = 2130968877;
		public static final int d = 2130968962;
		public static final int e = 2130969021;
		public static final int f = 2130969123;
		public static final int g = 2130969134;
		public static final int h = 2130969239;
		public static final int i = 2130969241;
		public static final int j = 2130969242;
		public static final int k = 2130969243;
		public static final int l = 2130969244;
		public static final int m = 2130969245;
		public static final int n = 2130969246;
		public static final int o = 2130969247;
		public static final int p = 2130969248;
		public static final int q = 2130969249;
		public static final int r = 2130969250;
		public static final int s = 2130969317;
		public static final int t = 2130969318;
		public static final int u = 2130969381;
		public static final int v = 2130969382;
		public static final int w = 2130969401;
		public static final int x = 2130969402;
		public static final int y = 2130969403;
		public static final int z = 2130969452;
		public static final int A = 2130969462;
		public static final int B = 2130969463;
		public static final int C = 2130969653;
		public static final int D = 2130969747;
		public static final int E = 2130969776;
		public static final int F = 2130969813;
		public static final int G = 2130969881;
		public static final int H = 2130970103;
	}
	
	/**
	 * Twenty values in runs: a-b, c-d, e-o (eleven values) and p-r are each consecutive, while s
	 * and t stand alone.
	 */
	final public static class StringRes {
		public static final int a = 2131099676;
		public static final int b = 2131099677;
		public static final int c = 2131099697;
		public static final int d = 2131099698;
		public static final int e = 2131099784;
		public static final int f = 2131099785;
		public static final int g = 2131099786;
		public static final int h = 2131099787;
		public static final int i = 2131099788;
		public static final int j = 2131099789;
		public static final int k = 2131099790;
		public static final int l = 2131099791;
		public static final int m = 2131099792;
		public static final int n = 2131099793;
		public static final int o = 2131099794;
		public static final int p = 2131100537;
		public static final int q = 2131100538;
		public static final int r = 2131100539;
		public static final int s = 2131100553;
		public static final int t = 2131100559;
	}
	
	/**
	 * Two consecutive runs: a-h with eight values and i-w with fifteen.
	 */
	final public static class DimenRes {
		public static final int a = 2131165311;
		public static final int b = 2131165312;
		public static final int c = 2131165313;
		public static final int d = 2131165314;
		public static final int e = 2131165315;
		public static final int f = 2131165316;
		public static final int g = 2131165317;
		public static final int h = 2131165318;
		public static final int i = 2131166025;
		public static final int j = 2131166026;
		public static final int k = 2131166027;
		public static final int l = 2131166028;
		public static final int m = 2131166029;
		public static final int n = 2131166030;
		public static final int o = 2131166031;
		public static final int p = 2131166032;
		public static final int q = 2131166033;
		public static final int r = 2131166034;
		public static final int s = 2131166035;
		public static final int t = 2131166036;
		public static final int u = 2131166037;
		public static final int v = 2131166038;
		public static final int w = 2131166039;
	}
	
	/**
	 * Consecutive runs a-s (nineteen values), t-u, v-A (six values) and B-N (thirteen values).
	 */
	final public static class DrawableRes {
		public static final int a = 2131230904;
		public static final int b = 2131230905;
		public static final int c = 2131230906;
		public static final int d = 2131230907;
		public static final int e = 2131230908;
		public static final int f = 2131230909;
		public static final int g = 2131230910;
		public static final int h = 2131230911;
		public static final int i = 2131230912;
		public static final int j = 2131230913;
		public static final int k = 2131230914;
		public static final int l = 2131230915;
		public static final int m = 2131230916;
		public static final int n = 2131230917;
		public static final int o = 2131230918;
		public static final int p = 2131230919;
		public static final int q = 2131230920;
		public static final int r = 2131230921;
		public static final int s = 2131230922;
		public static final int t = 2131230948;
		public static final int u = 2131230949;
		public static final int v = 2131230975;
		public static final int w = 2131230976;
		public static final int x = 2131230977;
		public static final int y = 2131230978;
		public static final int z = 2131230979;
		public static final int A = 2131230980;
		public static final int B = 2131231221;
		public static final int C = 2131231222;
		public static final int D = 2131231223;
		public static final int E = 2131231224;
		public static final int F = 2131231225;
		public static final int G = 2131231226;
		public static final int H = 2131231227;
		public static final int I = 2131231228;
		public static final int J = 2131231229;
		public static final int K = 2131231230;
		public static final int L = 2131231231;
		public static final int M = 2131231232;
		public static final int N = 2131231233;
	}
	
	/**
	 * The largest group, named a-z, A-Z, then a0-Z0 and a1-h1 once single letters run out; values
	 * rise with that naming order, and a through H form one unbroken run of 34 consecutive values.
	 */
	final public static class IdRes {
		public static final int a = 2131361813;
		public static final int b = 2131361814;
		public static final int c = 2131361815;
		public static final int d = 2131361816;
		public static final int e = 2131361817;
		public static final int f = 2131361818;
		public static final int g = 2131361819;
		public static final int h = 2131361820;
		public static final int i = 2131361821;
		public static final int j = 2131361822;
		public static final int k = 2131361823;
		public static final int l = 2131361824;
		public static final int m = 2131361825;
		public static final int n = 2131361826;
		public static final int o = 2131361827;
		public static final int p = 2131361828;
		public static final int q = 2131361829;
		public static final int r = 2131361830;
		public static final int s = 2131361831;
		public static final int t = 2131361832;
		public static final int u = 2131361833;
		public static final int v = 2131361834;
		public static final int w = 2131361835;
		public static final int x = 2131361836;
		public static final int y = 2131361837;
		public static final int z = 2131361838;
		public static final int A = 2131361839;
		public static final int B = 2131361840;
		public static final int C = 2131361841;
		public static final int D = 2131361842;
		public static final int E = 2131361843;
		public static final int F = 2131361844;
		public static final int G = 2131361845;
		public static final int H = 2131361846;
		public static final int I = 2131361857;
		public static final int J = 2131361859;
		public static final int K = 2131361860;
		public static final int L = 2131361866;
		public static final int M = 2131361867;
		public static final int N = 2131361872;
		public static final int O = 2131361873;
		public static final int P = 2131361881;
		public static final int Q = 2131361897;
		public static final int R = 2131361898;
		public static final int S = 2131361922;
		public static final int T = 2131361925;
		public static final int U = 2131361953;
		public static final int V = 2131361962;
		public static final int W = 2131361965;
		public static final int X = 2131361966;
		public static final int Y = 2131361977;
		public static final int Z = 2131361982;
		public static final int a0 = 2131361983;
		public static final int b0 = 2131362031;
		public static final int c0 = 2131362047;
		public static final int d0 = 2131362078;
		public static final int e0 = 2131362085;
		public static final int f0 = 2131362087;
		public static final int g0 = 2131362104;
		public static final int h0 = 2131362108;
		public static final int i0 = 2131362109;
		public static final int j0 = 2131362126;
		public static final int k0 = 2131362130;
		public static final int l0 = 2131362154;
		public static final int m0 = 2131362172;
		public static final int n0 = 2131362174;
		public static final int o0 = 2131362176;
		public static final int p0 = 2131362212;
		public static final int q0 = 2131362222;
		public static final int r0 = 2131362245;
		public static final int s0 = 2131362248;
		public static final int t0 = 2131362250;
		public static final int u0 = 2131362251;
		public static final int v0 = 2131362298;
		public static final int w0 = 2131362299;
		public static final int x0 = 2131362363;
		public static final int y0 = 2131362364;
		public static final int z0 = 2131362366;
		public static final int A0 = 2131362367;
		public static final int B0 = 2131362368;
		public static final int C0 = 2131362459;
		public static final int D0 = 2131362462;
		public static final int E0 = 2131362464;
		public static final int F0 = 2131362465;
		public static final int G0 = 2131362518;
		public static final int H0 = 2131362543;
		public static final int I0 = 2131362544;
		public static final int J0 = 2131362553;
		public static final int K0 = 2131362570;
		public static final int L0 = 2131362571;
		public static final int M0 = 2131362572;
		public static final int N0 = 2131362573;
		public static final int O0 = 2131362574;
		public static final int P0 = 2131362575;
		public static final int Q0 = 2131362576;
		public static final int R0 = 2131362577;
		public static final int S0 = 2131362578;
		public static final int T0 = 2131362579;
		public static final int U0 = 2131362580;
		public static final int V0 = 2131362581;
		public static final int W0 = 2131362582;
		public static final int X0 = 2131362585;
		public static final int Y0 = 2131362586;
		public static final int Z0 = 2131362617;
		public static final int a1 = 2131362620;
		public static final int b1 = 2131362627;
		public static final int c1 = 2131362656;
		public static final int d1 = 2131362657;
		public static final int e1 = 2131362658;
		public static final int f1 = 2131362659;
		public static final int g1 = 2131362661;
		public static final int h1 = 2131362669;
	}
	
	/**
	 * Three values with gaps between them.
	 */
	final public static class LayoutRes {
		public static final int a = 2131427339;
		public static final int b = 2131427352;
		public static final int c = 2131427421;
	}
	
	/**
	 * a stands alone, b-c are consecutive, and d-r form a run of fifteen consecutive values.
	 */
	final public static class MenuRes {
		public static final int a = 2131558447;
		public static final int b = 2131558467;
		public static final int c = 2131558468;
		public static final int d = 2131558526;
		public static final int e = 2131558527;
		public static final int f = 2131558528;
		public static final int g = 2131558529;
		public static final int h = 2131558530;
		public static final int i = 2131558531;
		public static final int j = 2131558532;
		public static final int k = 2131558533;
		public static final int l = 2131558534;
		public static final int m = 2131558535;
		public static final int n = 2131558536;
		public static final int o = 2131558537;
		public static final int p = 2131558538;
		public static final int q = 2131558539;
		public static final int r = 2131558540;
	}
	
	/**
	 * a-g are seven consecutive values, h-y eighteen more, and z stands alone well above them.
	 */
	final public static class StyleRes {
		public static final int a = 2131951868;
		public static final int b = 2131951869;
		public static final int c = 2131951870;
		public static final int d = 2131951871;
		public static final int e = 2131951872;
		public static final int f = 2131951873;
		public static final int g = 2131951874;
		public static final int h = 2131951997;
		public static final int i = 2131951998;
		public static final int j = 2131951999;
		public static final int k = 2131952000;
		public static final int l = 2131952001;
		public static final int m = 2131952002;
		public static final int n = 2131952003;
		public static final int o = 2131952004;
		public static final int p = 2131952005;
		public static final int q = 2131952006;
		public static final int r = 2131952007;
		public static final int s = 2131952008;
		public static final int t = 2131952009;
		public static final int u = 2131952010;
		public static final int v = 2131952011;
		public static final int w = 2131952012;
		public static final int x = 2131952013;
		public static final int y = 2131952014;
		public static final int z = 2131954087;
	}
	
	/**
	 * a-j are ten consecutive values, k-l two more, and m stands alone.
	 */
	final public static class ArrayRes {
		public static final int a = 2132017735;
		public static final int b = 2132017736;
		public static final int c = 2132017737;
		public static final int d = 2132017738;
		public static final int e = 2132017739;
		public static final int f = 2132017740;
		public static final int g = 2132017741;
		public static final int h = 2132017742;
		public static final int i = 2132017743;
		public static final int j = 2132017744;
		public static final int k = 2132018118;
		public static final int l = 2132018119;
		public static final int m = 2132018428;
	}
	
	/**
	 * Each int[] lists ids in ascending order, and the int fields declared right after it are the
	 * positions 0, 1, 2 and so on into that array, so a value looked up through an array must use
	 * that array's own index constant. Entries equal to AttrRes constants come from this class;
	 * the smaller entries come from outside it. Inserting into or reordering an array shifts every
	 * later position, so its index constants must be renumbered with it.
	 */
	final public static class StyleableRes {
		/**
		 * Holds AttrRes.D and AttrRes.F; b selects the first and c the second.
		 */
		public static final int[] a = { 2130969747, 2130969813 };
		public static final int b = 0;
		public static final int c = 1;
		
		  /**
		   * Three outside ids, then AttrRes.a and AttrRes.v; h = 3 picks AttrRes.a and i = 4 picks
		   * AttrRes.v.
		   */
		  public static final int[] d = { 16843173, 16843551, 16844359, 2130968641, 2130969382 };
		  public static final int e = 0;
		  public static final int f = 1;
		  public static final int g = 2;
		  public static final int h = 3;
		  public static final int i = 4;
		  
		  /**
		   * AttrRes.u and AttrRes.G, read through k = 0 and l = 1.
		   */
		  public static final int[] j = { 2130969381, 2130969881 };
		  public static final int k = 0;
		  public static final int l = 1;
		  
		  /**
		   * One outside id, then AttrRes.w, x, y, z, A and B; t = 6 reaches the last entry,
		   * 2130969463, which equals AttrRes.B.
		   */
		  public static final int[] m = { 16842931, 2130969401, 2130969402, 2130969403, 2130969452, 2130969462, 2130969463 };
		  public static final int n = 0;
		  public static final int o = 1;
		  public static final int p = 2;
		  public static final int q = 3;
		  public static final int r = 4;
		  public static final int s = 5;
		  public static final int t = 6;
		  
		  /**
		   * A single entry equal to AttrRes.g, so v = 0 is its only valid index.
		   */
		  public static final int[] u = { 2130969134 };
		  public static final int v = 0;
		  
		  /**
		   * AttrRes.i through AttrRes.o, a consecutive run, indexed by x = 0 through D = 6.
		   */
		  public static final int[] w = { 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247 };
		  public static final int x = 0;
		  public static final int y = 1;
		  public static final int z = 2;
		  public static final int A = 3;
		  public static final int B = 4;
		  public static final int C = 5;
		  public static final int D = 6;
		  
		  /**
		   * Five outside ids come before AttrRes.h, p, q, r and H because they are smaller, which
		   * is why the first AttrRes entry sits at K = 5 and AttrRes.H at O = 9.
		   */
		  public static final int[] E = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969239, 2130969248, 2130969249, 2130969250, 2130970103 };
		  public static final int F = 0;
		  public static final int G = 1;
		  public static final int H = 2;
		  public static final int I = 3;
		  public static final int J = 4;
		  public static final int K = 5;
		  public static final int L = 6;
		  public static final int M = 7;
		  public static final int N = 8;
		  public static final int O = 9;
		  
		  /**
		   * Outside ids only; Q, R and S index them in order.
		   */
		  public static final int[] P = { 16842755, 16842960, 16842961 };
		  public static final int Q = 0;
		  public static final int R = 1;
		  public static final int S = 2;
		  
		  /**
		   * Shares its first and last ids with P but leaves out P's middle one, so V = 1 here
		   * reaches the id that P holds at S = 2.
		   */
		  public static final int[] T = { 16842755, 16842961 };
		  public static final int U = 0;
		  public static final int V = 1;
		  
		  /**
		   * Twelve outside ids, indexed by X = 0 through i0 = 11, with the names carrying on past
		   * Z into a0 and onward.
		   */
		  public static final int[] W = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
		  public static final int X = 0;
		  public static final int Y = 1;
		  public static final int Z = 2;
		  public static final int a0 = 3;
		  public static final int b0 = 4;
		  public static final int c0 = 5;
		  public static final int d0 = 6;
		  public static final int e0 = 7;
		  public static final int f0 = 8;
		  public static final int g0 = 9;
		  public static final int h0 = 10;
		  public static final int i0 = 11;
		  
		  /**
		   * Its first entry equals d's first entry, and both are read at position 0 (e in d, k0
		   * here); the second entry is read through l0 = 1.
		   */
		  public static final int[] j0 = { 16843173, 16844052 };
		  public static final int k0 = 0;
		  public static final int l0 = 1;
		  
		  /**
		   * AttrRes.c, s and t, read through n0 = 0, o0 = 1 and p0 = 2.
		   */
		  public static final int[] m0 = { 2130968877, 2130969317, 2130969318 };
		  public static final int n0 = 0;
		  public static final int o0 = 1;
		  public static final int p0 = 2;
		  
		  /**
		   * AttrRes.b, d and E, read through r0 = 0, s0 = 1 and t0 = 2.
		   */
		  public static final int[] q0 = { 2130968771, 2130968962, 2130969776 };
		  public static final int r0 = 0;
		  public static final int s0 = 1;
		  public static final int t0 = 2;
	}
}

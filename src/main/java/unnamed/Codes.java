/*
 * Defines integer constants covering 0 to 154 under two naming schemes: letter names with a
 * suffix, and numbered names whose value equals their number. Letter constants come in six blocks
 * of consecutive values, one block per suffix, so each letter constant has a numbered twin of the
 * same value, e.g. CODE_A and CODE_26 are both 26. The class holds no state and has no behaviour.
 * Three numbered constants are blank finals given their values in the static initializer, which
 * makes them run-time values rather than compile-time constants.
 */
package unnamed;

public class Codes {
	/**
	 * Bare letters form the block 26 to 51 in alphabet order, one apart: A is 26, B is 27, up to Z
	 * at 51. Values are literal, so adding or moving a letter means editing every following value
	 * by hand.
	 */
	public static final int CODE_A = 26;
	/**
	 * The 0 suffix block runs from A0 = 78 to Z0 = 103, a fixed 52 above the bare letter, e.g. B0
	 * = 27 + 52 = 79.
	 */
	public static final int CODE_A0 = 78;
	/**
	 * The 1 suffix block starts at 130, after the 3 block ends at 129, and is the top block; its
	 * last entry, Y1, holds 154, the largest value here.
	 */
	public static final int CODE_A1 = 130;
	/**
	 * The 2 suffix block follows the bare letters directly, from A2 = 52 to Z2 = 77, so CODE_A2
	 * equals CODE_Z + 1.
	 */
	public static final int CODE_A2 = 52;
	/**
	 * The 3 suffix block starts at 104, one past Z0 = 103, and ends at Z3 = 129.
	 */
	public static final int CODE_A3 = 104;
	/**
	 * The _1 suffix block is the lowest, 0 to 25, but its first three values are not alphabetical:
	 * A_1 is 1, B_1 is 2 and C_1 is 0.
	 */
	public static final int CODE_A_1 = 1;
	public static final int CODE_B = 27;
	public static final int CODE_B0 = 79;
	public static final int CODE_B1 = 131;
	public static final int CODE_B2 = 53;
	public static final int CODE_B3 = 105;
	public static final int CODE_B_1 = 2;
	public static final int CODE_C = 28;
	public static final int CODE_C0 = 80;
	public static final int CODE_C1 = 132;
	public static final int CODE_C2 = 54;
	public static final int CODE_C3 = 106;
	/**
	 * C_1 holds 0, the smallest value in the class, equal to CODE_0 and to no other letter
	 * constant.
	 */
	public static final int CODE_C_1 = 0;
	public static final int CODE_D = 29;
	public static final int CODE_D0 = 81;
	public static final int CODE_D1 = 133;
	public static final int CODE_D2 = 55;
	public static final int CODE_D3 = 107;
	/**
	 * From D_1 = 3 on, each _1 value is the letter's zero-based alphabet index, e.g. E_1 = 4 and
	 * Z_1 = 25.
	 */
	public static final int CODE_D_1 = 3;
	public static final int CODE_E = 30;
	public static final int CODE_E0 = 82;
	public static final int CODE_E1 = 134;
	public static final int CODE_E2 = 56;
	public static final int CODE_E3 = 108;
	public static final int CODE_E_1 = 4;
	public static final int CODE_F = 31;
	public static final int CODE_F0 = 83;
	public static final int CODE_F1 = 135;
	public static final int CODE_F2 = 57;
	public static final int CODE_F3 = 109;
	public static final int CODE_F_1 = 5;
	public static final int CODE_G = 32;
	public static final int CODE_G0 = 84;
	public static final int CODE_G1 = 136;
	public static final int CODE_G2 = 58;
	public static final int CODE_G3 = 110;
	public static final int CODE_G_1 = 6;
	public static final int CODE_H = 33;
	public static final int CODE_H0 = 85;
	public static final int CODE_H1 = 137;
	public static final int CODE_H2 = 59;
	public static final int CODE_H3 = 111;
	public static final int CODE_H_1 = 7;
	public static final int CODE_I = 34;
	public static final int CODE_I0 = 86;
	public static final int CODE_I1 = 138;
	public static final int CODE_I2 = 60;
	public static final int CODE_I3 = 112;
	public static final int CODE_I_1 = 8;
	public static final int CODE_J = 35;
	public static final int CODE_J0 = 87;
	public static final int CODE_J1 = 139;
	public static final int CODE_J2 = 61;
	public static final int CODE_J3 = 113;
	public static final int CODE_J_1 = 9;
	public static final int CODE_K = 36;
	public static final int CODE_K0 = 88;
	public static final int CODE_K1 = 140;
	public static final int CODE_K2 = 62;
	public static final int CODE_K3 = 114;
	public static final int CODE_K_1 = 10;
	public static final int CODE_L = 37;
	public static final int CODE_L0 = 89;
	public static final int CODE_L1 = 141;
	public static final int CODE_L2 = 63;
	public static final int CODE_L3 = 115;
	public static final int CODE_L_1 = 11;
	public static final int CODE_M = 38;
	public static final int CODE_M0 = 90;
	public static final int CODE_M1 = 142;
	public static final int CODE_M2 = 64;
	public static final int CODE_M3 = 116;
	public static final int CODE_M_1 = 12;
	public static final int CODE_N = 39;
	public static final int CODE_N0 = 91;
	public static final int CODE_N1 = 143;
	public static final int CODE_N2 = 65;
	public static final int CODE_N3 = 117;
	public static final int CODE_N_1 = 13;
	public static final int CODE_O = 40;
	public static final int CODE_O0 = 92;
	public static final int CODE_O1 = 144;
	public static final int CODE_O2 = 66;
	public static final int CODE_O3 = 118;
	public static final int CODE_O_1 = 14;
	public static final int CODE_P = 41;
	public static final int CODE_P0 = 93;
	public static final int CODE_P1 = 145;
	public static final int CODE_P2 = 67;
	public static final int CODE_P3 = 119;
	public static final int CODE_P_1 = 15;
	public static final int CODE_Q = 42;
	public static final int CODE_Q0 = 94;
	public static final int CODE_Q1 = 146;
	public static final int CODE_Q2 = 68;
	public static final int CODE_Q3 = 120;
	public static final int CODE_Q_1 = 16;
	public static final int CODE_R = 43;
	public static final int CODE_R0 = 95;
	public static final int CODE_R1 = 147;
	public static final int CODE_R2 = 69;
	public static final int CODE_R3 = 121;
	public static final int CODE_R_1 = 17;
	public static final int CODE_S = 44;
	public static final int CODE_S0 = 96;
	public static final int CODE_S1 = 148;
	public static final int CODE_S2 = 70;
	public static final int CODE_S3 = 122;
	public static final int CODE_S_1 = 18;
	public static final int CODE_T = 45;
	public static final int CODE_T0 = 97;
	public static final int CODE_T1 = 149;
	public static final int CODE_T2 = 71;
	public static final int CODE_T3 = 123;
	public static final int CODE_T_1 = 19;
	public static final int CODE_U = 46;
	public static final int CODE_U0 = 98;
	public static final int CODE_U1 = 150;
	public static final int CODE_U2 = 72;
	public static final int CODE_U3 = 124;
	public static final int CODE_U_1 = 20;
	public static final int CODE_V = 47;
	public static final int CODE_V0 = 99;
	public static final int CODE_V1 = 151;
	public static final int CODE_V2 = 73;
	public static final int CODE_V3 = 125;
	public static final int CODE_V_1 = 21;
	public static final int CODE_W = 48;
	public static final int CODE_W0 = 100;
	public static final int CODE_W1 = 152;
	public static final int CODE_W2 = 74;
	public static final int CODE_W3 = 126;
	public static final int CODE_W_1 = 22;
	public static final int CODE_X = 49;
	public static final int CODE_X0 = 101;
	public static final int CODE_X1 = 153;
	public static final int CODE_X2 = 75;
	public static final int CODE_X3 = 127;
	public static final int CODE_X_1 = 23;
	public static final int CODE_Y = 50;
	public static final int CODE_Y0 = 102;
	public static final int CODE_Y1 = 154;
	public static final int CODE_Y2 = 76;
	public static final int CODE_Y3 = 128;
	public static final int CODE_Y_1 = 24;
	/**
	 * Z closes the bare block at 51; the next value, 52, is A2.
	 */
	public static final int CODE_Z = 51;
	public static final int CODE_Z0 = 103;
	/**
	 * Z2 = 77 is the top of the 2 block, just below A0 = 78, as Z0 = 103 and Z3 = 129 are the tops
	 * of theirs.
	 */
	public static final int CODE_Z2 = 77;
	public static final int CODE_Z3 = 129;
	public static final int CODE_Z_1 = 25;

	/**
	 * Blank final: declared without a value and assigned exactly once in the static initializer.
	 * Having no initializer, it is not a compile-time constant, so callers read it from this class
	 * at run time instead of inlining 0, and it cannot be used as a switch case label or
	 * annotation value.
	 */
	public static final int CODE_0;

	/**
	 * Numbered constants from here on are initialized at declaration with the number in their
	 * name, so each is a compile-time constant and each repeats a letter constant, e.g. CODE_1 =
	 * CODE_A_1 and CODE_3 = CODE_D_1.
	 */
	public static final int CODE_1 = 1;

	public static final int CODE_2 = 2;

	public static final int CODE_3 = 3;

	public static final int CODE_4 = 4;

	public static final int CODE_5 = 5;

	public static final int CODE_6 = 6;

	public static final int CODE_7 = 7;

	public static final int CODE_8 = 8;

	public static final int CODE_9 = 9;

	public static final int CODE_10 = 10;

	public static final int CODE_11 = 11;

	public static final int CODE_12 = 12;

	public static final int CODE_13 = 13;

	public static final int CODE_14 = 14;

	public static final int CODE_15 = 15;

	public static final int CODE_16 = 16;

	public static final int CODE_17 = 17;

	public static final int CODE_18 = 18;

	public static final int CODE_19 = 19;

	public static final int CODE_20 = 20;

	public static final int CODE_21 = 21;

	public static final int CODE_22 = 22;

	public static final int CODE_23 = 23;

	public static final int CODE_24 = 24;

	public static final int CODE_25 = 25;

	/**
	 * CODE_26 through CODE_51 match the bare letters one for one, CODE_A through CODE_Z.
	 */
	public static final int CODE_26 = 26;

	public static final int CODE_27 = 27;

	public static final int CODE_28 = 28;

	public static final int CODE_29 = 29;

	public static final int CODE_30 = 30;

	public static final int CODE_31 = 31;

	public static final int CODE_32 = 32;

	public static final int CODE_33 = 33;

	public static final int CODE_34 = 34;

	public static final int CODE_35 = 35;

	public static final int CODE_36 = 36;

	public static final int CODE_37 = 37;

	public static final int CODE_38 = 38;

	public static final int CODE_39 = 39;

	public static final int CODE_40 = 40;

	public static final int CODE_41 = 41;

	public static final int CODE_42 = 42;

	public static final int CODE_43 = 43;

	public static final int CODE_44 = 44;

	public static final int CODE_45 = 45;

	public static final int CODE_46 = 46;

	public static final int CODE_47 = 47;

	public static final int CODE_48 = 48;

	public static final int CODE_49 = 49;

	public static final int CODE_50 = 50;

	public static final int CODE_51 = 51;

	/**
	 * CODE_52 through CODE_77 match the 2 suffix block, A2 through Z2.
	 */
	public static final int CODE_52 = 52;

	public static final int CODE_53 = 53;

	public static final int CODE_54 = 54;

	public static final int CODE_55 = 55;

	public static final int CODE_56 = 56;

	public static final int CODE_57 = 57;

	public static final int CODE_58 = 58;

	public static final int CODE_59 = 59;

	public static final int CODE_60 = 60;

	public static final int CODE_61 = 61;

	public static final int CODE_62 = 62;

	public static final int CODE_63 = 63;

	public static final int CODE_64 = 64;

	public static final int CODE_65 = 65;

	public static final int CODE_66 = 66;

	public static final int CODE_67 = 67;

	public static final int CODE_68 = 68;

	/**
	 * Blank final like CODE_0, given 69 in the static initializer; it has the same value as
	 * CODE_R2 but, not being a constant expression, cannot stand where the compiler needs one.
	 */
	public static final int CODE_69;

	public static final int CODE_70 = 70;

	/**
	 * Another blank final, set to 71 in the static initializer; equal in value to CODE_T2.
	 */
	public static final int CODE_71;

	public static final int CODE_72 = 72;

	public static final int CODE_73 = 73;

	public static final int CODE_74 = 74;

	public static final int CODE_75 = 75;

	public static final int CODE_76 = 76;

	public static final int CODE_77 = 77;

	/**
	 * CODE_78 through CODE_103 match the 0 suffix block, A0 through Z0.
	 */
	public static final int CODE_78 = 78;

	public static final int CODE_79 = 79;

	public static final int CODE_80 = 80;

	public static final int CODE_81 = 81;

	public static final int CODE_82 = 82;

	public static final int CODE_83 = 83;

	public static final int CODE_84 = 84;

	public static final int CODE_85 = 85;

	public static final int CODE_86 = 86;

	public static final int CODE_87 = 87;

	public static final int CODE_88 = 88;

	public static final int CODE_89 = 89;

	public static final int CODE_90 = 90;

	public static final int CODE_91 = 91;

	public static final int CODE_92 = 92;

	public static final int CODE_93 = 93;

	public static final int CODE_94 = 94;

	public static final int CODE_95 = 95;

	public static final int CODE_96 = 96;

	public static final int CODE_97 = 97;

	public static final int CODE_98 = 98;

	public static final int CODE_99 = 99;

	public static final int CODE_100 = 100;

	public static final int CODE_101 = 101;

	public static final int CODE_102 = 102;

	public static final int CODE_103 = 103;

	/**
	 * CODE_104 through CODE_129 match the 3 suffix block, A3 through Z3.
	 */
	public static final int CODE_104 = 104;

	public static final int CODE_105 = 105;

	public static final int CODE_106 = 106;

	public static final int CODE_107 = 107;

	public static final int CODE_108 = 108;

	public static final int CODE_109 = 109;

	public static final int CODE_110 = 110;

	public static final int CODE_111 = 111;

	public static final int CODE_112 = 112;

	public static final int CODE_113 = 113;

	public static final int CODE_114 = 114;

	public static final int CODE_115 = 115;

	public static final int CODE_116 = 116;

	public static final int CODE_117 = 117;

	public static final int CODE_118 = 118;

	public static final int CODE_119 = 119;

	public static final int CODE_120 = 120;

	public static final int CODE_121 = 121;

	public static final int CODE_122 = 122;

	public static final int CODE_123 = 123;

	public static final int CODE_124 = 124;

	public static final int CODE_125 = 125;

	public static final int CODE_126 = 126;

	public static final int CODE_127 = 127;

	public static final int CODE_128 = 128;

	public static final int CODE_129 = 129;

	/**
	 * CODE_130 through CODE_154 match the 1 suffix block, A1 through Y1.
	 */
	public static final int CODE_130 = 130;

	public static final int CODE_131 = 131;

	public static final int CODE_132 = 132;

	public static final int CODE_133 = 133;

	public static final int CODE_134 = 134;

	public static final int CODE_135 = 135;

	public static final int CODE_136 = 136;

	public static final int CODE_137 = 137;

	public static final int CODE_138 = 138;

	public static final int CODE_139 = 139;

	public static final int CODE_140 = 140;

	public static final int CODE_141 = 141;

	public static final int CODE_142 = 142;

	public static final int CODE_143 = 143;

	public static final int CODE_144 = 144;

	public static final int CODE_145 = 145;

	public static final int CODE_146 = 146;

	public static final int CODE_147 = 147;

	public static final int CODE_148 = 148;

	public static final int CODE_149 = 149;

	public static final int CODE_150 = 150;

	public static final int CODE_151 = 151;

	public static final int CODE_152 = 152;

	public static final int CODE_153 = 153;

	/**
	 * CODE_154 is the largest constant in the class, equal to CODE_Y1.
	 */
	public static final int CODE_154 = 154;

	static {
		// Runs once when the class is initialized and must assign each of the three blank finals
		// exactly once, or the class fails to compile. Reading CODE_0, CODE_69 or CODE_71 from
		// another class triggers this initialization, whereas reading an inlined constant does
		// not.
		CODE_0 = 0;
		CODE_69 = 69;
		CODE_71 = 71;
	}

	/**
	 * Public no-argument constructor that only runs Object's constructor; instances carry nothing,
	 * since every field is static.
	 */
	public Codes() {
		super();
	}
}

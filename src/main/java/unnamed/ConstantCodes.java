/*
 * Defines a flat table of int codes for Latin letters: three per lowercase letter and up to three
 * per uppercase letter, as a base, an _0 and an _1 variant. The values form consecutive blocks of
 * 26 that run upward from 0x00 without gaps, in this order: lowercase base, uppercase base,
 * lowercase _0, uppercase _0, lowercase _1 and uppercase _1. The class holds only constants, with
 * no methods or state.
 */
package unnamed;

public class ConstantCodes {

    /**
     * Uppercase base codes are 0x1A plus the letter's alphabet index, so A is 0x1A (26) and Z is
     * 0x33 (51). They start right after the last lowercase base code, 0x19.
     */
    public static final int CODE_UPPER_A = 0x1A;
    /**
     * Uppercase _0 codes are 0x4E plus the alphabet index: A is 0x4e (78), B is 0x4f (79), up to Z
     * at 0x67 (103).
     */
    public static final int CODE_UPPER_A_0 = 0x4e;
    /**
     * Uppercase _1 codes are 0x82 plus the alphabet index, so A is 0x82 (130). Any code of 0x80 or
     * more exceeds 127 and turns negative when cast to a Java byte; for example, (byte) 0x82 is
     * -126.
     */
    public static final int CODE_UPPER_A_1 = 0x82;
    public static final int CODE_UPPER_B = 0x1B;
    public static final int CODE_UPPER_B_0 = 0x4f;
    public static final int CODE_UPPER_B_1 = 0x83;
    public static final int CODE_UPPER_C = 0x1C;
    public static final int CODE_UPPER_C_0 = 0x50;
    public static final int CODE_UPPER_C_1 = 0x84;

    public static final int CODE_UPPER_D = 0x1D;
    public static final int CODE_UPPER_D_0 = 0x51;
    public static final int CODE_UPPER_D_1 = 0x85;

    public static final int CODE_UPPER_E = 0x1E;
    public static final int CODE_UPPER_E_0 = 0x52;
    public static final int CODE_UPPER_E_1 = 0x86;
    public static final int CODE_UPPER_F = 0x1F;
    public static final int CODE_UPPER_F_0 = 0x53;
    public static final int CODE_UPPER_F_1 = 0x87;
    public static final int CODE_UPPER_G = 0x20;
    public static final int CODE_UPPER_G_0 = 0x54;
    public static final int CODE_UPPER_G_1 = 0x88;
    public static final int CODE_UPPER_H = 0x21;
    public static final int CODE_UPPER_H_0 = 0x55;
    public static final int CODE_UPPER_H_1 = 0x89;
    public static final int CODE_UPPER_I = 0x22;
    public static final int CODE_UPPER_I_0 = 0x56;
    public static final int CODE_UPPER_I_1 = 0x8a;
    public static final int CODE_UPPER_J = 0x23;
    public static final int CODE_UPPER_J_0 = 0x57;
    public static final int CODE_UPPER_J_1 = 0x8b;
    public static final int CODE_UPPER_K = 0x24;
    public static final int CODE_UPPER_K_0 = 0x58;
    public static final int CODE_UPPER_K_1 = 0x8c;
    public static final int CODE_UPPER_L = 0x25;
    public static final int CODE_UPPER_L_0 = 0x59;
    public static final int CODE_UPPER_L_1 = 0x8d;
    public static final int CODE_UPPER_M = 0x26;
    public static final int CODE_UPPER_M_0 = 0x5a;
    public static final int CODE_UPPER_M_1 = 0x8e;
    public static final int CODE_UPPER_N = 0x27;
    public static final int CODE_UPPER_N_0 = 0x5b;
    public static final int CODE_UPPER_N_1 = 0x8f;
    public static final int CODE_UPPER_O = 0x28;
    public static final int CODE_UPPER_O_0 = 0x5c;
    public static final int CODE_UPPER_O_1 = 0x90;
    public static final int CODE_UPPER_P = 0x29;
    public static final int CODE_UPPER_P_0 = 0x5d;
    public static final int CODE_UPPER_P_1 = 0x91;
    public static final int CODE_UPPER_Q = 0x2A;
    public static final int CODE_UPPER_Q_0 = 0x5e;
    public static final int CODE_UPPER_Q_1 = 0x92;
    public static final int CODE_UPPER_R = 0x2B;
    public static final int CODE_UPPER_R_0 = 0x5f;
    public static final int CODE_UPPER_R_1 = 0x93;
    public static final int CODE_UPPER_S = 0x2C;
    public static final int CODE_UPPER_S_0 = 0x60;
    public static final int CODE_UPPER_S_1 = 0x94;
    public static final int CODE_UPPER_T = 0x2D;
    public static final int CODE_UPPER_T_0 = 0x61;
    public static final int CODE_UPPER_T_1 = 0x95;
    public static final int CODE_UPPER_U = 0x2E;
    public static final int CODE_UPPER_U_0 = 0x62;
    public static final int CODE_UPPER_U_1 = 0x96;
    public static final int CODE_UPPER_V = 0x2F;
    public static final int CODE_UPPER_V_0 = 0x63;
    public static final int CODE_UPPER_V_1 = 0x97;
    public static final int CODE_UPPER_W = 0x30;
    public static final int CODE_UPPER_W_0 = 0x64;
    public static final int CODE_UPPER_W_1 = 0x98;
    public static final int CODE_UPPER_X = 0x31;
    public static final int CODE_UPPER_X_0 = 0x65;
    public static final int CODE_UPPER_X_1 = 0x99;
    public static final int CODE_UPPER_Y = 0x32;
    public static final int CODE_UPPER_Y_0 = 0x66;
    /**
     * The uppercase _1 block ends here at 0x9a (154). Z has only a base and an _0 code, so 0x9a is
     * the largest value in the class.
     */
    public static final int CODE_UPPER_Y_1 = 0x9a;
    public static final int CODE_UPPER_Z = 0x33;
    public static final int CODE_UPPER_Z_0 = 0x67;


    /**
     * From d onward, lowercase base codes equal the alphabet index (d is 0x03, z is 0x19). The
     * first three are reordered: a is 0x01, b is 0x02 and c takes 0x00.
     */
    public static final int CODE_LOWER_A = 0x01;
    /**
     * Lowercase _0 codes are 0x34 plus the alphabet index, with no reordering. So a is 0x34 (52)
     * and z is 0x4d (77), directly before uppercase A_0 at 0x4e.
     */
    public static final int CODE_LOWER_A_0 = 0x34;
    /**
     * Lowercase _1 codes are 0x68 plus the alphabet index: a is 0x68 (104) and z is 0x81 (129),
     * directly before uppercase A_1 at 0x82.
     */
    public static final int CODE_LOWER_A_1 = 0x68;
    public static final int CODE_LOWER_B = 0x02;
    public static final int CODE_LOWER_B_0 = 0x35;
    public static final int CODE_LOWER_B_1 = 0x69;
    /**
     * c holds 0x00, the smallest code in the class, which equals the default value of an int
     * field.
     */
    public static final int CODE_LOWER_C = 0x00;
    public static final int CODE_LOWER_C_0 = 0x36;
    public static final int CODE_LOWER_C_1 = 0x6a;
    public static final int CODE_LOWER_D = 0x03;
    public static final int CODE_LOWER_D_0 = 0x37;
    public static final int CODE_LOWER_D_1 = 0x6b;
    public static final int CODE_LOWER_E = 0x04;
    public static final int CODE_LOWER_E_0 = 0x38;
    public static final int CODE_LOWER_E_1 = 0x6c;
    public static final int CODE_LOWER_F = 0x05;
    public static final int CODE_LOWER_F_0 = 0x39;
    public static final int CODE_LOWER_F_1 = 0x6d;
    public static final int CODE_LOWER_G = 0x06;
    public static final int CODE_LOWER_G_0 = 0x3a;
    public static final int CODE_LOWER_G_1 = 0x6e;
    public static final int CODE_LOWER_H = 0x07;
    public static final int CODE_LOWER_H_0 = 0x3b;
    public static final int CODE_LOWER_H_1 = 0x6f;
    public static final int CODE_LOWER_I = 0x08;
    public static final int CODE_LOWER_I_0 = 0x3c;
    public static final int CODE_LOWER_I_1 = 0x70;
    public static final int CODE_LOWER_J = 0x09;
    public static final int CODE_LOWER_J_0 = 0x3d;
    public static final int CODE_LOWER_J_1 = 0x71;
    public static final int CODE_LOWER_K = 0x0a;
    public static final int CODE_LOWER_K_0 = 0x3e;
    public static final int CODE_LOWER_K_1 = 0x72;
    public static final int CODE_LOWER_L = 0x0b;
    public static final int CODE_LOWER_L_0 = 0x3f;
    public static final int CODE_LOWER_L_1 = 0x73;
    public static final int CODE_LOWER_M = 0x0c;
    public static final int CODE_LOWER_M_0 = 0x40;
    public static final int CODE_LOWER_M_1 = 0x74;
    public static final int CODE_LOWER_N = 0x0d;
    public static final int CODE_LOWER_N_0 = 0x41;
    public static final int CODE_LOWER_N_1 = 0x75;
    public static final int CODE_LOWER_O = 0x0e;
    public static final int CODE_LOWER_O_0 = 0x42;
    public static final int CODE_LOWER_O_1 = 0x76;
    public static final int CODE_LOWER_P = 0x0f;
    public static final int CODE_LOWER_P_0 = 0x43;
    public static final int CODE_LOWER_P_1 = 0x77;
    public static final int CODE_LOWER_Q = 0x10;
    public static final int CODE_LOWER_Q_0 = 0x44;
    public static final int CODE_LOWER_Q_1 = 0x78;
    public static final int CODE_LOWER_R = 0x11;
    public static final int CODE_LOWER_R_0 = 0x45;
    public static final int CODE_LOWER_R_1 = 0x79;
    public static final int CODE_LOWER_S = 0x12;
    public static final int CODE_LOWER_S_0 = 0x46;
    public static final int CODE_LOWER_S_1 = 0x7a;
    public static final int CODE_LOWER_T = 0x13;
    public static final int CODE_LOWER_T_0 = 0x47;
    public static final int CODE_LOWER_T_1 = 0x7b;
    public static final int CODE_LOWER_U = 0x14;
    public static final int CODE_LOWER_U_0 = 0x48;
    public static final int CODE_LOWER_U_1 = 0x7c;
    public static final int CODE_LOWER_V = 0x15;
    public static final int CODE_LOWER_V_0 = 0x49;
    public static final int CODE_LOWER_V_1 = 0x7d;
    public static final int CODE_LOWER_W = 0x16;
    public static final int CODE_LOWER_W_0 = 0x4a;
    public static final int CODE_LOWER_W_1 = 0x7e;
    public static final int CODE_LOWER_X = 0x17;
    public static final int CODE_LOWER_X_0 = 0x4b;
    /**
     * x_1 at 0x7f (127) is the last lowercase code that still fits a signed Java byte; y_1 at 0x80
     * is the first that becomes -128 when cast.
     */
    public static final int CODE_LOWER_X_1 = 0x7f;
    public static final int CODE_LOWER_Y = 0x18;
    public static final int CODE_LOWER_Y_0 = 0x4c;
    public static final int CODE_LOWER_Y_1 = 0x80;
    public static final int CODE_LOWER_Z = 0x19;
    /**
     * z_0 at 0x4d is the last value before the uppercase _0 block. Because the blocks do not
     * overlap, no two constants share a value.
     */
    public static final int CODE_LOWER_Z_0 = 0x4d;
    public static final int CODE_LOWER_Z_1 = 0x81;

}

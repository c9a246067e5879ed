/*
 * Holds public int compile-time constants, each named VALUE_n with the value n, covering 0 to 154
 * with no gaps and no repeats.
 */
package unnamed;

/**
 * The class is neither final nor given a private constructor, so it can be subclassed or
 * instantiated, though it has no instance state. Each field is a static final int with a constant
 * initializer, so the Java compiler inlines its value into every class that reads it. After
 * changing a value here, recompile those classes, or they keep the old number.
 */
public class ValueConstants {
    /**
     * Declarations are interleaved in steps of 26, 78 and 130 rather than sorted by value. Look a
     * constant up by its name, not by its position.
     */
    public static final int VALUE_26 = 26;
    public static final int VALUE_78 = 78;
    public static final int VALUE_130 = 130;
    public static final int VALUE_27 = 27;
    public static final int VALUE_79 = 79;
    public static final int VALUE_131 = 131;
    public static final int VALUE_28 = 28;
    public static final int VALUE_80 = 80;
    public static final int VALUE_132 = 132;
    public static final int VALUE_29 = 29;
    public static final int VALUE_81 = 81;
    public static final int VALUE_133 = 133;
    public static final int VALUE_30 = 30;
    public static final int VALUE_82 = 82;
    public static final int VALUE_134 = 134;
    public static final int VALUE_31 = 31;
    public static final int VALUE_83 = 83;
    public static final int VALUE_135 = 135;
    public static final int VALUE_32 = 32;
    public static final int VALUE_84 = 84;
    public static final int VALUE_136 = 136;
    public static final int VALUE_33 = 33;
    public static final int VALUE_85 = 85;
    public static final int VALUE_137 = 137;
    public static final int VALUE_34 = 34;
    public static final int VALUE_86 = 86;
    public static final int VALUE_138 = 138;
    public static final int VALUE_35 = 35;
    public static final int VALUE_87 = 87;
    public static final int VALUE_139 = 139;
    public static final int VALUE_36 = 36;
    public static final int VALUE_88 = 88;
    public static final int VALUE_140 = 140;
    public static final int VALUE_37 = 37;
    public static final int VALUE_89 = 89;
    public static final int VALUE_141 = 141;
    public static final int VALUE_38 = 38;
    public static final int VALUE_90 = 90;
    public static final int VALUE_142 = 142;
    public static final int VALUE_39 = 39;
    public static final int VALUE_91 = 91;
    public static final int VALUE_143 = 143;
    public static final int VALUE_40 = 40;
    public static final int VALUE_92 = 92;
    public static final int VALUE_144 = 144;
    public static final int VALUE_41 = 41;
    public static final int VALUE_93 = 93;
    public static final int VALUE_145 = 145;
    public static final int VALUE_42 = 42;
    public static final int VALUE_94 = 94;
    public static final int VALUE_146 = 146;
    public static final int VALUE_43 = 43;
    public static final int VALUE_95 = 95;
    public static final int VALUE_147 = 147;
    public static final int VALUE_44 = 44;
    public static final int VALUE_96 = 96;
    public static final int VALUE_148 = 148;
    public static final int VALUE_45 = 45;
    public static final int VALUE_97 = 97;
    public static final int VALUE_149 = 149;
    public static final int VALUE_46 = 46;
    public static final int VALUE_98 = 98;
    public static final int VALUE_150 = 150;
    public static final int VALUE_47 = 47;
    public static final int VALUE_99 = 99;
    public static final int VALUE_151 = 151;
    public static final int VALUE_48 = 48;
    public static final int VALUE_100 = 100;
    public static final int VALUE_152 = 152;
    public static final int VALUE_49 = 49;
    public static final int VALUE_101 = 101;
    public static final int VALUE_153 = 153;
    public static final int VALUE_50 = 50;
    public static final int VALUE_102 = 102;
    public static final int VALUE_154 = 154;
    public static final int VALUE_51 = 51;
    public static final int VALUE_103 = 103;
    /**
     * The small values 0 to 25 are scattered among the later groups. VALUE_1 and VALUE_2 are
     * declared before VALUE_0, and VALUE_3 to VALUE_25 then follow in order.
     */
    public static final int VALUE_1 = 1;
    public static final int VALUE_52 = 52;
    public static final int VALUE_104 = 104;
    public static final int VALUE_2 = 2;
    public static final int VALUE_53 = 53;
    public static final int VALUE_105 = 105;
    /**
     * VALUE_0 equals the Java default for an int field. A field that holds this constant therefore
     * looks the same as one that was never assigned.
     */
    public static final int VALUE_0 = 0;
    public static final int VALUE_54 = 54;
    public static final int VALUE_106 = 106;
    public static final int VALUE_3 = 3;
    public static final int VALUE_55 = 55;
    public static final int VALUE_107 = 107;
    public static final int VALUE_4 = 4;
    public static final int VALUE_56 = 56;
    public static final int VALUE_108 = 108;
    public static final int VALUE_5 = 5;
    public static final int VALUE_57 = 57;
    public static final int VALUE_109 = 109;
    public static final int VALUE_6 = 6;
    public static final int VALUE_58 = 58;
    public static final int VALUE_110 = 110;
    public static final int VALUE_7 = 7;
    public static final int VALUE_59 = 59;
    public static final int VALUE_111 = 111;
    public static final int VALUE_8 = 8;
    public static final int VALUE_60 = 60;
    public static final int VALUE_112 = 112;
    public static final int VALUE_9 = 9;
    public static final int VALUE_61 = 61;
    public static final int VALUE_113 = 113;
    public static final int VALUE_10 = 10;
    public static final int VALUE_62 = 62;
    public static final int VALUE_114 = 114;
    public static final int VALUE_11 = 11;
    public static final int VALUE_63 = 63;
    public static final int VALUE_115 = 115;
    public static final int VALUE_12 = 12;
    public static final int VALUE_64 = 64;
    public static final int VALUE_116 = 116;
    public static final int VALUE_13 = 13;
    public static final int VALUE_65 = 65;
    public static final int VALUE_117 = 117;
    public static final int VALUE_14 = 14;
    public static final int VALUE_66 = 66;
    public static final int VALUE_118 = 118;
    public static final int VALUE_15 = 15;
    public static final int VALUE_67 = 67;
    public static final int VALUE_119 = 119;
    public static final int VALUE_16 = 16;
    public static final int VALUE_68 = 68;
    public static final int VALUE_120 = 120;
    public static final int VALUE_17 = 17;
    public static final int VALUE_69 = 69;
    public static final int VALUE_121 = 121;
    public static final int VALUE_18 = 18;
    public static final int VALUE_70 = 70;
    public static final int VALUE_122 = 122;
    public static final int VALUE_19 = 19;
    public static final int VALUE_71 = 71;
    public static final int VALUE_123 = 123;
    public static final int VALUE_20 = 20;
    public static final int VALUE_72 = 72;
    public static final int VALUE_124 = 124;
    public static final int VALUE_21 = 21;
    public static final int VALUE_73 = 73;
    public static final int VALUE_125 = 125;
    public static final int VALUE_22 = 22;
    public static final int VALUE_74 = 74;
    public static final int VALUE_126 = 126;
    public static final int VALUE_23 = 23;
    public static final int VALUE_75 = 75;
    public static final int VALUE_127 = 127;
    public static final int VALUE_24 = 24;
    public static final int VALUE_76 = 76;
    public static final int VALUE_128 = 128;
    public static final int VALUE_25 = 25;
    public static final int VALUE_77 = 77;
    /**
     * This is the highest constant, 129. Together with VALUE_130 to VALUE_154 earlier in the list,
     * it completes the run from 0 to 154. Adding a value past 154 means adding a new field,
     * because nothing here derives one constant from another.
     */
    public static final int VALUE_129 = 129;
}

/*
 * Reads a stream of instructions from a file through StreamBuffer and ChunkCursor and writes a
 * text listing of them to the given output stream. The constructor does all the work: it fills the
 * name table, then processAll pulls chunks for as long as isComplete returns true and
 * processInstruction accepts them. For each accepted instruction, processInstruction writes a
 * header line, then a hex and character dump of its opcode, operand and payload bytes, 16 per
 * line. The header holds the offset, the type name, the opcode and a running counter for LABEL and
 * STACK opcodes. The nesting level and both counters live in fields and carry over from one
 * instruction to the next, so instructions must be handled in stream order. Every literal is kept
 * in encodedStrings and rebuilt by decodeString each time it is used.
 */
package unnamed;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.HashMap;

public class ClassDumper2 {

	/**
	 * Runs the whole dump before returning, so a constructed object has already written
	 * everything. The name table must be filled before processAll, because processInstruction
	 * looks up a name for every header line.
	 */
	public ClassDumper2(File inputFile, OutputStream out) throws IOException,
			ParseException2 {

		// Closing this writer in the finally block also closes the OutputStreamWriter and the
		// caller's OutputStream, so that stream cannot be written to once construction ends.
		this.out = new BufferedWriter(new OutputStreamWriter(out));

		FileInputStream fin = new FileInputStream(inputFile);
		try {

			StreamBuffer bufferedStream = new StreamBuffer(fin, new LoggerConfig());
			this.reader = new ChunkCursor(bufferedStream);

			// initialize opcode name map
			this.initOpcodeNames();

			this.processAll();

		} finally {
			// The nested finally closes the input file even when flushing or closing the writer
			// throws. If processAll throws, whatever was written so far is still flushed.
			try {
				this.out.flush();
				this.out.close();
			} finally {
				fin.close();
			}
		}

	}

	/**
	 * Stops at the first false from either isComplete or processInstruction. nextChunk runs before
	 * the check, so a chunk that is rejected has already been fetched from the reader but writes
	 * no output.
	 */
	public final void processAll() throws IOException {
		boolean shouldContinue = true;
		while (this.reader.isComplete() && shouldContinue) {
			shouldContinue = this.processInstruction(this.reader
					.nextChunk());
		}
	}

	/**
	 * Masks with 0xff so a negative byte prints as its unsigned value, then left-pads to two
	 * digits: byte -1 gives ff, and byte 10 gives 0a.
	 */
	public final void appendHexByte(byte b, StringBuffer sBuff) {
		String byteStr = Integer.toHexString(b & 0x00ff);
		if (byteStr.length() == 1) {
			sBuff.append('0');
		}
		sBuff.append(byteStr);
	}

	/**
	 * Returns false only when nestingLevel is 0 and the instruction is not a BLOCK_START. In that
	 * case nothing is written and no field changes. Otherwise it writes one header line plus one
	 * or more dump lines and returns true.
	 */
	public final boolean processInstruction(Instruction instr) throws IOException {

		// calculate current offset
		int offset = this.reader.available();

		// opcode as int value
		int opcodeVal = instr.getOpcode();

		boolean nullDisassembly = false;

		// outside of any block only a block start is accepted
		switch (this.nestingLevel) {
		case 0:
			if (instr.getType() == PacketType.BLOCK_START) {
				nullDisassembly = false;
			} else {
				nullDisassembly = true;
			}
			break;
		default:
			nullDisassembly = false;
			break;
		}
		// The rejection comes before the nesting level or either counter is touched, so a stopped
		// dump leaves the state as it was after the last written instruction.
		if (nullDisassembly) {
			return !nullDisassembly;
		}
		// Level 0 lets only BLOCK_START through, so a BLOCK_END can only arrive at level 1 or
		// more. As long as only this method changes it, nestingLevel never drops below 0.
		if (instr.getType() == PacketType.BLOCK_START) {
			this.nestingLevel++;
		}
		if (instr.getType() == PacketType.BLOCK_END) {
			this.nestingLevel--;
		}
		StringBuffer lineBuff = new StringBuffer();
		// build output line
		this.appendHexInt(offset, lineBuff);
		// OFFSET_SEP spans two entries, 839 and 840, and sits between the six-digit offset and the
		// type name.
		final String OFFSET_SEP = decodeString(839, 841,  400);
		lineBuff.append(OFFSET_SEP);

		// A type missing from opcodeNames gives null from the map, and StringBuffer then appends
		// the text null.
		lineBuff.append(this.opcodeNames.get(instr.getType()));
		final String TYPE_SEP = decodeString(841, 842,  7006);
		lineBuff.append(TYPE_SEP);
		final String OPCODE_PREFIX = decodeString(842, 847,  3646);
		lineBuff.append(OPCODE_PREFIX);
		// The opcode is printed without padding, so opcode 10 appears as a.
		lineBuff.append(Integer.toHexString(opcodeVal));
		final String VALUE_END = decodeString(847, 848,  3848);
		lineBuff.append(VALUE_END);
		// LABEL is matched on the numeric opcode rather than on getType, so any instruction whose
		// opcode equals PacketType.LABEL.code advances the label counter.
		final int LABEL_OPCODE = PacketType.LABEL.code;
		// COUNTER_PREFIX and STACK_PREFIX are decoded from the same entries with the same key, so
		// both counters are introduced by identical text.
		final String COUNTER_PREFIX = decodeString(848, 852,  9558);
		if (opcodeVal == LABEL_OPCODE) {
			lineBuff.append(COUNTER_PREFIX);
			lineBuff.append(Integer.toHexString(this.labelCount));
			lineBuff.append(VALUE_END);
			// labelCount goes up by one for each label line and is not reset here, so labels are
			// numbered 0, 1, 2 in file order.
			this.labelCount++;
		}
		final int STACK_OPCODE = PacketType.STACK.code;
		final String STACK_PREFIX = decodeString(848, 852,  9558);
		// manage stack count
		if (opcodeVal == STACK_OPCODE) {
			// the value 4 is skipped
			if (this.stackDepth == 4) {
				// When stackDepth is 4 it becomes 5, 5 is printed, and then 6 is stored. The
				// printed sequence is therefore 0, 1, 2, 3, 5, 6.
				this.stackDepth++;
			}
			// print stack count
			lineBuff.append(STACK_PREFIX);
			lineBuff.append(Integer.toHexString(this.stackDepth));
			lineBuff.append(VALUE_END);
			this.stackDepth++;
		}
		// The header is written before the byte lines, so each instruction's dump follows its own
		// header.
		this.out.write(lineBuff.toString());
		this.out.newLine();

		byte[] opCodeAndData;
		{
			// Opcode and operand each become two bytes, low byte first, and only their low 16 bits
			// are kept. For example, opcode 0x1234 gives bytes 34 12.
			byte[] opCode = new byte[] { (byte) (opcodeVal & 0xff),
					(byte) ((opcodeVal & 0xff00) >> 8),
					(byte) (instr.getOperand() & 0xff),
					(byte) ((instr.getOperand() & 0xff00) >> 8), };

			byte[] payload = instr.getPayload();
			// The array holds four header bytes plus the payload. getPayload must return an array,
			// or payload.length throws NullPointerException. An empty payload still gives one dump
			// line of four bytes.
			byte[] bothByteSets = new byte[4 + payload.length];
			System.arraycopy(opCode, 0, bothByteSets, 0, opCode.length);
			System.arraycopy(payload, 0, bothByteSets, opCode.length,
					payload.length);

			opCodeAndData = bothByteSets;
		}

		final int TOTAL_LEN = opCodeAndData.length;
		int bytesProcessed = 0;
		// Each pass writes one line of at most BYTES_PER_LINE bytes. With 18 bytes in total, the
		// first line covers 16 bytes at offset and the second covers 2 bytes at offset plus 0x10.
		while (bytesProcessed < TOTAL_LEN) {
			StringBuffer bLineBuff = new StringBuffer();
			this.appendHexInt(offset + bytesProcessed, bLineBuff);
			// BYTE_GAP spans three entries, the same width as one hex pair plus its trailing
			// space. That is what keeps the character column aligned on short lines.
			final String BYTE_GAP = decodeString(852, 855,  7230);
			bLineBuff.append(BYTE_GAP);
			// print out up to 16 bytes
			final int BYTES_AT_END = Math.min(BYTES_PER_LINE, TOTAL_LEN
					- bytesProcessed);
			for (int i = 0; i < BYTES_AT_END; i++) {
				this.appendHexByte(opCodeAndData[i + bytesProcessed],
						bLineBuff);
				bLineBuff.append(' ');
			}
			// pad the line for each missing byte
			if (BYTES_AT_END < BYTES_PER_LINE) {
				// For the 2-byte second line in the example above, 14 gaps are added.
				int NO_OF_GAPS = BYTES_PER_LINE - BYTES_AT_END;

				for (int i = 0; i < NO_OF_GAPS; i++) {
					bLineBuff.append(BYTE_GAP);
				}
			}
			// finally append actual byte values
			bLineBuff.append(decodeString(855, 857,  6398));
			for (int i = 0; i < BYTES_AT_END; i++) {
				// A byte cast straight to char turns negative values into chars at or above
				// 0xff80, so they print as '.'. Anything below space or above 'z' also prints as
				// '.', which hides { | } and ~ too. For example, 0x41 prints A and 0x7b prints a
				// dot.
				char toPrint = (char) opCodeAndData[bytesProcessed + i];
				if (toPrint < ' ' || toPrint > 'z') {
					toPrint = '.';
				}
				bLineBuff.append(toPrint);
			}
			bytesProcessed += BYTES_AT_END;
			// write line
			this.out.write(bLineBuff.toString());
			this.out.newLine();
		}

		// This is always true here, because the rejected case returned earlier.
		return !nullDisassembly;

	}

	/**
	 * Pads on the left to at least six digits, so 0x1a gives 00001a. Longer values are not cut. A
	 * negative int prints as eight digits, because toHexString treats it as unsigned.
	 */
	public final void appendHexInt(int value, StringBuffer sBuff) {
		int HEX_INT_LEN = 6;
		String hexValStr = Integer.toHexString(value);
		int hexLen = hexValStr.length();
		for (int i = HEX_INT_LEN; i > hexLen; i--) {
			// pad with leading zeros
			sBuff.append('0');
		}
		sBuff.append(hexValStr);
	}

	/**
	 * Builds a fresh raw HashMap from PacketType to display name, replacing any earlier table.
	 * Because keys are PacketType values, a later put for the same type would overwrite the
	 * earlier name.
	 */
	public final void initOpcodeNames() {

		this.opcodeNames = new HashMap(50);

		this.opcodeNames.put(PacketType.BLOCK_START, decodeString(0, 3,  7731)); // Nesting
		this.opcodeNames.put(PacketType.BLOCK_END, decodeString(3, 6,  2680)); // Nesting
		this.opcodeNames.put(PacketType.STACK, decodeString(6, 10,  1396));
		this.opcodeNames.put(PacketType.t, decodeString(10, 13,  9529));
		this.opcodeNames.put(PacketType.z, decodeString(13, 21,  2763));
		this.opcodeNames.put(PacketType.S, decodeString(21, 32,  1656));
		this.opcodeNames.put(PacketType.F, decodeString(32, 39,  2122));
		// F and G, and later o and p, are decoded from the same range with the same key, so each
		// pair shares one name.
		this.opcodeNames.put(PacketType.G, decodeString(32, 39,  2122));
		this.opcodeNames.put(PacketType.LABEL, decodeString(39, 41,  1870));
		this.opcodeNames.put(PacketType.q, decodeString(41, 46,  2604));
		this.opcodeNames.put(PacketType.A, decodeString(46, 52,  1291));
		this.opcodeNames.put(PacketType.f, decodeString(52, 62,  2497));
		this.opcodeNames.put(PacketType.w, decodeString(62, 70,  7890));
		this.opcodeNames.put(PacketType.I, decodeString(70, 76,  5511));
		this.opcodeNames.put(PacketType.h, decodeString(76, 87,  7817));
		this.opcodeNames.put(PacketType.r, decodeString(87, 92,  7024));
		this.opcodeNames.put(PacketType.i, decodeString(92, 101,  5812));
		this.opcodeNames.put(PacketType.l, decodeString(101, 104,  6072));
		this.opcodeNames.put(PacketType.s, decodeString(104, 110,  6098));
		this.opcodeNames.put(PacketType.j, decodeString(110, 115,  3667));
		this.opcodeNames.put(PacketType.k, decodeString(115, 123,  4011));
		this.opcodeNames.put(PacketType.o, decodeString(123, 125,  7468));
		this.opcodeNames.put(PacketType.p, decodeString(123, 125,  7468));
		this.opcodeNames.put(PacketType.u, decodeString(125, 132,  7676));
		this.opcodeNames.put(PacketType.x, decodeString(132, 137,  6794));
		this.opcodeNames.put(PacketType.H, decodeString(137, 150,  3774));
		this.opcodeNames.put(PacketType.U, decodeString(150, 158,  4492));
		this.opcodeNames.put(PacketType.t0, decodeString(158, 165,  1625));
		this.opcodeNames.put(PacketType.u0, decodeString(165, 172,  3975));
		this.opcodeNames.put(PacketType.I0, decodeString(172, 183,  816));
		this.opcodeNames.put(PacketType.P0, decodeString(183, 188,  8147));
		this.opcodeNames.put(PacketType.f0, decodeString(188, 194,  6153));
		this.opcodeNames.put(PacketType.g0, decodeString(194, 200,  5394));
		this.opcodeNames.put(PacketType.L, decodeString(200, 212,  9828));
		this.opcodeNames.put(PacketType.B0, decodeString(212, 215,  1505));
		this.opcodeNames.put(PacketType.N, decodeString(215, 227,  2154));
		this.opcodeNames.put(PacketType.V, decodeString(227, 230,  8650));
		this.opcodeNames.put(PacketType.W, decodeString(230, 242,  225));
		this.opcodeNames.put(PacketType.a0, decodeString(242, 249,  2024));
		this.opcodeNames.put(PacketType.C, decodeString(249, 254,  2774));
		this.opcodeNames.put(PacketType.b0, decodeString(254, 261,  9053));
		this.opcodeNames.put(PacketType.c0, decodeString(261, 272,  1521));
		this.opcodeNames.put(PacketType.d0, decodeString(272, 282,  3650));
		this.opcodeNames.put(PacketType.o0, decodeString(282, 295,  343));
		this.opcodeNames.put(PacketType.r0, decodeString(295, 303,  1746));
		this.opcodeNames.put(PacketType.p0, decodeString(303, 311,  8065));
		this.opcodeNames.put(PacketType.q0, decodeString(311, 323,  2458));
		this.opcodeNames.put(PacketType.v0, decodeString(323, 329,  8481));
		this.opcodeNames.put(PacketType.w0, decodeString(329, 336,  4803));
		this.opcodeNames.put(PacketType.x0, decodeString(336, 340,  6144));
		this.opcodeNames.put(PacketType.y0, decodeString(340, 349,  6850));
		this.opcodeNames.put(PacketType.z0, decodeString(349, 357,  361));
		this.opcodeNames.put(PacketType.K0, decodeString(357, 362,  6701));
		this.opcodeNames.put(PacketType.v, decodeString(362, 368,  2397));
		this.opcodeNames.put(PacketType.s0, decodeString(368, 378,  6772));
		this.opcodeNames.put(PacketType.C0, decodeString(378, 386,  3406));
		this.opcodeNames.put(PacketType.D0, decodeString(386, 395,  1335));
		this.opcodeNames.put(PacketType.B, decodeString(395, 399,  237));
		this.opcodeNames.put(PacketType.S0, decodeString(399, 414,  7865));
		this.opcodeNames.put(PacketType.R0, decodeString(414, 424,  9851));
		this.opcodeNames.put(PacketType.Q0, decodeString(424, 427,  659));
		this.opcodeNames.put(PacketType.L0, decodeString(427, 435,  3136));
		this.opcodeNames.put(PacketType.g, decodeString(435, 442,  8474));
		this.opcodeNames.put(PacketType.T0, decodeString(442, 452,  54));
		this.opcodeNames.put(PacketType.U0, decodeString(452, 463,  426));
		this.opcodeNames.put(PacketType.V0, decodeString(463, 472,  9141));
		this.opcodeNames.put(PacketType.W0, decodeString(472, 484,  9415));
		this.opcodeNames.put(PacketType.h0, decodeString(484, 491,  953));
		this.opcodeNames.put(PacketType.i0, decodeString(491, 498,  5566));
		this.opcodeNames.put(PacketType.J0, decodeString(498, 507,  4471));
		this.opcodeNames.put(PacketType.H0, decodeString(507, 512,  7217));
		this.opcodeNames.put(PacketType.M, decodeString(512, 522,  7398));
		this.opcodeNames.put(PacketType.e0, decodeString(522, 534,  852));
		this.opcodeNames.put(PacketType.l0, decodeString(534, 548,  2532));
		this.opcodeNames.put(PacketType.k0, decodeString(548, 553,  8004));
		this.opcodeNames.put(PacketType.O0, decodeString(553, 562,  9090));
		this.opcodeNames.put(PacketType.E, decodeString(562, 568,  5217));
		this.opcodeNames.put(PacketType.k1, decodeString(568, 573,  1130));
		this.opcodeNames.put(PacketType.l1, decodeString(573, 577,  3098));
		this.opcodeNames.put(PacketType.T, decodeString(577, 583,  268));
		this.opcodeNames.put(PacketType.m0, decodeString(583, 590,  1602));
		this.opcodeNames.put(PacketType.E0, decodeString(590, 597,  3667));
		this.opcodeNames.put(PacketType.n0, decodeString(597, 601,  8030));
		this.opcodeNames.put(PacketType.X0, decodeString(601, 611,  9803));
		this.opcodeNames.put(PacketType.m1, decodeString(611, 614,  1103));
		this.opcodeNames.put(PacketType.P, decodeString(614, 617,  4038));
		this.opcodeNames.put(PacketType.N0, decodeString(617, 637,  8576));
		this.opcodeNames.put(PacketType.M0, decodeString(637, 655,  3327));
		this.opcodeNames.put(PacketType.R, decodeString(655, 671,  6622));
		this.opcodeNames.put(PacketType.F0, decodeString(671, 679,  1091));
		this.opcodeNames.put(PacketType.b1, decodeString(679, 683,  381));
		this.opcodeNames.put(PacketType.a1, decodeString(683, 686,  7367));
		this.opcodeNames.put(PacketType.Y0, decodeString(686, 693,  8941));
		this.opcodeNames.put(PacketType.Z0, decodeString(693, 696,  8721));
		this.opcodeNames.put(PacketType.G0, decodeString(696, 703,  8680));
		this.opcodeNames.put(PacketType.Q, decodeString(703, 714,  8587));
		this.opcodeNames.put(PacketType.D, decodeString(714, 719,  7650));
		this.opcodeNames.put(PacketType.c1, decodeString(719, 725,  7408));
		this.opcodeNames.put(PacketType.K, decodeString(725, 732,  6264));
		this.opcodeNames.put(PacketType.d1, decodeString(732, 736,  1129));
		this.opcodeNames.put(PacketType.i1, decodeString(736, 753,  1778));
		this.opcodeNames.put(PacketType.m, decodeString(753, 757,  6672));
		this.opcodeNames.put(PacketType.n, decodeString(757, 760,  1377));
		this.opcodeNames.put(PacketType.g1, decodeString(760, 762,  1942));
		this.opcodeNames.put(PacketType.h1, decodeString(762, 766,  2007));
		this.opcodeNames.put(PacketType.o1, decodeString(766, 772,  2101));
		this.opcodeNames.put(PacketType.p1, decodeString(772, 782,  7276));
		this.opcodeNames.put(PacketType.q1, decodeString(782, 790,  6042));
		this.opcodeNames.put(PacketType.e1, decodeString(790, 797,  788));
		this.opcodeNames.put(PacketType.f1, decodeString(797, 799,  1492));
		this.opcodeNames.put(PacketType.X, decodeString(799, 809,  7873));
		this.opcodeNames.put(PacketType.Z, decodeString(809, 819,  7967));
		this.opcodeNames.put(PacketType.Y, decodeString(819, 833,  8656));
		this.opcodeNames.put(PacketType.O, decodeString(833, 836,  6963));
		this.opcodeNames.put(PacketType.r1, decodeString(836, 839,  9434));

	}

	/**
	 * Also sets the padding on short lines: a line with n bytes gets 16 - n gaps.
	 */
	public static final int BYTES_PER_LINE = 16;

	/**
	 * Incremented by BLOCK_START and decremented by BLOCK_END in processInstruction. While it is
	 * 0, any other instruction ends the dump.
	 */
	public int nestingLevel;

	/**
	 * Running value printed for STACK opcodes. It starts at 0 and steps over 4.
	 */
	public int stackDepth;

	/**
	 * Running value printed for LABEL opcodes, starting at 0.
	 */
	public int labelCount;

	/**
	 * Set in the constructor before processAll runs. processAll takes chunks from it, and
	 * processInstruction uses its available value as the printed offset.
	 */
	public ChunkCursor reader;

	/**
	 * Raw map keyed by PacketType and filled by initOpcodeNames. It is read for every header line.
	 */
	public HashMap opcodeNames;

	/**
	 * Wraps the caller's stream; it is flushed and closed at the end of the constructor.
	 */
	public BufferedWriter out;


	/**
	 * Holds every literal this class uses as runs of shorts. Each marker gives the starting index
	 * of a run, and decodeString turns a run into text with its own key. Some runs are shared,
	 * such as entries 848 to 851 and entries 32 to 38.
	 */
	private static short[] encodedStrings = new short[] {

			/* 0 */ 7793, 7804, 7797,
			/* 3 */ 2621, 2615, 2622,
			/* 6 */ 1330, 1339, 1338, 1312,
			/* 10 */ 9578, 9578, 9581,
			/* 13 */ 2695, 2698, 2697, 2702, 2695, 2712, 2712, 2719,
			/* 21 */ 1583, 1578, 1585, 1580, 1597, 1593, 1595, 1595, 1597, 1579,
					1579,
			/* 32 */ 2060, 2053, 2072, 2055, 2079, 2054, 2059,
			/* 39 */ 1814, 1800,
			/* 41 */ 2657, 2681, 2656, 2686, 2663,
			/* 46 */ 1349, 1374, 1350, 1353, 1358, 1369,
			/* 52 */ 2435, 2446, 2452, 2447, 2437, 2450, 2441, 2436, 2436, 2453,
			/* 62 */ 7825, 7837, 7836, 7814, 7835, 7836, 7815, 7831,
			/* 70 */ 5569, 5576, 5589, 5578, 5574, 5587,
			/* 76 */ 7884, 7889, 7901, 7884, 7899, 7879, 7898, 7873, 7884, 7884,
					7901,
			/* 87 */ 6969, 6974, 6964, 6965, 6952,
			/* 92 */ 5872, 5885, 5881, 5873, 5882, 5863, 5885, 5883, 5882,
			/* 101 */ 6122, 6135, 6127,
			/* 104 */ 6038, 6032, 6033, 6039, 6046, 6046,
			/* 110 */ 3601, 3615, 3602, 3613, 3608,
			/* 115 */ 4070, 4094, 4071, 4073, 4071, 4074, 4069, 4064,
			/* 123 */ 7550, 7527,
			/* 125 */ 7615, 7603, 7600, 7605, 7602, 7610, 7603,
			/* 132 */ 6854, 6859, 6856, 6863, 6854,
			/* 137 */ 3821, 3830, 3839, 3820, 3835, 3834, 3832, 3825, 3820, 3827,
					3819, 3826, 3839,
			/* 150 */ 4559, 4547, 4552, 4553, 4572, 4557, 4555, 4553,
			/* 158 */ 1550, 1552, 1559, 1565, 1558, 1550, 1640,
			/* 165 */ 4048, 4046, 4041, 4035, 4040, 4048, 4021,
			/* 172 */ 893, 885, 866, 887, 885, 884, 883, 885, 892, 892, 867,
			/* 183 */ 8091, 8095, 8090, 8093, 8088,
			/* 188 */ 6209, 6220, 6216, 6221, 6220, 6235,
			/* 194 */ 5460, 5469, 5469, 5446, 5463, 5440,
			/* 200 */ 9773, 9770, 9776, 9761, 9782, 9762, 9765, 9767, 9761, 9772,
					9760, 9782,
			/* 212 */ 1452, 1452, 1458,
			/* 215 */ 2083, 2084, 2110, 2095, 2104, 2092, 2091, 2089, 2095, 2095,
					2084, 2094,
			/* 227 */ 8590, 8601, 8588,
			/* 230 */ 167, 175, 166, 179, 174, 180, 177, 162, 174, 180, 175, 181,
			/* 242 */ 1963, 1959, 1981, 1958, 1980, 1978, 1969,
			/* 249 */ 2690, 2711, 2708, 2719, 2706,
			/* 254 */ 8973, 8975, 8978, 8969, 8984, 8990, 8969,
			/* 261 */ 1442, 1458, 1460, 1471, 1441, 1443, 1470, 1445, 1460, 1458,
					1445,
			/* 272 */ 3597, 3584, 3592, 3602, 3600, 3597, 3606, 3591, 3585, 3606,
			/* 282 */ 256, 286, 281, 275, 280, 256, 263, 261, 280, 259, 274, 276,
					259,
			/* 295 */ 1666, 1683, 1665, 1665, 1669, 1693, 1664, 1686,
			/* 303 */ 8145, 8147, 8142, 8149, 8117, 8147, 8132, 8151,
			/* 311 */ 2506, 2504, 2517, 2510, 2478, 2504, 2527, 2508, 2506, 2523,
					2505, 2505,
			/* 323 */ 8547, 8544, 8546, 8554, 8564, 8561,
			/* 329 */ 4747, 4746, 4743, 4742, 4748, 4737, 4745,
			/* 336 */ 6193, 6201, 6192, 6196,
			/* 340 */ 6802, 6800, 6791, 6785, 6795, 6801, 6795, 6797, 6796,
			/* 349 */ 299, 294, 294, 290, 299, 294, 294, 293,
			/* 357 */ 6782, 6777, 6772, 6753, 6760,
			/* 362 */ 2328, 2309, 2313, 2318, 2318, 2313,
			/* 368 */ 6694, 6705, 6706, 6694, 6705, 6695, 6716, 6709, 6712, 6712,
			/* 378 */ 3341, 3343, 3330, 3341, 3331, 3329, 3338, 3339,
			/* 386 */ 1396, 1398, 1403, 1396, 1396, 1400, 1378, 1401, 1379,
			/* 395 */ 163, 172, 160, 168,
			/* 399 */ 7924, 7914, 7926, 7933, 7915, 7928, 7918, 7920, 7927, 7934,
					7934, 7915, 7926, 7916, 7913,
			/* 414 */ 9782, 9768, 9780, 9791, 9769, 9786, 9772, 9778, 9781, 9788,
			/* 424 */ 732, 721, 729,
			/* 427 */ 3093, 3091, 3077, 3091, 3077, 3084, 3078, 3091,
			/* 435 */ 8521, 8527, 8522, 8536, 8533, 8533, 8529,
			/* 442 */ 122, 115, 112, 98, 123, 119, 100, 113, 127, 120,
			/* 452 */ 504, 483, 493, 482, 510, 487, 491, 504, 493, 483, 484,
			/* 463 */ 9185, 9210, 9189, 9208, 9204, 9191, 9202, 9212, 9211,
			/* 472 */ 9349, 9352, 9363, 9363, 9352, 9354, 9354, 9350, 9365, 9344,
					9358, 9353,
			/* 484 */ 1009, 1018, 1020, 1015, 1005, 1020, 1003,
			/* 491 */ 5608, 5629, 5627, 5616, 5610, 5627, 5612,
			/* 498 */ 4414, 4387, 4402, 4389, 4406, 4387, 4414, 4408, 4409,
			/* 507 */ 7285, 7284, 7293, 7269, 7280,
			/* 512 */ 7349, 7335, 7344, 7331, 7348, 7331, 7333, 7335, 7338, 7333,
			/* 522 */ 772, 774, 797, 794, 768, 796, 785, 789, 784, 785, 774, 775,
			/* 534 */ 2484, 2486, 2477, 2474, 2480, 2467, 2486, 2477, 2464, 2472,
					2477, 2474, 2465, 2487,
			/* 548 */ 7959, 7937, 7952, 7953, 7956,
			/* 553 */ 9169, 9159, 9166, 9159, 9153, 9174, 9163, 9165, 9164,
			/* 562 */ 5170, 5173, 5171, 5160, 5167, 5158,
			/* 568 */ 1068, 1061, 1060, 1086, 1074,
			/* 573 */ 3155, 3164, 3159, 3150,
			/* 577 */ 347, 351, 334, 323, 323, 320,
			/* 583 */ 1541, 1552, 1547, 1542, 1553, 1543, 1558,
			/* 590 */ 3585, 3606, 3605, 3614, 3612, 3607, 3606,
			/* 597 */ 7961, 7947, 7946, 7949,
			/* 601 */ 9742, 9747, 9759, 9742, 9753, 9733, 9733, 9738, 9734, 9742,
			/* 611 */ 1033, 1037, 1030,
			/* 614 */ 3973, 3988, 3976,
			/* 617 */ 8648, 8655, 8658, 8649, 8666, 8655, 8654, 8660, 8641, 8652,
					8656, 8641, 8647, 8645, 8642, 8658, 8645, 8641, 8651, 8659,
			/* 637 */ 3241, 3258, 3245, 3243, 3254, 3260, 3262, 3251, 3247,
					3262, 3256, 3258, 3261, 3245, 3258, 3262, 3252, 3244,
			/* 655 */ 6554, 6555, 6552, 6559, 6539, 6546, 6538, 6540, 6545, 6537,
					6550, 6555, 6551, 6553, 6550, 6538,
			/* 671 */ 1047, 1030, 1038, 1043, 1039, 1026, 1047, 1030,
			/* 679 */ 301, 316, 307, 312,
			/* 683 */ 7316, 7300, 7307,
			/* 686 */ 8893, 8876, 8865, 8872, 8889, 8889, 8872,
			/* 693 */ 8769, 8797, 8770,
			/* 696 */ 8615, 8618, 8610, 8632, 8634, 8615, 8610,
			/* 703 */ 8655, 8654, 8653, 8648, 8644, 8647, 8668,
			/* 710 */ 8642, 8655, 8671, 8643,
			/* 714 */ 7587, 7600, 7600, 7587, 7611,
			/* 719 */ 7335, 7349, 7353, 7330, 7348, 7361,
			/* 725 */ 6202, 6199, 6199, 6196, 6205, 6186, 6186,
			/* 732 */ 1082, 1062, 1083, 1085,
			/* 736 */ 1712, 1703, 1702, 1702, 1725, 1724, 1698, 1696, 1725, 1698,
					1719, 1696, 1702, 1707, 1697, 1719, 1702,
			/* 753 */ 6750, 6751, 6724, 6741,
			/* 757 */ 1333, 1337, 1326,
			/* 760 */ 2002, 1984,
			/* 762 */ 1939, 1921, 1942, 1947,
			/* 766 */ 2150, 2160, 2151, 2172, 2160, 2150,
			/* 772 */ 7231, 7209, 7230, 7205, 7209, 7231, 7200, 7205, 7231, 7224,
			/* 782 */ 6089, 6104, 6107, 6089, 6111, 6088, 6111, 6108,
			/* 790 */ 855, 859, 858, 848, 850, 857, 832,
			/* 797 */ 1431, 1426,
			/* 799 */ 7815, 7816, 7821, 7829, 7812, 7827, 7820, 7822, 7813, 7812,
			/* 809 */ 8030, 8010, 8011, 8016, 8025, 8022, 8019, 8011, 8026, 8013,
			/* 819 */ 8593, 8581, 8580, 8607, 8598, 8601, 8604, 8580, 8597, 8578,
					8601, 8606, 8598, 8607,
			/* 833 */ 7019, 7024, 7015,
			/* 836 */ 9445, 9445, 9445,
			/* 839 */ 432, 459,
			/* 841 */ 6915,
			/* 842 */ 3614, 3614, 3606, 3598, 3654,
			/* 847 */ 3873,
			/* 848 */ 9590, 9598, 9574, 9518,
			/* 852 */ 7198, 7198, 7198,
			/* 855 */ 6366, 6366,

	};

	/**
	 * Takes the half-open range from startIndex to endIndex, XORs each short with secretKey and
	 * keeps the low 16 bits as a char, so decodeString(841, 842, 7006) yields a one-character
	 * string. Equal indexes give an empty string. An endIndex below startIndex throws
	 * NegativeArraySizeException, and indexes outside the array throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private static String decodeString(int startIndex, int endIndex,
			int secretKey) {
		int len = endIndex - startIndex;
		char[] charBuff = new char[len];

		for (int i = 0; i < endIndex - startIndex; i++) {
			charBuff[i] = (char) (encodedStrings[startIndex + i] ^ secretKey);
		}
		// create string
		return new String(charBuff);
	}

}

/*
 * Holds seven int fields and one long field, passed between Android components as a Parcelable and
 * exposed only through getters. It carries the Sugar120Bean fields except temp, current and dump,
 * and it is the element type that SugarBeanV120ExSuper rebuilds. The Parcel constructor and
 * writeToParcel must keep one shared order. toString interleaves eight decoded slices of
 * encodedChars with the fields.
 */
package no.ralvaza.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StringBuilderFactory;

public class Sugar120ExBean implements Parcelable, Cloneable {

	private static short[] encodedChars = {17013, 16979, 16961, 16967, 16980, 16919, 16916, 16918, 16995, 16990, 16996,
			16963, 16967, 16968, 16989, 16975, 16968, 16962, 16963, 16990, 16923, 18842, 18838, 18884, 18899, 18911,
			18904, 18898, 18899, 18894, 18827, 30350, 30338, 30405, 30414, 30413, 30423, 30417, 30407, 30367, 29002,
			28998, 28946, 28948, 28931, 28936, 28930, 29019, 29420, 29408, 29351, 29367, 29345, 29362, 29358, 29437,
			16948, 16952, 17004, 17007, 17017, 17002, 17014, 16933, 20249, 20245, 20310, 20290, 20308, 20295, 20315,
			20232, 22011, 22007, 21950, 21923, 21950, 21946, 21938, 21994};

	public static final Parcelable.Creator<Sugar120ExBean> CREATOR = new Parcelable.Creator<Sugar120ExBean>() {
		@Override
		public Sugar120ExBean createFromParcel(Parcel source) {
			return new Sugar120ExBean(source);
		}

		@Override
		public Sugar120ExBean[] newArray(int size) {
			return new Sugar120ExBean[size];
		}
	};

	private int index;
	private int reindex;
	private int glouse;
	private int trend;
	private int gwarn;
	private int twarn;
	private int cwarn;
	private long itime;

	// 取出 encodedChars[start, end) 并与 key 异或，还原字符串
	private static String decode(int start, int end, int key) {
		// The slice width sets the output length, so decode(0, 21, ...) yields 21 chars; an end
		// past the table throws ArrayIndexOutOfBoundsException.
		char[] chars = new char[end - start];
		for (int offset = 0; offset < end - start; offset++) {
			chars[offset] = (char) (encodedChars[start + offset] ^ key);
		}
		return new String(chars);
	}

	/**
	 * The order index, reindex, glouse, trend, gwarn, twarn, cwarn, itime matches writeToParcel; a
	 * Sugar120Bean parcel has three more ints, so its layout would not line up with these reads.
	 */
	public Sugar120ExBean(Parcel in) {
		index = in.readInt();
		reindex = in.readInt();
		glouse = in.readInt();
		trend = in.readInt();
		gwarn = in.readInt();
		twarn = in.readInt();
		cwarn = in.readInt();
		itime = in.readLong();
	}

	public int getCwarn() {
		return cwarn;
	}

	public int getGlouse() {
		return glouse;
	}

	public int getGwarn() {
		return gwarn;
	}

	public int getIndex() {
		return index;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public long getItime() {
		return itime;
	}

	public int getReindex() {
		return reindex;
	}

	public int getTrend() {
		return trend;
	}

	public int getTwarn() {
		return twarn;
	}

	@Override
	public void writeToParcel(Parcel out, int arg1) {
		out.writeInt(index);
		out.writeInt(reindex);
		out.writeInt(glouse);
		out.writeInt(trend);
		out.writeInt(gwarn);
		out.writeInt(twarn);
		out.writeInt(cwarn);
		out.writeLong(itime);
	}

	@Override
	public String toString() {
		// Slices run contiguously from 0 to 21, 21 to 31 and on up to 80, each placed before the
		// field it precedes, with a closing brace last.
		return StringBuilderFactory.create(decode(0, 21, 16934))
			.append(index)
			.append(decode(21, 31, 18870))
			.append(reindex)
			.append(decode(31, 40, 30370))
			.append(glouse)
			.append(decode(40, 48, 29030))
			.append(trend)
			.append(decode(48, 56, 29376))
			.append(gwarn)
			.append(decode(56, 64, 16920))
			.append(twarn)
			.append(decode(64, 72, 20277))
			.append(cwarn)
			.append(decode(72, 80, 21975))
			.append(itime)
			.append('}').toString();
	}
}

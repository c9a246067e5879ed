/*
 * Holds one lactate reading as nine int fields, with getters only, and carries it across a Parcel.
 * The Parcel constructor reads index, temp, current, dump, reindex, lactate, twarn, cwarn and
 * itime in that order, and writeToParcel writes them in the same sequence, so both must change
 * together. toString puts a decoded label in front of each value and ends with a closing brace.
 */
package no.ralvaza.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StringBuilders;

/**
 * 血乳酸实体类
 */
public class LactateBean implements Parcelable, Cloneable {

	/**
	 * Holds nine label slices for toString, with lengths 18, 7, 10, 7, 10, 10, 8, 8 and 8; the
	 * last slice, [78,86), ends at the array length.
	 */
	private static short[] ENCODED = {16443, 16406, 16404, 16387, 16406, 16387, 16402, 16437, 16402, 16406, 16409, 16396,
			16414, 16409, 16403, 16402, 16399, 16458, 21082, 21078, 20994, 21011, 21019, 20998, 21067, 29674, 29670,
			29605, 29619, 29620, 29620, 29603, 29608, 29618, 29691, 19267, 19279, 19211, 19226, 19202, 19231, 19282,
			18034, 18046, 17964, 17979, 17975, 17968, 17978, 17979, 17958, 18019, 19785, 19781, 19721, 19716, 19718,
			19729, 19716, 19729, 19712, 19800, 18921, 18917, 18865, 18866, 18852, 18871, 18859, 18936, 22783, 22771,
			22704, 22692, 22706, 22689, 22717, 22766, 24413, 24401, 24344, 24325, 24344, 24348, 24340, 24396};

	private int index;

	private int temp;

	private int current;

	private int dump;

	private int reindex;

	private int lactate;
	
	private int twarn;
	
	private int cwarn;
	
	/**
	 * Unlike Data3EBeanBase, where itime is a long, itime here is an int and takes 4 bytes in the
	 * Parcel.
	 */
	private int itime;

	/**
	 * Decodes the XOR-masked characters of ENCODED in [start, end) with the given key.
	 */
	private static String decode(int start, int end, int key) {
		char[] chars = new char[end - start];
		for (int k = 0; k < end - start; k++) {
			chars[k] = (char) (ENCODED[start + k] ^ key);
		}
		return new String(chars);
	}

	public LactateBean() {

	}

	/**
	 * Every field is a 4-byte int, so the record takes 36 bytes of int data in the Parcel.
	 */
	public LactateBean(Parcel parcel) {
		index = parcel.readInt();
		temp = parcel.readInt();
		current = parcel.readInt();
		dump = parcel.readInt();
		reindex = parcel.readInt();
		lactate = parcel.readInt();
		
		// twarn and cwarn follow lactate. Moving lactate relative to them on only one side would
		// swap the values between these fields.
		twarn = parcel.readInt();
		cwarn = parcel.readInt();
		// Read with readInt, to match writeInt(itime) below; reading it as a long would consume 8
		// bytes and run past the record.
		itime = parcel.readInt();
	}

	public int getIndex() {
		return index;
	}

	public int getTemp() {
		return temp;
	}

	public int getCurrent() {
		return current;
	}

	public int getDump() {
		return dump;
	}

	public int getReindex() {
		return reindex;
	}

	public int getTwarn() {
		return twarn;
	}

	public int getCwarn() {
		return cwarn;
	}

	public int getItime() {
		return itime;
	}

	public int getLactate() {
		return lactate;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		// The labels go in field order; for example, decode(52, 62, 19813) gives the 10-character
		// label printed just before lactate.
		return StringBuilders.newBuilder(decode(0, 18, 16503)).append(index).append(decode(18, 25, 21110)).append(temp)
				.append(decode(25, 35, 29638)).append(current).append(decode(35, 42, 19311)).append(dump)
				.append(decode(42, 52, 18014)).append(reindex).append(decode(52, 62, 19813)).append(lactate)
				.append(decode(62, 70, 18885)).append(twarn)
				.append(decode(70, 78, 22739)).append(cwarn)
				.append(decode(78, 86, 24433)).append(itime).append('}').toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(index);
		dest.writeInt(temp);
		dest.writeInt(current);
		dest.writeInt(dump);
		dest.writeInt(reindex);
		dest.writeInt(lactate);
		
		dest.writeInt(twarn);
		dest.writeInt(cwarn);
		dest.writeInt(itime);
	}

	public static final Creator<LactateBean> CREATOR = new Creator() {

		@Override
		public Object createFromParcel(Parcel source) {
			return new LactateBean(source);
		}

		@Override
		public Object[] newArray(int size) {
			return new LactateBean[size];
		}
	};

}

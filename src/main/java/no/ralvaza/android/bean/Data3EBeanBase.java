/*
 * Holds one reading of seven int fields and one long, carried across a Parcel. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, and the class
 * offers getters only. toString places a decoded label before each value and ends with a closing
 * brace.
 */
package no.ralvaza.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StringBuilders;

/**
 * 3E电流
 */
public class Data3EBeanBase implements Parcelable,Cloneable{

	/**
	 * Holds eight label slices used by toString: [0,21), [21,28), [28,35), [35,42), [42,49),
	 * [49,56), [56,66) and [66,74). Each slice has its own key, and the last slice ends at 74, the
	 * array length.
	 */
	private static short[] ENCODED = {21151, 21178, 21167, 21178, 21224, 21150, 21145, 21182, 21178, 21173, 21145, 21178,
			21160, 21182, 21152, 21170, 21173, 21183, 21182, 21155, 21222, 22974, 22962, 23014, 23031, 23039, 23010,
			22959, 18670, 18658, 18593, 18615, 18608, 18675, 18687, 21417, 21413, 21478, 21488, 21495, 21431, 21432,
			18670, 18658, 18593, 18615, 18608, 18673, 18687, 18042, 18038, 17970, 17955, 17979, 17958, 18027, 24134,
			24138, 24088, 24079, 24067, 24068, 24078, 24079, 24082, 24151, 19874, 19886, 19943, 19962, 19943, 19939,
			19947, 19891};

	private int index;
	
	private int temp;
	
	private int cur1;
	
	private int cur2;
	
	private int cur3;
	
	private int dump;
	
	private int reindex;
	
	private long itime;

	/**
	 * Decodes the XOR-masked characters of ENCODED in [start, end) with the given key.
	 */
	private static String decode(int start, int end, int key) {
		// For example, decode(21, 28, 22930) allocates 7 chars and XORs ENCODED[21] through
		// ENCODED[27] with 22930.
		char[] chars = new char[end - start];
		for (int k = 0; k < end - start; k++) {
			chars[k] = (char) (ENCODED[start + k] ^ key);
		}
		return new String(chars);
	}

	public Data3EBeanBase(Parcel parcel) {
		// Read order must mirror writeToParcel: index, temp, cur1, cur2, cur3, dump and reindex as
		// ints, then itime as a long. Swapping or skipping any read shifts every later field.
		index = parcel.readInt();
		temp = parcel.readInt();
		cur1 = parcel.readInt();
		cur2 = parcel.readInt();
		cur3 = parcel.readInt();
		dump = parcel.readInt();
		reindex = parcel.readInt();
		// itime is the only 8-byte value and comes last, so a reader of a matching stream must
		// call readLong here, not readInt.
		itime = parcel.readLong();
	}
	
	public int getIndex() {
		return index;
	}

	public int getTemp() {
		return temp;
	}

	public int getCurrent1() {
		return cur1;
	}
	
	public int getCurrent2() {
		return cur2;
	}

	public int getCurrent3() {
		return cur3;
	}	
	
	public int getDump() {
		return dump;
	}

	public int getReindex() {
		return reindex;
	}

	public long getItime() {
		return itime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		// Each decode slice supplies the label for the value appended after it, so the eight
		// slices line up with the eight fields in order.
		return StringBuilders.newBuilder(decode(0, 21, 21211)).append(index).append(decode(21, 28, 22930)).append(temp)
				.append(decode(28, 35, 18626)).append(cur1).append(decode(35, 42, 21381)).append(cur2)
				.append(decode(42, 49, 18626)).append(cur3)
				.append(decode(49, 56, 18006)).append(dump)
				.append(decode(56, 66, 24170)).append(reindex)
				.append(decode(66, 74, 19854)).append(itime)
				.append('}').toString();
	}

	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(index);
		dest.writeInt(temp);
		dest.writeInt(cur1);
		dest.writeInt(cur2);
		dest.writeInt(cur3);
		dest.writeInt(dump);
		dest.writeInt(reindex);
		dest.writeLong(itime);
	}
	
	public static final Creator<Data3EBeanBase> CREATOR = new Creator() {

		@Override
		public Object createFromParcel(Parcel source) {
			return new Data3EBeanBase(source);
		}

		@Override
		public Object[] newArray(int size) {
			return new Data3EBeanBase[size];
		}
	};

}

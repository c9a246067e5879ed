/*
 * Holds eight int fields and one long field, each public and also readable through a getter, and
 * moves them between Android components as a Parcelable. Instances come only from the Parcel
 * constructor, called through CREATOR, which Sugar3BeanSuper uses for its list elements.
 * writeToParcel and the constructor share one field order. toString joins nine decoded slices of
 * encodedChars with the values.
 */
package no.ralvaza.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StringBuilderFactory;

public class Sugar3Bean implements Parcelable, Cloneable {

	private static short[] encodedChars = {20856, 20830, 20812, 20810, 20825, 20760, 20841, 20814, 20810, 20805, 20816,
			20802, 20805, 20815, 20814, 20819, 20758, 23221, 23225, 23277, 23292, 23284, 23273, 23204, 17206, 17210,
			17273, 17263, 17256, 17256, 17279, 17268, 17262, 17191, 18560, 18572, 18639, 18649, 18654, 18654, 18633,
			18626, 18648, 18590, 18577, 23562, 23558, 23621, 23635, 23636, 23636, 23619, 23624, 23634, 23573, 23579,
			22500, 22504, 22444, 22461, 22437, 22456, 22517, 16832, 16844, 16799, 16792, 16781, 16792, 16793, 16799,
			16849, 29873, 29885, 29937, 29944, 29947, 29929, 29934, 29944, 29939, 29945, 29856, 29230, 29218, 29292,
			29287, 29306, 29302, 29302, 29291, 29295, 29287, 29247};

	public static final Parcelable.Creator<Sugar3Bean> CREATOR = new Parcelable.Creator<Sugar3Bean>() {
		@Override
		public Sugar3Bean createFromParcel(Parcel source) {
			return new Sugar3Bean(source);
		}

		@Override
		public Sugar3Bean[] newArray(int size) {
			return new Sugar3Bean[size];
		}
	};

	// 取出 encodedChars[start, end) 并与 key 异或，还原字符串
	private static String decode(int start, int end, int key) {
		// Each slice maps one-to-one to chars, so decode(17, 24, ...) returns 7 chars.
		char[] chars = new char[end - start];
		for (int offset = 0; offset < end - start; offset++) {
			chars[offset] = (char) (encodedChars[start + offset] ^ key);
		}
		return new String(chars);
	}

	/**
	 * Java allows the fields to be declared after this constructor; what matters is that the read
	 * order mirrors writeToParcel: eight ints, then nexttime as a long.
	 */
	public Sugar3Bean(Parcel source) {
		index = source.readInt();
		temp = source.readInt();
		current = source.readInt();
		current2 = source.readInt();
		current3 = source.readInt();
		dump = source.readInt();
		status = source.readInt();
		leftsend = source.readInt();
		nexttime = source.readLong();
	}

	/**
	 * These fields are public, so other code can change them after construction; writeToParcel
	 * sends whatever they hold at the moment it runs.
	 */
	public int index;
	public int temp;
	public int current;
	public int current2;
	public int current3;
	public int dump;
	public int status;
	public int leftsend;
	public long nexttime;

	public int getCurrent() {
		return current;
	}

	public int getCurrent2() {
		return current2;
	}

	public int getCurrent3() {
		return current3;
	}

	public int getDump() {
		return dump;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getIndex() {
		return index;
	}

	public int getLeftsend() {
		return leftsend;
	}

	public long getNexttime() {
		return nexttime;
	}

	public int getStatus() {
		return status;
	}

	public int getTemp() {
		return temp;
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		dest.writeInt(index);
		dest.writeInt(temp);
		dest.writeInt(current);
		dest.writeInt(current2);
		dest.writeInt(current3);
		dest.writeInt(dump);
		dest.writeInt(status);
		dest.writeInt(leftsend);
		dest.writeLong(nexttime);
	}

	@Override
	public String toString() {
		// Slices run from 0 to 17, 17 to 24 and onward to 94 with no gaps; each is emitted before
		// the field that follows it, and a closing brace ends the text.
		return StringBuilderFactory.create(decode(0, 17, 20779))
			.append(index)
			.append(decode(17, 24, 23193))
			.append(temp)
			.append(decode(24, 34, 17178))
			.append(current)
			.append(decode(34, 45, 18604))
			.append(current2)
			.append(decode(45, 56, 23590))
			.append(current3)
			.append(decode(56, 63, 22472))
			.append(dump)
			.append(decode(63, 72, 16876))
			.append(status)
			.append(decode(72, 83, 29853))
			.append(leftsend)
			.append(decode(83, 94, 29186))
			.append(nexttime)
			.append('}').toString();
	}
}

/*
 * Holds six int fields and one long field, public and also readable through getters, and carries
 * them between Android components as a Parcelable. Instances are built only from a Parcel through
 * CREATOR, which SugarBeanSuper uses for its elements. writeToParcel writes the same seven values
 * in the same order the constructor reads them. toString interleaves seven decoded slices of
 * encodedChars with the values.
 */
package no.ralvaza.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StringBuilderFactory;

public class SugarBean implements Parcelable, Cloneable {

	private static short[] encodedChars = {19748, 19714, 19728, 19734, 19717, 19765, 19730, 19734, 19737, 19724, 19742,
			19737, 19731, 19730, 19727, 19786, 23338, 23334, 23410, 23395, 23403, 23414, 23355, 22605, 22593, 22530,
			22548, 22547, 22547, 22532, 22543, 22549, 22620, 21712, 21724, 21656, 21641, 21649, 21644, 21697, 29847,
			29851, 29896, 29903, 29914, 29903, 29902, 29896, 29830, 29708, 29696, 29772, 29765, 29766, 29780, 29779,
			29765, 29774, 29764, 29725, 20700, 20688, 20638, 20629, 20616, 20612, 20612, 20633, 20637, 20629, 20685};

	/**
	 * Public fields are written as they stand when writeToParcel runs; Sugar3Bean has the same
	 * layout, plus current2 and current3 right after current.
	 */
	public int index;

	public int temp;
	public int current;
	public int dump;
	public int status;
	public int leftsend;
	public long nexttime;

	public int getCurrent() {
		return current;
	}

	public int getDump() {
		return dump;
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

	/**
	 * 需要实现Parcelable接口，并按照下面实现所有的方法
	 */
	public static final Parcelable.Creator<SugarBean> CREATOR = new Parcelable.Creator<SugarBean>() {
		@Override
		public SugarBean createFromParcel(Parcel source) {
			return new SugarBean(source);
		}

		@Override
		public SugarBean[] newArray(int size) {
			return new SugarBean[size];
		}
	};

	// 取出 encodedChars[start, end) 并与 key 异或，还原字符串
	private static String decode(int start, int end, int key) {
		// Output length equals end minus start, for example 11 chars for decode(49, 60, ...).
		char[] chars = new char[end - start];
		for (int offset = 0; offset < end - start; offset++) {
			chars[offset] = (char) (encodedChars[start + offset] ^ key);
		}
		return new String(chars);
	}

	/**
	 * Reads six ints and then nexttime as a long, mirroring writeToParcel; any change must be made
	 * on both sides.
	 */
	public SugarBean(Parcel source) {
		index = source.readInt();
		temp = source.readInt();
		current = source.readInt();
		dump = source.readInt();
		status = source.readInt();
		leftsend = source.readInt();
		nexttime = source.readLong();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		dest.writeInt(index);
		dest.writeInt(temp);
		dest.writeInt(current);
		dest.writeInt(dump);
		dest.writeInt(status);
		dest.writeInt(leftsend);
		dest.writeLong(nexttime);
	}

	@Override
	public String toString() {
		// Slices 0 to 16, 16 to 23 and so on up to 71 sit before successive fields, and a closing
		// brace ends the text.
		return StringBuilderFactory.create(decode(0, 16, 19831))
			.append(index)
			.append(decode(16, 23, 23302))
			.append(temp)
			.append(decode(23, 33, 22625))
			.append(current)
			.append(decode(33, 40, 21756))
			.append(dump)
			.append(decode(40, 49, 29883))
			.append(status)
			.append(decode(49, 60, 29728))
			.append(leftsend)
			.append(decode(60, 71, 20720))
			.append(nexttime)
			.append('}').toString();
	}
}

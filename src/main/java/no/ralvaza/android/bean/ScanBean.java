/*
 * Carries a device name and two integer counters between Android components as a Parcelable; only
 * count and custerID have getters. The Parcel constructor must read exactly what writeToParcel
 * writes, in the same order. toString joins decoded slices of encodedChars with the field values.
 */
package no.ralvaza.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StringBuilderAppender;
import unnamed.StringBuilderFactory;

public class ScanBean implements Parcelable, Cloneable {

	private static short[] encodedChars = {23160, 23112, 23114, 23109, 23145, 23118, 23114, 23109, 23120, 23119, 23118,
			23133, 23106, 23112, 23118, 23141, 23114, 23110, 23118, 23062, 23052, 21430, 21434, 21497, 21493, 21487,
			21492, 21486, 21415, 21046, 21050, 21113, 21103, 21097, 21102, 21119, 21096, 21075, 21086, 21031};

	/**
	 * 需要实现Parcelable接口，并按照下面实现所有的方法
	 */
	public static final Parcelable.Creator<ScanBean> CREATOR = new Parcelable.Creator<ScanBean>() {

		@Override
		public ScanBean createFromParcel(Parcel source) {
			return new ScanBean(source);
		}

		@Override
		public ScanBean[] newArray(int size) {
			return new ScanBean[size];
		}
	};

	private String deviceName;

	private int count;

	private int custerID;

	// 取出 encodedChars[start, end) 并与 key 异或，还原字符串
	private static String decode(int start, int end, int key) {
		char[] chars = new char[end - start];
		for (int offset = 0; offset < end - start; offset++) {
			chars[offset] = (char) (encodedChars[start + offset] ^ key);
		}
		return new String(chars);
	}

	/**
	 * The string, int, int read order mirrors writeToParcel; if one side changes alone, count and
	 * custerID quietly trade values because both are ints.
	 */
	public ScanBean(Parcel source) {
		deviceName = source.readString();
		count = source.readInt();
		custerID = source.readInt();
	}

	/**
	 * Stores the arguments as given; deviceName may be null, since Parcel.writeString accepts null
	 * and readString returns it.
	 */
	public ScanBean(String deviceName, int count, int custerID) {
		super();
		this.deviceName = deviceName;
		this.count = count;
		this.custerID = custerID;
	}

	public int getCount() {
		return count;
	}

	public int getCusterID() {
		return custerID;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		dest.writeString(deviceName);
		dest.writeInt(count);
		dest.writeInt(custerID);
	}

	@Override
	public String toString() {
		// Starts from the slice at indices 0 to 20, then hands deviceName, a quote character and
		// the 8-char slice 21 to 28 to StringBuilderAppender, then adds count, the slice 29 to 39
		// and custerID.
		return StringBuilderAppender.append(StringBuilderFactory.create(decode(0, 21, 23083)), deviceName, '\'',
				decode(21, 29, 21402))
			.append(count).append(decode(29, 40, 21018))
			.append(custerID).append('}').toString();
	}
}

/*
 * Wraps a list of LactateBean records and prints it in toString after a 26-character decoded
 * prefix. No code shown here assigns list, and writeToParcel writes no bytes. createFromParcel
 * reads nothing and returns a new default instance, so a bean rebuilt through CREATOR holds a null
 * list, and toString then prints "null" in its place.
 */
package no.ralvaza.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.StringBuilders;

/**
 * V1.2血乳酸实体类超类
 */
public class LactateBeanV120Super implements Parcelable,Cloneable{

	/**
	 * Holds the single toString prefix slice, [0,26), which spans the whole array.
	 */
	private static short[] ENCODED = {23284, 23257, 23259, 23244, 23257, 23244, 23261, 23290, 23261, 23257, 23254, 23278,
			23177, 23178, 23176, 23275, 23245, 23240, 23261, 23242, 23235, 23252, 23249, 23243, 23244, 23173};

	private List<LactateBean> list;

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

	public List<LactateBean> getList() {
		// Returns the stored reference, which is null unless some other code sets the field.
		return list;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		return StringBuilders.newBuilder(decode(0, 26, 23224)).append(list).append('}').toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}
	
	public static final Creator<LactateBeanV120Super> CREATOR = new Creator() {

		@Override
		public Object createFromParcel(Parcel source) {
			return new LactateBeanV120Super();
		}

		@Override
		public Object[] newArray(int size) {
			return new LactateBeanV120Super[size];
		}
	};
}

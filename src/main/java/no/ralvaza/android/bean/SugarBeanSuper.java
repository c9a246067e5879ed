/*
 * Wraps a list of SugarBean so it travels as a single Parcelable. On read it rebuilds the elements
 * through SugarBean.CREATOR, and on write it emits them as a typed list.
 */
package no.ralvaza.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.StringBuilderFactory;

public class SugarBeanSuper implements Parcelable, Cloneable {

	private static short[] encodedChars = {29561, 29535, 29517, 29515, 29528, 29544, 29519, 29515, 29508, 29561, 29535,
			29530, 29519, 29528, 29521, 29510, 29507, 29529, 29534, 29463};

	public static final Parcelable.Creator<SugarBeanSuper> CREATOR = new Parcelable.Creator<SugarBeanSuper>() {
		@Override
		public SugarBeanSuper createFromParcel(Parcel source) {
			return new SugarBeanSuper(source);
		}

		@Override
		public SugarBeanSuper[] newArray(int size) {
			return new SugarBeanSuper[size];
		}
	};

	// 取出 encodedChars[start, end) 并与 key 异或，还原字符串
	private static String decode(int start, int end, int key) {
		char[] chars = new char[end - start];
		for (int offset = 0; offset < end - start; offset++) {
			chars[offset] = (char) (encodedChars[start + offset] ^ key);
		}
		return new String(chars);
	}

	public SugarBeanSuper(Parcel source) {
		// The list is whatever createTypedArrayList returns: an ArrayList of the stored size, or
		// null when a null list was written, which getList then returns unchanged.
		list = source.createTypedArrayList(SugarBean.CREATOR);
	}

	public List<SugarBean> getList() {
		return list;
	}

	private List<SugarBean> list;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		dest.writeTypedList(list);
	}

	@Override
	public String toString() {
		// Starts from a 20-char decoded prefix and then appends the list, whose text comes from
		// each SugarBean's toString.
		return StringBuilderFactory.create(decode(0, 20, 29482))
			.append(list)
			.append('}').toString();
	}
}

/*
 * Wraps a list of Sugar120ExBean as one Parcelable. Reading uses Sugar120ExBean.CREATOR and
 * writing uses writeTypedList, so both sides must treat the elements as Sugar120ExBean.
 */
package no.ralvaza.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.StringBuilderFactory;

public class SugarBeanV120ExSuper implements Parcelable, Cloneable {

	private static short[] encodedChars = {20998, 21024, 21042, 21044, 21031, 21015, 21040, 21044, 21051, 20995, 21092,
			21095, 21093, 21008, 21037, 20998, 21024, 21029, 21040, 21031, 21038, 21049, 21052, 21030, 21025, 21096};

	public static final Parcelable.Creator<SugarBeanV120ExSuper> CREATOR = new Parcelable.Creator<SugarBeanV120ExSuper>() {
		@Override
		public SugarBeanV120ExSuper createFromParcel(Parcel source) {
			return new SugarBeanV120ExSuper(source);
		}

		@Override
		public SugarBeanV120ExSuper[] newArray(int size) {
			return new SugarBeanV120ExSuper[size];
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

	public SugarBeanV120ExSuper(Parcel source) {
		// The layout of each element is fixed by Sugar120ExBean's constructor, so Sugar3Bean or
		// Sugar120Bean data here would be misread; a null list that was written comes back as
		// null.
		list = source.createTypedArrayList(Sugar120ExBean.CREATOR);
	}

	public List<Sugar120ExBean> getList() {
		return list;
	}

	private List<Sugar120ExBean> list;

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
		// The prefix slice is 26 chars, indices 0 to 25, followed by the list and a closing brace.
		return StringBuilderFactory.create(decode(0, 26, 21077))
			.append(list)
			.append('}').toString();
	}
}

/*
 * Wraps a list of Sugar3Bean so the whole list can pass as one Parcelable. The Parcel constructor
 * fills the list through Sugar3Bean.CREATOR, and writeToParcel writes it back as a typed list.
 */
package no.ralvaza.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.StringBuilderFactory;

public class Sugar3BeanSuper implements Parcelable, Cloneable {

	private static short[] encodedChars = {17857, 17895, 17909, 17907, 17888, 17825, 17872, 17911, 17907, 17916, 17857,
			17895, 17890, 17911, 17888, 17897, 17918, 17915, 17889, 17894, 17839};

	public static final Parcelable.Creator<Sugar3BeanSuper> CREATOR = new Parcelable.Creator<Sugar3BeanSuper>() {
		@Override
		public Sugar3BeanSuper createFromParcel(Parcel source) {
			return new Sugar3BeanSuper(source);
		}

		@Override
		public Sugar3BeanSuper[] newArray(int size) {
			return new Sugar3BeanSuper[size];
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

	public Sugar3BeanSuper(Parcel source) {
		// createTypedArrayList reads a count and then each element through the given CREATOR; a
		// count of -1, which writeTypedList writes for a null list, gives back null.
		list = source.createTypedArrayList(Sugar3Bean.CREATOR);
	}

	public List<Sugar3Bean> getList() {
		return list;
	}

	private List<Sugar3Bean> list;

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
		// Appends the list after a 21-char decoded prefix, so each element's own toString text
		// appears inside the result.
		return StringBuilderFactory.create(decode(0, 21, 17810))
			.append(list)
			.append('}').toString();
	}
}

/*
 * Carries a list of Data3EBeanBase records across an Android Parcel. The Parcel constructor
 * rebuilds the list through the element type's CREATOR, and writeToParcel writes it back as a
 * typed list, so these two calls must stay paired. getList hands out the stored list itself, and
 * toString prints a decoded prefix, the list and a closing brace.
 */
package no.ralvaza.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.StringBuilders;

public class Data3EBean  implements Parcelable,Cloneable{

	/**
	 * Holds the 21 masked characters of the toString prefix; decode(0, 21, 20824) consumes the
	 * whole array.
	 */
	private static short[] ENCODED = {20764, 20793, 20780, 20793, 20843, 20765, 20762, 20797, 20793, 20790, 20747, 20781,
			20776, 20797, 20778, 20771, 20788, 20785, 20779, 20780, 20837};

	private List<Data3EBeanBase> list;

	/**
	 * Decodes the XOR-masked characters of ENCODED in [start, end) with the given key.
	 */
	private static String decode(int start, int end, int key) {
		// The result length is end - start, so decode(0, 21, k) gives 21 characters; start must
		// not exceed end, and end must not exceed ENCODED.length, or the array allocation or index
		// fails.
		char[] chars = new char[end - start];
		for (int k = 0; k < end - start; k++) {
			chars[k] = (char) (ENCODED[start + k] ^ key);
		}
		return new String(chars);
	}
	
	public Data3EBean(Parcel parcel) {
		// createTypedArrayList reads an element count and then each element through
		// Data3EBeanBase.CREATOR, which is the layout that writeTypedList produces below.
		list = parcel.createTypedArrayList(Data3EBeanBase.CREATOR);
	}
	
	public List<Data3EBeanBase> getList() {
		return list;
	}
	

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		return StringBuilders.newBuilder(decode(0, 21, 20824)).append(list).append('}').toString();
	}

	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(list);
	}
	
	public static final Creator<Data3EBean> CREATOR = new Creator() {

		@Override
		public Object createFromParcel(Parcel source) {
			return new Data3EBean(source);
		}

		@Override
		public Object[] newArray(int size) {
			return new Data3EBean[size];
		}
	};

}

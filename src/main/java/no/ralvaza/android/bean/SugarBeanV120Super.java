/*
 * Wraps a list of Sugar120Bean as one Parcelable, reading it through Sugar120Bean.CREATOR and
 * writing it with writeTypedList; it defines no toString of its own.
 */
package no.ralvaza.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SugarBeanV120Super implements Parcelable, Cloneable {

	public static final Parcelable.Creator<SugarBeanV120Super> CREATOR = new Parcelable.Creator<SugarBeanV120Super>() {
		@Override
		public SugarBeanV120Super createFromParcel(Parcel source) {
			return new SugarBeanV120Super(source);
		}

		@Override
		public SugarBeanV120Super[] newArray(int size) {
			return new SugarBeanV120Super[size];
		}
	};

	public SugarBeanV120Super(Parcel source) {
		// A null list that was written yields null here, and each element is read in
		// Sugar120Bean's own field order.
		list = source.createTypedArrayList(Sugar120Bean.CREATOR);
	}

	public List<Sugar120Bean> getList() {
		return list;
	}

	private List<Sugar120Bean> list;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		dest.writeTypedList(list);
	}

}

/*
 * Holds a list of BluetoothDevice objects, with a public static shared instance, and parcels the
 * list as a typed list. The Parcel constructor rebuilds it through BluetoothDevice.CREATOR,
 * matching the writeTypedList call in writeToParcel.
 */
package no.ralvaza.android.bean;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 搜索到的蓝牙设备集合
 */
public class DeviceList implements Parcelable,Cloneable{

	/**
	 * BLEInfo实例单例
	 */
	public static DeviceList mBLEInfo = new DeviceList();

	/**
	 * 蓝牙设备集合
	 */
	private List<BluetoothDevice> list;

	public DeviceList(Parcel parcel) {
		// The default constructor leaves list null; this constructor is the only place shown here
		// that assigns it.
		list = parcel.createTypedArrayList(BluetoothDevice.CREATOR);
	}
	
	public DeviceList() {
		
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(list);
	}
	
	public static final Creator<DeviceList> CREATOR = new Creator() {

		@Override
		public Object createFromParcel(Parcel source) {
			return new DeviceList(source);
		}

		@Override
		public Object[] newArray(int size) {
			return new DeviceList[size];
		}
	};

}

/*
 * Pairs a BluetoothDevice with a map from String to String. Only the device crosses a Parcel.
 */
package no.ralvaza.android.bean;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * 设备的管理类
 */
public class DeviceManageBean implements Parcelable,Cloneable{

	/**
	 * 当前设备
	 */
	private BluetoothDevice mDevice;

	/**
	 *  通道性质集合
	 */
	private HashMap< String, String> mCharactList;

	public DeviceManageBean() {
		// Both constructors allocate the map, so getCharactList never returns null.
		mCharactList = new HashMap<>();
	}

	/**
	 * Only mDevice crosses the parcel. mCharactList is neither written nor read, so it starts empty
	 * in an instance built here.
	 */
	public DeviceManageBean(Parcel parcel) {
		mDevice = parcel.readParcelable(BluetoothDevice.class.getClassLoader());
		mCharactList = new HashMap<>();
	}

	public HashMap< String, String> getCharactList() {
		// Returns the live map rather than a copy, so a caller's put or remove changes this bean's
		// contents directly.
		return mCharactList;
	}

	public void clearDevice(BluetoothDevice mDevice) {
		// Always sets mDevice to null; the argument is not read.
		this.mDevice = null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(mDevice, flags);
	}

	public static final Creator<DeviceManageBean> CREATOR = new Creator() {

		@Override
		public Object createFromParcel(Parcel source) {
			return new DeviceManageBean(source);
		}

		@Override
		public Object[] newArray(int size) {
			return new DeviceManageBean[size];
		}
	};
}

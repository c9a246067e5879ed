/*
 * Holds one real-time payload, a HexByteArray, together with the BluetoothDevice it came from, and
 * the whole pair can cross a Parcel. The public static mDataBle serves as a shared instance that
 * callers fill through setData and setDevice. cloneInstance returns a field-by-field copy of that
 * shared instance, so each snapshot keeps the payload and device references held at the time of
 * the call.
 */
package no.ralvaza.android.bean;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import hexbytes.HexByteArray;

import unnamed.StringBuilders;

/**
 * 通讯过程中实时数据传输的实体类
 */
public class DataBle implements Parcelable,Cloneable{

	/**
	 * Holds two toString label slices, [0,14) and [14,24), which go in front of mData and mDevice
	 * respectively.
	 */
	private static short[] ENCODED = {29721, 29756, 29737, 29756, 29727, 29745, 29752, 29734, 29744, 29721, 29756, 29737,
			29756, 29792, 21774, 21762, 21839, 21862, 21831, 21844, 21835, 21825, 21831, 21791};

	/**
	 * 实体类单例
	 */
	public static DataBle mDataBle = new DataBle();

	/**
	 * 16进制的数据
	 */
	private HexByteArray mData;

	/**
	 * 当前实时数据来源的设备
	 */
	private BluetoothDevice mDevice;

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

	/**
	 * 设置DataBle.mDevice()对象的方法
	 * @param mDevice 当前设备
	 */
	public void setDevice(BluetoothDevice mDevice) {
		this.mDevice = mDevice;
	}

	/**
	 * 设置DataBle.mData() 的方法
	 * @param data 设备发来的实时数据
	 */
	public void setData(HexByteArray data) {
		mData = data;
	}
	public DataBle(Parcel parcel) {
		// Reads mData and then mDevice, the same order writeToParcel uses; each readParcelable
		// gets the class loader of its own type.
		mData = parcel.readParcelable(HexByteArray.class.getClassLoader());
		mDevice = parcel.readParcelable(BluetoothDevice.class.getClassLoader());
	}
	
	public DataBle() {
		
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		return StringBuilders.newBuilder(decode(0, 14, 29789)).append(mData).append(decode(14, 24, 21794)).append(mDevice)
				.append('}').toString();
	}

	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeParcelable also accepts null, and readParcelable then gives null back, so an unset
		// payload or device survives a round trip as null.
		dest.writeParcelable(mData, flags);
		dest.writeParcelable(mDevice, flags);
	}
	
	public static final Creator<DataBle> CREATOR = new Creator() {

		@Override
		public Object createFromParcel(Parcel source) {
			return new DataBle(source);
		}

		@Override
		public Object[] newArray(int size) {
			return new DataBle[size];
		}
	};

	/**
	 * Object.clone copies field references, so the copy shares the HexByteArray and
	 * BluetoothDevice objects. If setData later replaces the singleton's field, the earlier copy
	 * still points to the old payload. The method returns null only if clone throws.
	 */
	public static DataBle cloneInstance(){
		try {
			return (DataBle) mDataBle.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return null;
	}
}

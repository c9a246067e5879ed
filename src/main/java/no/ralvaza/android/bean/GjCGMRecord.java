/*
 * Holds one glucose-style reading in public fields with getters and setters, plus a replaceable
 * static template, mGjCGMRecord. getmGjCGMRecord returns the template itself, while getGjCGMRecord
 * returns a copy of it, so a copy can be edited without touching the shared record. The Parcel
 * constructor and writeToParcel move twelve fields in one fixed order. toString interleaves
 * decoded labels with every field.
 */
package no.ralvaza.android.bean;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StringBuilders;

/**
 *实时数据	
 */
public class GjCGMRecord  implements Parcelable,Cloneable{

	/**
	 * Holds twelve label slices, one per field in toString, covering [0,18) through [118,136); 136
	 * is the array length.
	 */
	private static short[] ENCODED = {21378, 21423, 21382, 21378, 21384, 21399, 21408, 21414, 21418, 21431, 21409, 21438,
			21420, 21419, 21409, 21408, 21437, 21496, 22021, 22025, 22109, 22092, 22084, 22105, 22036, 18951, 18955,
			19022, 19015, 19022, 19016, 19039, 19033, 19010, 19016, 18966, 19521, 19533, 19483, 19468, 19457, 19480,
			19464, 19536, 17424, 17436, 17482, 17501, 17488, 17481, 17497, 17422, 17409, 23294, 23282, 23204, 23219,
			23230, 23207, 23223, 23265, 23279, 18733, 18721, 18802, 18805, 18784, 18805, 18804, 18802, 18748, 18928,
			18940, 18856, 18869, 18865, 18873, 18833, 18869, 18864, 18864, 18869, 18863, 18913, 18604, 18592, 18670,
			18671, 18660, 18661, 18662, 18665, 18670, 18661, 18621, 18043, 18039, 17982, 17956, 17925, 17970, 17974,
			17979, 17955, 17982, 17978, 17970, 18026, 30531, 30543, 30466, 30507, 30474, 30489, 30470, 30476, 30474,
			30546, 18892, 18880, 18830, 18837, 18829, 18863, 18822, 18869, 18830, 18834, 18821, 18819, 18821, 18825,
			18838, 18821, 18820, 18909};

	/**
	 * GjCGM一个返回记录
	 */
	public static GjCGMRecord mGjCGMRecord = new GjCGMRecord();
	
	public static GjCGMRecord getmGjCGMRecord() {
		// Hands out the shared template itself, so changes made through this reference show up in
		// every later getGjCGMRecord copy.
		return mGjCGMRecord;
	}
	
	public static void setmGjCGMRecord(GjCGMRecord record) {
		// Replaces the template that later getGjCGMRecord calls copy. Passing null makes the next
		// getGjCGMRecord call throw NullPointerException, because clone is then called on a null
		// reference.
		mGjCGMRecord = record;
	}

	//索引
	public int index;
	//温度
	public float temp;
	//电流采集值
	public long electric;
	//血糖值
	public float value;

	public float value2;
	public float value3;
	
	//当前校准状态
	public int status;
	//时间戳
	public long timeMillis;
	//未知
	public double nodefine;
	//是否是实时获取的当前数据
	public boolean isRealtime;
	//当前通信发送通知来源设备
	public BluetoothDevice mDevice;
	//表示是否落后当前多少条记录
	public int numOfUnreceived;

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
	 * 获取GjCGMRecord实例
	 * @return GjCGMRecord实例
	 */
	public static GjCGMRecord getGjCGMRecord() {
		try {
			// The copy is shallow: primitives such as index and value are copied, so setting them
			// on the copy leaves the template unchanged, but mDevice still refers to the same
			// BluetoothDevice object.
			return (GjCGMRecord) mGjCGMRecord.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static Parcelable.Creator<GjCGMRecord> getCREATOR() {
		return CREATOR;
	}

	public GjCGMRecord() {
		
	}
	
	public GjCGMRecord(Parcel parcel) {
		// Reads the fields in writeToParcel's order: int, float, long, three floats, int, long,
		// double, byte, Parcelable, int. Changing the type or position of any one field misaligns
		// all the fields after it.
		index = parcel.readInt();
		temp = parcel.readFloat();
		electric = parcel.readLong();
		value = parcel.readFloat();
		value2 = parcel.readFloat();
		value3 = parcel.readFloat();
		status = parcel.readInt();
		timeMillis =  parcel.readLong();
		nodefine = parcel.readDouble();
		// isRealtime travels as one byte; writeToParcel writes 1 or 0, and any nonzero byte reads
		// back as true.
		isRealtime = parcel.readByte() != 0;
		// mDevice may be null; writeParcelable and readParcelable carry a null through the round
		// trip.
		mDevice = parcel.readParcelable(BluetoothDevice.class.getClassLoader());
		numOfUnreceived = parcel.readInt();
	}

	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(index);
		dest.writeFloat(temp);
		dest.writeLong(electric);
		dest.writeFloat(value);
		dest.writeFloat(value2);
		dest.writeFloat(value3);
		dest.writeInt(status);
		dest.writeLong(timeMillis);
		dest.writeDouble(nodefine);
		dest.writeByte((byte) (isRealtime ? 1 : 0));
		dest.writeParcelable(mDevice, flags);
		dest.writeInt(numOfUnreceived);
	}
	public static final Parcelable.Creator<GjCGMRecord> CREATOR = new Creator() {

		@Override
		public Object createFromParcel(Parcel parcel) {
			return new GjCGMRecord(parcel);
		}

		@Override
		public Object[] newArray(int size) {
			return new GjCGMRecord[size];
		}
	};

	public float getTemp() {
		return temp;
	}

	public void setTemp(float temp) {
		this.temp = temp;
	}

	public long getElectric() {
		return electric;
	}

	public void setElectric(long electric) {
		this.electric = electric;
	}

	public float getValue() {
		return value;
	}

	public void setValue(float value) {
		this.value = value;
	}

	public float getValue2() {
		return value2;
	}

	public void setValue2(float value2) {
		this.value2 = value2;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getTimeMillis() {
		return timeMillis;
	}

	public void setTimeMillis(long timeMillis) {
		this.timeMillis = timeMillis;
	}

	public float getValue3() {
		return value3;
	}

	public void setValue3(float value3) {
		this.value3 = value3;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public BluetoothDevice getmDevice() {
		return mDevice;
	}

	public void setmDevice(BluetoothDevice mDevice) {
		this.mDevice = mDevice;
	}

	public double getNodefine() {
		return nodefine;
	}

	public void setNodefine(double nodefine) {
		this.nodefine = nodefine;
	}

	public boolean isRealtime() {
		return isRealtime;
	}

	public void setRealtime(boolean isRealtime) {
		this.isRealtime = isRealtime;
	}

	public int getNumOfUnreceived() {
		return numOfUnreceived;
	}

	public void setNumOfUnreceived(int numOfUnreceived) {
		this.numOfUnreceived = numOfUnreceived;
	}

	@Override
	public String toString() {
		// The label slices run in the same order as the fields in the Parcel layout, from index to
		// numOfUnreceived, and the string ends with a closing brace.
		return StringBuilders.newBuilder(decode(0, 18, 21445)).append(index)
				.append(decode(18, 25, 22057)).append(temp)
				.append(decode(25, 36, 18987)).append(electric)
				.append(decode(36, 44, 19565)).append(value)
				.append(decode(44, 53, 17468)).append(value2)
				.append(decode(53, 62, 23250)).append(value3)
				.append(decode(62, 71, 18689)).append(status)
				.append(decode(71, 84, 18908)).append(timeMillis)
				.append(decode(84, 95, 18560)).append(nodefine)
				.append(decode(95, 108, 18007)).append(isRealtime)
				.append(decode(108, 118, 30575)).append(mDevice)
				.append(decode(118, 136, 18912)).append(numOfUnreceived)
				.append('}').toString();
	}
}

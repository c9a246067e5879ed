/*
 * Holds one log record (device, info, time, level) that moves between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor share one fixed field order, and CREATOR
 * rebuilds instances from that stream. toString assembles its text from slices of encodedChars,
 * which decode turns back into text, joined with the field values.
 */
package no.ralvaza.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StringBuilderAppender;
import unnamed.StringBuilderFactory;

public class SIBLog implements Parcelable, Cloneable {

	/**
	 * Each toString segment is a slice of this table, and decode reads indices start to end-1, so
	 * every slice must stay inside the table's length.
	 */
	private static short[] encodedChars = {18476, 18486, 18493, 18483, 18448, 18456, 18436, 18459, 18458, 18441, 18454,
			18460, 18458, 18498, 18520, 22316, 22304, 22377, 22382, 22374, 22383, 22333, 22311, 18339, 18351, 18427,
			18406, 18402, 18410, 18354, 18523, 18519, 18459, 18450, 18433, 18450, 18459, 18506};

	// 全局共享的日志实例
	public static SIBLog mSIBLog=new SIBLog();
	 //实现CREATOR静态对象，不实现就会抛出异常
	public static final Parcelable.Creator<SIBLog> CREATOR = new Creator<SIBLog>() {  
	  
	    @Override  
	    public SIBLog createFromParcel(Parcel source) {  
	        return new SIBLog(source);  
	    }  
	  
	    @Override  
	    public SIBLog[] newArray(int size) {  
	        return new SIBLog[size];  
	    }
	};  

	// 取出 encodedChars[start, end) 并与 key 异或，还原字符串
	private static String decode(int start, int end, int key) {
		// Output length is end minus start, so decode(15, 23, key) gives 8 chars; an end below
		// start makes the array size negative and throws.
		char[] chars = new char[end - start];
		for (int offset = 0; offset < end - start; offset++) {
			chars[offset] = (char) (encodedChars[start + offset] ^ key);
		}
		return new String(chars);
	}

    /**
     * Reads two strings, a long and then an int, in the order writeToParcel writes them; changing
     * either side alone misaligns every later field.
     */
    public SIBLog(Parcel source) {
		device=source.readString();
		info =source.readString();
		time=source.readLong();
		level=source.readInt();
	}
    public SIBLog() {
		super();
	}

	private String device;
	private String info;
	private long  time;
	private int  level;
	
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest,int flag) {
		dest.writeString(device);
		dest.writeString(info);
		dest.writeLong(time);
		dest.writeInt(level);
	}
	@Override
	public String toString() {
		return StringBuilderAppender.append(
				StringBuilderAppender.append(StringBuilderFactory.create(decode(0, 15, 18559)), device, '\'',
						decode(15, 23, 22272)),
				info, '\'', decode(23, 30, 18319))
			.append(time).append(decode(30, 38, 18551)).append(level).append('}').toString();
	}
}

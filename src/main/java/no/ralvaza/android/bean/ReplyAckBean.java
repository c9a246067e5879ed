/*
 * Holds a reply acknowledgement made of three int fields: type, result and error code. They are
 * read from and written to a Parcel in that same order. With no no-arg constructor, instances here
 * are built from a Parcel.
 */
package no.ralvaza.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReplyAckBean implements Parcelable,Cloneable{

	private int u16reply_ack_type;
	
	private int u8reply_ack_resule;
	
	private int u8error_code;

	public ReplyAckBean(Parcel parcel) {
		// The fields are stored as ints of 4 bytes each, and the order must match writeToParcel:
		// type, then result, then error code.
		u16reply_ack_type = parcel.readInt();
		u8reply_ack_resule = parcel.readInt();
		u8error_code = parcel.readInt();
	}

	public int getReplyAckType() {
		return u16reply_ack_type;
	}
	
	public int getReplyAckResule() {
		return u8reply_ack_resule;
	}

	public int getErrorCode() {
		return u8error_code;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(u16reply_ack_type);
		dest.writeInt(u8reply_ack_resule);
		dest.writeInt(u8error_code);
	}
	
	public static final Creator<ReplyAckBean> CREATOR = new Creator() {

		@Override
		public Object createFromParcel(Parcel source) {
			return new ReplyAckBean(source);
		}

		@Override
		public Object[] newArray(int size) {
			return new ReplyAckBean[size];
		}
	};

}

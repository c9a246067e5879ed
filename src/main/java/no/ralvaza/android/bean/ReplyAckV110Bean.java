/*
 * Holds a reply acknowledgement with two int fields, type and result, carried across a Parcel in
 * that order. It uses the same layout as ReplyAckBean without the trailing error code.
 */
package no.ralvaza.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReplyAckV110Bean implements Parcelable,Cloneable{

	private int u16reply_ack_type;

	private int u8reply_ack_resule;



	public ReplyAckV110Bean(Parcel parcel) {
		// Reading a ReplyAckBean parcel with this constructor consumes only the first two ints and
		// leaves the error code unread in the stream.
		u16reply_ack_type = parcel.readInt();
		u8reply_ack_resule = parcel.readInt();
	}

	public int getReplyAckType() {
		return u16reply_ack_type;
	}

	public int getReplyAckResule() {
		return u8reply_ack_resule;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(u16reply_ack_type);
		dest.writeInt(u8reply_ack_resule);
	}

	public static final Creator<ReplyAckV110Bean> CREATOR = new Creator() {

		@Override
		public Object createFromParcel(Parcel source) {
			return new ReplyAckV110Bean(source);
		}

		@Override
		public Object[] newArray(int size) {
			return new ReplyAckV110Bean[size];
		}
	};

}

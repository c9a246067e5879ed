/*
 * Parses a reply whose body holds a one-byte type, an eight-byte timestamp and a text with a
 * two-byte length. Both constructors call parseBody right after super, so the fields are filled
 * once construction ends. If a read fails, the error is logged and any field not yet reached keeps
 * its default: 0, 0 or null.
 */
package cn.jpush.android.protocol;

import cn.jpush.android.helper.Logger;
import cn.jpush.android.local.JPushResponse;

import java.nio.ByteBuffer;

public class RecordResponse extends JPushResponse{
	
    private static short[] scrambled = new short[]{4849, 4848, 4834, 4745, 4764, 13160, 13177, 13162, 13163, 13181, 13112, 13173, 13163, 13183, 13112, 13179, 13175, 13174, 13164, 13181, 13174, 13164, 13112, 13182, 13177, 13169, 13172, 13181, 13180, 13108, 13112, 13181, 13090, 13112, 8217, 8241, 8231, 8231, 8245, 8243, 8241, 8196, 8225, 8231, 8252, 24017, 24007, 24047, 24057, 24057, 24043, 24045, 24047, 24026, 24063, 24057, 24034, 24023, 23978, 23975, 23978, 24039, 24057, 24045, 24030, 24051, 24058, 24047, 23984, 20196, 20200, 20133, 20155, 20143, 20097, 20140, 20210, 21009, 21021, 21072, 21070, 21082, 21118, 21074, 21075, 21065, 21080, 21075, 21065, 20999, 18064, 18077, 18064};
    private static final String unscramble(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = start; i < end; i++) {
            chars[i - start] = (char)(scrambled[i] ^ key);
        }
        return new String(chars);
    }
    
	public int type;
	public long timestamp;
	public String text;
	
	public RecordResponse(int cmd, long version, long requestId, ByteBuffer body){
		super(cmd, version, requestId, body);
		parseBody();
	}
	
	public RecordResponse(JPushResponse resp){
		this(resp.getCmd(), resp.getRid(), resp.rquestId, resp.getBody());
	}
	
	public int getType(){
		return type;
	}
	
	public long getTimestamp(){
		return timestamp;
	}
	
	public String getText(){
		return text;
	}
	
	@Override
	public void parseBody(){
		try{
			// reads from the start of the backing array, independent of body's position
			ByteBuffer bb = ByteBuffer.wrap(this.body.array());
			// get() is signed, so a stored byte 0xFF becomes type -1.
			this.type = bb.get();
			this.timestamp = bb.getLong();
			
			// The length is read as a signed short, so a prefix above 32767 turns negative. The
			// array allocation then throws, and that is caught and logged below.
			int len = bb.getShort();
			byte[] temp = new byte[len];
			bb.get(temp);
			// If the body ends before len bytes, bb.get throws and text stays null.
			this.text = new String(temp, unscramble(0, 5, 4772));
		}catch(Throwable e){
			String msg = unscramble(5, 34, 13080) + e.getMessage();
			Logger.ww(unscramble(34, 45, 8276), msg);
		}
	}
	
	@Override
	public String toString(){
		return unscramble(45, 69, 23946) + type + unscramble(69, 77, 20168) + timestamp + unscramble(77, 90, 21053) + text + unscramble(90, 93, 18096) + super.toString();
	}
}

/*
 * Parses a reply whose body starts with a two-byte code. The constructors run parseBody
 * immediately. The read starts at body's current position, whereas RecordResponse always rereads
 * from the start of the backing array.
 */
package cn.jpush.android.protocol;

import cn.jpush.android.helper.Logger;
import cn.jpush.android.local.JPushResponse;

import java.nio.ByteBuffer;

public class ShortResponse extends JPushResponse {

    private static short[] scrambled = new short[]{14761, 14776, 14763, 14762, 14780, 14841, 14778, 14774, 14781, 14780, 14841, 14783, 14776, 14768, 14773, 14780, 14781, 14841, 14819, 10031, 9987, 9985, 9985, 9987, 9986, 10046, 9993, 10015, 10012, 9987, 9986, 10015, 9993, 28855, 28847, 28803, 28801, 28801, 28803, 28802, 28862, 28809, 28831, 28828, 28803, 28802, 28831, 28809, 28849, 28876, 28865, 28876};
    private static final String unscramble(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = start; i < end; i++) {
            chars[i - start] = (char)(scrambled[i] ^ key);
        }
        return new String(chars);
    }
    
	private int code;

	public ShortResponse(int cmd, long version, long requestId, ByteBuffer body){
		super(cmd, version, requestId, body);
		parseBody();
	}
	public ShortResponse(JPushResponse resp){
		this(resp.getCmd(), resp.getRid(), resp.rquestId, resp.getBody());
	}
	
	public int getCode() {
		return code;
	}
	
	@Override
	public void parseBody() {
		try {
			// If fewer than two bytes remain, the underflow is caught and logged, and code stays
			// 0.
			code = body.getShort();
		} catch (Throwable e) {
			String msg = unscramble(0, 19, 14809) + e.getMessage();
			Logger.ww(unscramble(19, 33, 10092), msg);
		}
	}
	
	@Override
	public String toString(){
		// The string reports only code, without the base fields.
		return unscramble(33, 52, 28908) + code;
	}
}

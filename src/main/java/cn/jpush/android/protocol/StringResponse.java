/*
 * Parses a reply for commands that may carry an error code and a length-prefixed message. The
 * constructors call parseBody at once. Reads advance body's position, so the message length is
 * read right after any error code.
 */
package cn.jpush.android.protocol;

import cn.jpush.android.helper.Logger;
import cn.jpush.android.local.JPushResponse;

import java.nio.ByteBuffer;

public class StringResponse extends JPushResponse {
    private static short[] scrambled = new short[]{9360, 9381, 9379, 9381, 9384, 9389, 9381, 9399, 9366, 9377, 9399, 9396, 9387, 9386, 9399, 9377, 9071, 9048, 9038, 9037, 9042, 9043, 9038, 9048, 8989, 9048, 9039, 9039, 9042, 9039, 8989, 8976, 8989, 9054, 9042, 9049, 9048, 8967, 10837, 10836, 10822, 10797, 10808, 10670, 10687, 10668, 10669, 10683, 10750, 10680, 10687, 10679, 10674, 10683, 10682, 10724, 18728, 18727, 18706, 18708, 18706, 18719, 18714, 18706, 18688, 18721, 18710, 18688, 18691, 18716, 18717, 18688, 18710, 18734, 18771, 18782, 18771, 18706, 18704, 18695, 18714, 18716, 18717, 18761, 18968, 18965, 18968};
    private static final String unscramble(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = start; i < end; i++) {
            chars[i - start] = (char)(scrambled[i] ^ key);
        }
        return new String(chars);
    }
	
	public int errorCode;
	public String message;

	public StringResponse(int cmd, long version, long requestId, ByteBuffer body){
		super(cmd, version, requestId, body);
		parseBody();
	}
	public StringResponse(JPushResponse resp){
		this(resp.getCmd(), resp.getRid(), resp.rquestId, resp.getBody());
	}
	
	public String getMessage() {
		return message;
	}

	@Override
	public void parseBody() {
		String tag = unscramble(0, 16, 9412);
		try{
			// Other commands skip this read, so errorCode stays 0 and the body starts directly
			// with the message length. For cmd 10 with body 00 05, errorCode becomes 5, that is
			// logged, and message stays null.
			if(this.cmd == 38 || this.cmd == 10) {
				errorCode = (int) body.getShort();
			}
			// a positive error code means no message follows, except for cmd 38
			if(this.cmd != 38 && errorCode > 0){
				Logger.e(tag, unscramble(16, 38, 9021) + errorCode);
				return;
			}
			// The length is a signed short, so a prefix above 32767 makes the allocation throw.
			// That is caught below and message stays null.
			int len = body.getShort();
			byte[] temp = new byte[len];
			body.get(temp);
			this.message = new String(temp, unscramble(38, 43, 10752));
		}catch(Throwable e){
			Logger.ww(tag, unscramble(43, 56, 10718) + e.getMessage());
		}
	}
	
	@Override
	public String toString(){
		return unscramble(56, 84, 18803) + message + unscramble(84, 87, 19000) + super.toString();
	}
}

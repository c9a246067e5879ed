package cn.jiguang.deviceinfo;

import android.text.TextUtils;

import org.json.JSONObject;

import cn.jiguang.control.ControlManager;

public class DeviceInfo2 {
    private static short[] xorTable = { 8574, 8570, 8562, 8574, 9745, 9749, 9739, 9745, 24029, 24019, 24050,
       24033, 24062, 24052, 24050, 24004, 24062, 24058, 24030, 24057, 24049, 24056,
       24044, 24280, 24284, 24276, 24280, 24204, 24214, 22396, 22384, 22329, 22333,
       22307, 22329, 22381, 22391 };
    public String primaryId;
    public String secondaryId;
    public String tertiaryId;
    
    // XOR-decodes the table slice [start, end) with the given key.
    private static String decodeString(int start, int end, int key) {
       char[] result = new char[end-start];
       for (int i = 0; i < end-start; i++) {
           result[i] = (char) (xorTable[start + i] ^ key);
       }
       return new String(result);
    }
    
    /**
     * Only primaryId and secondaryId are written, each behind its own ControlManager flag. A null
     * or empty id is written as "", so the key is still present whenever its flag is on.
     */
    public JSONObject toJson() {
        try {
            JSONObject data = new JSONObject();
            String NO_CONTENT = "";
            if (ControlManager.getInstance().isEnabledWithLog(1024)) {
                data.put(decodeString(0, 4, 8471), TextUtils.isEmpty(this.primaryId) ? NO_CONTENT : this.primaryId);
            }
            ControlManager.getInstance().isEnabledWithLog(1023);
            if (ControlManager.getInstance().isEnabledWithLog(1025)) {
                data.put(decodeString(4, 8, 9848), TextUtils.isEmpty(this.secondaryId) ? NO_CONTENT : this.secondaryId);
            }
            return data;
        } catch (Throwable th) {
            return null;
        }
    }
    
    public boolean isEmpty() {
        // tertiaryId is ignored, so an instance holding only tertiaryId still counts as empty.
        return TextUtils.isEmpty(this.primaryId) && TextUtils.isEmpty(this.secondaryId);
    }
    
    @Override
    public String toString() {
        // Fields are concatenated as they are, so a null id prints as "null".
        return decodeString(8, 23, 23959) + decodeString(23, 29, 24241) + this.primaryId + '\'' + decodeString(29, 37, 22352) + this.secondaryId + '\'' + '}';
    }
}

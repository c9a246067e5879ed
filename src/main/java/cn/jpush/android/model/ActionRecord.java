/*
 * Plain holder for one action's numeric type, message and data, with a readable toString for
 * logging.
 */
package cn.jpush.android.model;

public class ActionRecord {

    /**
     * Masked label fragments that toString unmasks through decode.
     */
    private static short[] en = {17507, 17496, 17500, 17490, 17497, 17509, 17490, 17476, 17474, 17499, 17475, 17484,
            17492, 17496, 17491, 17490, 17418, 17604, 17608, 17564, 17543, 17539, 17549, 17542, 17621, 17615, 22594,
            22606, 22531, 22557, 22537, 22611, 22601};

    // Decodes an XOR-masked string from the table
    private static String decode(int n, int n2, int n3) {
        // Copies en[n..n2) and XORs each value with n3, so the result is n2 - n chars long.
        char[] dc = new char[n2 - n];
        for (int i = 0; i < n2 - n; i++) {
            dc[i] = (char) (en[n + i] ^ n3);
        }
        return new String(dc);
    }

    public int type;
    public String message;
    public String data;

    public ActionRecord(int type, String message, String data) {
        this.type = type;
        this.message = message;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Writes the type, then the message and the data each wrapped in single quotes, and closes
        // with a brace. The labels come from decode slices of 17, 9 and 7 chars.
        final StringBuilder sb = new StringBuilder(decode(0, 17, 17463));
        sb.append(type);
        sb.append(decode(17, 26, 17640));
        sb.append(message).append('\'');
        sb.append(decode(26, 33, 22638)).append(data).append('\'');
        sb.append('}');
        return sb.toString();
    }
}

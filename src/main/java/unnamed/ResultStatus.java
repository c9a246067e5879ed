/*
 * Serializable base for result objects holding an integer code and a message, with setters that
 * return this for chaining and three predefined codes. toString decodes its fixed text pieces from
 * a small XOR table around the code and message.
 */
package unnamed;

import java.io.Serializable;

public abstract class ResultStatus implements Serializable {

    private static final long serialVersionUID = 8004414918500865564L;

    public static final int CODE_100 = 100;
    public static final int CODE_101 = 101;
    public static final int CODE_102 = 102;

    public int code;
    public String message;

    public ResultStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public ResultStatus setCode(int code) {
        this.code = code;
        return this;
    }

    public ResultStatus setMessage(String message) {
        this.message = message;
        return this;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return decodeString(0, 20, 29741) + code + decodeString(20, 35, 28688) + message + '\'' +
                '}';
    }

    /**
     * Though declared after toString, it is filled during class initialization, before any
     * instance can call toString.
     */
    private static short[] encodedStrings = {29807, 29761, 29768, 29800, 29781, 29774, 29768, 29789,
            29785, 29764, 29762, 29763, 29709, 29782, 29709, 29774, 29762, 29769, 29768, 29712, 28732,
            28720, 28788, 28789, 28771, 28787, 28770, 28793, 28768, 28772, 28793, 28799, 28798, 28717,
            28727};

    private static String decodeString(int i, int j, int k) {
        char[] ac = new char[j - i];
        for (int l = 0; l < j - i; l++) {
            ac[l] = (char) (encodedStrings[i + l] ^ k);
        }

        return new String(ac);
    }
}

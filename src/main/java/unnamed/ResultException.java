/*
 * A checked exception that carries an integer reason code alongside the usual message and cause.
 * The REASON_ constants name the codes 0 to 6.
 */
package unnamed;

import androidx.annotation.Nullable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ResultException extends Exception {


    public static final int REASON_0 = 0;
    public static final int REASON_1 = 1;
    public static final int REASON_2 = 2;
    public static final int REASON_3 = 3;
    public static final int REASON_4 = 4;
    public static final int REASON_5 = 5;
    public static final int REASON_6 = 6;

    /**
     * A source-retained annotation with no members, which is discarded at compile time and is not
     * applied anywhere in this class.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Keep2(Keep2.KeepTarget.DEFAULT)
    public @interface ReasonType {
    }
    
    /**
     * Every constructor sets this field once, and none of them checks it against the REASON_
     * range, so any int is accepted.
     */
    public final int reason;

    public ResultException(int reason) {
        this.reason = reason;
    }

    public ResultException(int reason, @Nullable String message) {
        super(message);
        this.reason = reason;
    }

    public ResultException(int reason, @Nullable String message, @Nullable Throwable cause) {
        super(message, cause);
        this.reason = reason;
    }

    public ResultException(int reason, @Nullable Throwable cause) {
        super(cause);
        this.reason = reason;
    }

    public int getReason() {
        return reason;
    }
}

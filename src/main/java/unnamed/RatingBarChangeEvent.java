/*
 * Immutable record of one rating-bar change: the RatingBar, the new rating and whether the user
 * caused it. equals accepts any RatingBarEventBase and compares the same three values through its
 * getters, so an instance of another subclass with equal values compares equal. hashCode mixes the
 * same three values. The text for toString and for the null-check message is built from ranges of
 * MASKED through unmask.
 */
package unnamed;

import android.widget.RatingBar;
import androidx.annotation.NonNull;

import java.util.Objects;

public final class RatingBarChangeEvent extends RatingBarEventBase {

    /**
     * Each caller passes its own range and XOR key: ranges 0–9, 9–35, 35–44, 44–55 and 55–56 are
     * used.
     */
    private static short[] MASKED = new short[]{(short) 2907, (short) 2912, (short) 2937, (short) 2937, (short) 2869, (short) 2915, (short) 2940, (short) 2928, (short) 2914, (short) 30400, (short) 30451, (short) 30438, (short) 30459, (short) 30460, (short) 30453, (short) 30416, (short) 30451, (short) 30432, (short) 30417, (short) 30458, (short) 30451, (short) 30460, (short) 30453, (short) 30455, (short) 30423, (short) 30436, (short) 30455, (short) 30460, (short) 30438, (short) 30441, (short) 30436, (short) 30459, (short) 30455, (short) 30437, (short) 30383, (short) 29370, (short) 29366, (short) 29412, (short) 29431, (short) 29410, (short) 29439, (short) 29432, (short) 29425, (short) 29355, (short) 29545, (short) 29541, (short) 29475, (short) 29495, (short) 29482, (short) 29480, (short) 29456, (short) 29494, (short) 29472, (short) 29495, (short) 29560, (short) 28952};
    public final RatingBar ratingBar;
    public final float rating;
    public final boolean fromUser;

    // Rebuilds a string from MASKED[start..end) by XOR-ing each value with key.
    private static String unmask(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (MASKED[start + i] ^ key);
        }
        return new String(chars);
    }

    public RatingBarChangeEvent(RatingBar ratingBar, float f, boolean z) {
        // A null bar is rejected here, so equals and hashCode can call ratingBar methods without
        // their own null checks.
        this.ratingBar = (RatingBar) Objects.requireNonNull(ratingBar, unmask(0, 9, 2837));
        this.rating = f;
        this.fromUser = z;
    }

    @Override
    public boolean isFromUser() {
        return this.fromUser;
    }

    @Override
    public float getRating() {
        return this.rating;
    }

    @Override
    @NonNull
    public RatingBar getRatingBar() {
        return this.ratingBar;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof RatingBarEventBase)) {
            return false;
        }
        RatingBarEventBase ratingBarEventBase = (RatingBarEventBase) other;
        // Ratings are compared by bit pattern, so NaN equals NaN while 0.0f and -0.0f differ,
        // which keeps equals consistent with hashCode.
        if (!this.ratingBar.equals(ratingBarEventBase.getRatingBar()) || Float.floatToIntBits(this.rating) != Float.floatToIntBits(ratingBarEventBase.getRating()) || this.fromUser != ratingBarEventBase.isFromUser()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The bar hash is XORed with 1000003 and multiplied by it, the rating bits are XORed in
        // and the result is multiplied by 1000003 again. The boolean then adds 1231 or 1237, the
        // values Boolean.hashCode uses.
        return (this.fromUser ? 1231 : 1237) ^ ((((this.ratingBar.hashCode() ^ 1000003) * 1000003) ^ Float.floatToIntBits(this.rating)) * 1000003);
    }

    @Override
    public String toString() {
        // Four unmasked pieces are interleaved with the fields in the order bar, rating, fromUser.
        return unmask(9, 35, 30354) + this.ratingBar + unmask(35, 44, 29334) + this.rating + unmask(44, 55, 29509) + this.fromUser + unmask(55, 56, 29029);
    }
}

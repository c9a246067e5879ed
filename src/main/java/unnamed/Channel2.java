/*
 * Declares a send-side channel contract (offer, send, close, cancel and a select clause for
 * sending) plus static helpers that apply a default-argument mask before forwarding to a channel.
 * Each helper rejects a non-null marker with UnsupportedOperationException, using a message built
 * from the encoded table, and otherwise clears the element when bit 0 of the mask is set.
 */
package unnamed;

import kotlin.Deprecated;
import kotlin.DeprecationLevel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.selects.SelectClause2;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Channel2 {

    boolean isClosedForSend();

    boolean offer(@Nullable Object element);

    @Nullable
    Object send(@Nullable Object element, @NotNull Continuation<? super Unit> $completion);

    @NotNull
    SelectClause2<Object, Channel2> getOnSend();

    boolean close(@NotNull Object cause);

    void cancel(@Nullable Object element);

    /**
     * Static forwarding helpers; each reads the mask and the marker in the same way and differs
     * only in the channel method it calls.
     */
    final class ChannelDefaults {

        /**
         * XORs each value of encodedChars from start up to end with key; the ranges 0 to 79, 79 to
         * 161 and 161 to 242 sit side by side and give one message per helper.
         */
        private static String decodeString(int start, int end, int key) {
            char[] mChars = new char[end - start];
            for (int _i = 0; _i < end - start; _i++) {
                mChars[_i] = (char) (encodedChars[start + _i] ^ key);
            }
            return new String(mChars);
        }

        /**
         * The annotation marks this method deprecated at WARNING level; its body is empty.
         */
        @Deprecated(
                message = "Mutex.onLock deprecated without replacement. For additional details please refer to #2794",
                level = DeprecationLevel.WARNING
        )
        public static void onLock() {}

        // Bit 0 of the mask replaces the element with its default (null).
        public static Object sendDefault(Channel2 channel, Object element, Continuation continuation, int mask, Object marker) {
            Object value = element;
            // Any non-null marker throws before the channel is touched, so send is not called in
            // that case.
            if (marker != null) {
                throw new UnsupportedOperationException(decodeString(0, 79, 4465));
            }
            // Example: a mask of 1 or 3 sends null, while 0 or 2 sends element; the result of send
            // is returned unchanged.
            return channel.send((mask & 1) != 0 ? null : value, continuation);
        }

        /**
         * Same mask and marker handling as sendDefault, forwarding to offer and returning its
         * boolean.
         */
        public static boolean offerDefault(Channel2 channel, Object element, int mask, Object marker) {
            Object value = element;
            if (marker != null) {
                throw new UnsupportedOperationException(decodeString(79, 161, 9446));
            }
            return channel.offer((mask & 1) != 0 ? null : value);
        }

        /**
         * Same handling again, passing the possibly nulled element to cancel, which returns
         * nothing.
         */
        public static void cancelDefault(Channel2 channel, Object element, int mask, Object marker) {
            Object value = element;
            if (marker != null) {
                throw new UnsupportedOperationException(decodeString(161, 242, 8811));
            }
            channel.cancel((mask & 1) != 0 ? null : value);
        }

        private static short[] encodedChars = {4386, 4356, 4353, 4372, 4355, 4433, 4370, 4368, 4381, 4381, 4354, 4433, 4358, 4376, 4357, 4377, 4433, 4373, 4372, 4375, 4368, 4356, 4381, 4357, 4433, 4368, 4355, 4374, 4356, 4380, 4372, 4383, 4357, 4354, 4433, 4383, 4382, 4357, 4433, 4354, 4356, 4353, 4353, 4382, 4355, 4357, 4372, 4373, 4433, 4376, 4383, 4433, 4357, 4377, 4376, 4354, 4433, 4357, 4368, 4355, 4374, 4372, 4357, 4445, 4433, 4375, 4356, 4383, 4370, 4357, 4376, 4382, 4383, 4427, 4433, 4381, 4382, 4370, 4378, 9397, 9363, 9366, 9347, 9364, 9414, 9349, 9351, 9354, 9354, 9365, 9414, 9361, 9359, 9362, 9358, 9414, 9346, 9347, 9344, 9351, 9363, 9354, 9362, 9414, 9351, 9364, 9345, 9363, 9355, 9347, 9352, 9362, 9365, 9414, 9352, 9353, 9362, 9414, 9365, 9363, 9366, 9366, 9353, 9364, 9362, 9347, 9346, 9414, 9359, 9352, 9414, 9362, 9358, 9359, 9365, 9414, 9362, 9351, 9364, 9345, 9347, 9362, 9418, 9414, 9344, 9363, 9352, 9349, 9362, 9359, 9353, 9352, 9436, 9414, 9362, 9364, 9375, 9386, 9353, 9349, 9357, 8760, 8734, 8731, 8718, 8729, 8779, 8712, 8714, 8711, 8711, 8728, 8779, 8732, 8706, 8735, 8707, 8779, 8719, 8718, 8717, 8714, 8734, 8711, 8735, 8779, 8714, 8729, 8716, 8734, 8710, 8718, 8709, 8735, 8728, 8779, 8709, 8708, 8735, 8779, 8728, 8734, 8731, 8731, 8708, 8729, 8735, 8718, 8719, 8779, 8706, 8709, 8779, 8735, 8707, 8706, 8728, 8779, 8735, 8714, 8729, 8716, 8718, 8735, 8775, 8779, 8717, 8734, 8709, 8712, 8735, 8706, 8708, 8709, 8785, 8779, 8734, 8709, 8711, 8708, 8712, 8704};
    }
}

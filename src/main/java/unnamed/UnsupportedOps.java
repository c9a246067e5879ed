/*
 * Provides two helpers that ignore their argument and always throw UnsupportedOperationException,
 * each with its own fixed message.
 */
package unnamed;

public final class UnsupportedOps {
    private static short[] encodedChars = {3351,3371,3370,3376,3427,3365,3382,3373,3360,3383,3370,3372,3373,3427,3360,3362,3373,3427,3372,3373,3375,3386,3427,3361,3366,3427,3382,3376,3366,3367,3427,3379,3377,3370,3381,3362,3383,3366,3375,3386,1113,1125,1124,1150,1069,1131,1144,1123,1134,1145,1124,1122,1123,1069,1134,1132,1123,1069,1122,1123,1121,1140,1069,1135,1128,1069,1144,1150,1128,1129,1069,1149,1151,1124,1147,1132,1145,1128,1121,1140};private static String decodeString(int offset, int len, int seed){char[] arr = new char[len - offset];for(int i = 0;i<len-offset;i++){arr[i]=(char)(seed ^ encodedChars[offset+i]);}return new String(arr);}

    public static final void throwUnsupportedFirst(final Object e) {
        // Declared void but never returns normally, so code after a call to it never runs.
        throw new UnsupportedOperationException(decodeString(0, 40, 3395));
    }

    public static final void throwUnsupportedSecond(final Object e) {
        // Behaves like throwUnsupportedFirst, but with a different message.
        throw new UnsupportedOperationException(decodeString(40, 80, 1037));
    }
}

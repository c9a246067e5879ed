/*
 * Converts between rotation degrees and quarter-turn indices and computes the rotation between a
 * source and a destination. The two conversions are inverses over 0, 90, 180 and 270 and reject
 * anything else, each with its own exception type; computeRotationDelta combines two angles and
 * logs the result when logging for its tag is enabled. Every message comes from decodeString over
 * slices of encodedShorts.
 */
package unnamed;

public final class RotationUtils {
    private static short[] encodedShorts={(short)7991,(short)7952,(short)7944,(short)7967,(short)7954,(short)7959,(short)7962,(short)8030,(short)7949,(short)7963,(short)7952,(short)7949,(short)7953,(short)7948,(short)8030,(short)7948,(short)7953,(short)7946,(short)7967,(short)7946,(short)7959,(short)7953,(short)7952,(short)8004,(short)8030,(short)3997,(short)4031,(short)4019,(short)4027,(short)4012,(short)4031,(short)3985,(short)4012,(short)4023,(short)4027,(short)4016,(short)4010,(short)4031,(short)4010,(short)4023,(short)4017,(short)4016,(short)3979,(short)4010,(short)4023,(short)4018,(short)8402,(short)8400,(short)8385,(short)8423,(short)8400,(short)8409,(short)8404,(short)8385,(short)8412,(short)8387,(short)8400,(short)8444,(short)8408,(short)8404,(short)8402,(short)8400,(short)8423,(short)8410,(short)8385,(short)8404,(short)8385,(short)8412,(short)8410,(short)8411,(short)8335,(short)8341,(short)8401,(short)8400,(short)8390,(short)8385,(short)8423,(short)8410,(short)8385,(short)8404,(short)8385,(short)8412,(short)8410,(short)8411,(short)8433,(short)8400,(short)8402,(short)8391,(short)8400,(short)8400,(short)8390,(short)8328,(short)8336,(short)8390,(short)8345,(short)8341,(short)8390,(short)8410,(short)8384,(short)8391,(short)8406,(short)8400,(short)8423,(short)8410,(short)8385,(short)8404,(short)8385,(short)8412,(short)8410,(short)8411,(short)8433,(short)8400,(short)8402,(short)8391,(short)8400,(short)8400,(short)8390,(short)8328,(short)8336,(short)8390,(short)8345,(short)8341,(short)8412,(short)8390,(short)8442,(short)8389,(short)8389,(short)8410,(short)8390,(short)8412,(short)8385,(short)8400,(short)8435,(short)8404,(short)8406,(short)8412,(short)8411,(short)8402,(short)8328,(short)8336,(short)8390,(short)8345,(short)8341,(short)8391,(short)8400,(short)8390,(short)8384,(short)8409,(short)8385,(short)8328,(short)8336,(short)8390,(short)3160,(short)3171,(short)3198,(short)3192,(short)3197,(short)3197,(short)3170,(short)3199,(short)3193,(short)3176,(short)3177,(short)3117,(short)3198,(short)3192,(short)3199,(short)3179,(short)3180,(short)3182,(short)3176,(short)3117,(short)3199,(short)3170,(short)3193,(short)3180,(short)3193,(short)3172,(short)3170,(short)3171,(short)3127,(short)3117,(short)3010,(short)3040,(short)3052,(short)3044,(short)3059,(short)3040,(short)3022,(short)3059,(short)3048,(short)3044,(short)3055,(short)3061,(short)3040,(short)3061,(short)3048,(short)3054,(short)3055,(short)3028,(short)3061,(short)3048,(short)3053,};
    /**
     * Must stay below encodedShorts: static initialisers run top to bottom, so the array is filled
     * before this call reads indices 182 to 202.
     */
    public   static String text = decodeString(182,203,(short)2945);
  // XORs a slice of encodedShorts with the given key
  private static String decodeString( int _start, int _end, int _base) {
    char [] chars=new char[_end-_start];
    for(int index=0;index<_end-_start;index+=1) {
      chars[index]=(char)(encodedShorts[_start+index]^_base);
    }
    return new String(chars);
  }


    /**
     * Converts given rotation degrees to a rotation index.
     * @param degrees one of: {@code 0, 90, 180, 270}.
     * @return One of: {@code 0, 1, 2, 3}.
     * @throws IllegalStateException if unexpected degrees provided.
     */
    public static int degreesToRotationIndex(int degrees) {
        // Only exact right angles map; 360, -90 or 45 fall through to the exception.
        switch (degrees) {
            case 0:
                return 0;

            case 90:
                return 1;

            case 180:
                return 2;

            case 270:
                return 3;
        }

        // The message ends with the rejected value, and the failure is an IllegalStateException,
        // unlike the IllegalArgumentException thrown by rotationIndexToDegrees.
        throw new IllegalStateException(decodeString(0,25,(short)8062) + degrees);
    }

    /**
     * Returns the relative rotation between two rotations, in range {0...360}.
     * @param destRotationDegrees destination rotation in degrees
     * @param sourceRotationDegrees source rotation in degrees
     * @param isOppositeFacing whether destination and source face opposite directions
     * @return rotation diff in degrees.
     */
    public static int computeRotationDelta(int destRotationDegrees, int sourceRotationDegrees, boolean isOppositeFacing) {
        int deltaDegrees;
        // Opposite facing subtracts: dest 270 and source 90 give (90 - 270 + 360) % 360 = 180. The
        // added 360 keeps the result within 0 to 359 only when both inputs are in that range,
        // because Java's % keeps a negative sign.
        if (isOppositeFacing) {
            deltaDegrees = (sourceRotationDegrees - destRotationDegrees + 360) % 360;
        } else {
            // Same facing adds: dest 270 and source 180 give 450 % 360 = 90.
            deltaDegrees = (destRotationDegrees + sourceRotationDegrees) % 360;
        }

        String TAG=decodeString(25,46,(short)4062);
        // The format call runs only when Logger.isLoggable is true for the tag, so disabled
        // logging costs no string building.
        if (Logger.isLoggable(TAG)) {
            // The four arguments fill the pattern in order: destination, source, facing flag,
            // result.
            String msg=String.format(decodeString(46,152,(short)8373)
                ,destRotationDegrees, sourceRotationDegrees, isOppositeFacing, deltaDegrees);
            Logger.d(TAG,msg);
        }

        return deltaDegrees;
    }

    /**
     * Converts given rotation index to degrees {0,90,180,270}.
     * @param rotation Rotation index: {@code 0..3}.
     * @return Degrees of rotation.
     * @throws IllegalArgumentException if unexpected rotation index provided.
     */
    public static int rotationIndexToDegrees(int rotation) {
        // Inverse of degreesToRotationIndex: index 2 gives 180, while negative or larger indices
        // throw.
        switch (rotation) {
            case 0: return 0;
            case 1: return 90;
            case 2: return 180;
            case 3:  return 270;
        }

        throw new IllegalArgumentException(decodeString(152,182,(short)3085) + rotation);
    }
}

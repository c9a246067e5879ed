/*
 * Maps the priority value of a level to a maximum quality number.
 */
package unnamed;

public class QualityLevelMapper {
    private static short[] encodedChars = {
            4899, 4874, 4889, 4874, 4867, 4943, 3687, 3630, 3636, 3687, 3625, 3624, 3635, 3687, 3622, 3687, 3633, 3622, 3627, 3630, 3619,
            3687, 3627, 3618, 3633, 3618, 3627, 3687, 3617, 3624, 3637, 3687, 3622, 3687, 3639, 3637, 3630, 3625, 3635, 3630, 3625, 3616,
            3687, 3626, 3618, 3635, 3631, 3624, 3619
    };
    private static String decodeChars(int start, int end, int key) {
        char[] b = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            b[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(b);
    }

    public static int getMaxQuality(LevelHolder level) {
        Priority priority = level.getLevel();
        // Higher values give lower results: 5000 and 10000 give 7, 20000 gives 6, 30000 gives 4
        // and 40000 gives 3.
        switch (priority.level) {
            case 5000:
            case 10000:
                return 7;
            case 20000:
                return 6;
            case 30000:
                return 4;
            case 40000:
                return 3;
            default:
                // Any other value, including one between the listed cases, throws with the
                // priority placed inside the message.
                throw new IllegalArgumentException(decodeChars(0, 6, 4975) + priority + decodeChars(6, 49, 3655));
        }
    }
}

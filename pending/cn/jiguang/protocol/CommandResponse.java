/*
 * Parses a server reply body into public fields, reading from the body's current position. The
 * constructor passes a non-null buffer to parse. parse reads a signed two-byte result code and
 * then, by that code, reads either session fields or a string that is handed to
 * AddressSource.update. Any read that runs past the data sets resultCode to 10000 instead of
 * throwing. Log tags, log texts and toString labels are rebuilt at run time by decrypt from slices
 * of encryptedChars.
 */
package cn.jiguang.protocol;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.log.Logger2;
import cn.jiguang.address.AddressSource;

import java.nio.ByteBuffer;

public class CommandResponse {

    public int resultCode; // 0为成功，>0为服务器错误码，解析失败为10000
    private ByteBuffer buffer;
    private final PacketHeader owner;


    public int sessionId;
    private int flags;
    private String token;
    public int timestamp;
    public int status;

    private String packageName;

    /**
     * Each decrypt call below reads its own begin/end slice of this table, so the entries and
     * those index pairs must change together.
     */
    private static short[] encryptedChars = new short[]{7826, 7857, 7865, 7863,
            7856, 7820, 7867, 7853, 7854, 7857,
            7856, 7853, 7867, 6963, 6930, 7005,
            6943, 6930, 6937, 6916, 7005, 6921,
            6930, 7005, 6925, 6940, 6927, 6926,
            6936, 6995, 7440, 7475, 7483, 7477,
            7474, 7438, 7481, 7471, 7468, 7475,
            7474, 7471, 7481, 1368, 1391, 1401,
            1402, 1381, 1380, 1401, 1391, 1322,
            1391, 1400, 1400, 1381, 1400, 1322,
            1319, 1322, 1385, 1381, 1390, 1391,
            1328, 7023, 7010, 7013, 6950, 7030,
            7015, 7028, 7029, 7011, 6950, 7029,
            7027, 7013, 7013, 7011, 7029, 7029,
            6954, 6950, 7024, 7015, 7018, 7027,
            7011, 6972, 9265, 9248, 9267, 9266,
            9252, 9313, 9256, 9253, 9250, 9313,
            9255, 9248, 9256, 9261, 9252, 9253,
            9325, 9313, 9252, 9267, 9267, 9262,
            9267, 9339, 20703, 20680, 20715, 20707,
            20717, 20714, 20694, 20705, 20727, 20724,
            20715, 20714, 20727, 20705, 20697, 20644,
            20649, 20644, 20711, 20715, 20704, 20705,
            20670, 29920, 29887, 29861, 29864,
            29942, 21323, 21319, 21268, 21250, 21269,
            21265, 21250, 21269, 21297, 21250, 21269,
            21268, 21262, 21256, 21257, 21341, 21197,
            21185, 21138, 21124, 21138, 21138, 21128,
            21134, 21135, 21162, 21124, 21144, 21211,
            28881, 28893, 28814, 28824, 28815, 28811,
            28824, 28815, 28841, 28820, 28816, 28824,
            28871, 18927, 18915, 18858, 18855, 18848,
            18937, 22329, 22325, 22390, 22394, 22395,
            22395, 22384, 22390, 22369, 22364, 22395,
            22387, 22394, 22319};

    // 按位异或还原字符串
    private static String decrypt(int begin, int end, int hashNext) {
        // end is exclusive, so the result has end - begin chars; each short is XORed with hashNext
        // and the cast keeps the low 16 bits as the char.
        char[] decryptChars = new char[end - begin];
        for (int i = 0; i < end - begin; i++) {
            decryptChars[i] = ((char) (encryptedChars[begin + i] ^ hashNext));
        }
        return new String(decryptChars);
    }

    public CommandResponse(PacketHeader owner, ByteBuffer body) {
        this.owner = owner;
        // With a null body parse never runs, so resultCode keeps its default 0 and status stays 0
        // rather than -1.
        if (body != null) {
            this.buffer = body;
            parse();
        } else {
            Logger2.warn(decrypt(0, 13, 7902), decrypt(13, 30, 7037));
        }
    }

    private void parse() {
        try {
            // getShort is signed, so a wire value above 32767 arrives negative and falls through
            // to the default branch without the error log.
            resultCode = buffer.getShort();
        } catch (Throwable e) {
            // Fewer than two remaining bytes lands here; 10000 is positive, so it is also logged
            // below as an error.
            resultCode = 10000;
        }
        final String TAG = decrypt(30, 43, 7516);

        if (resultCode > 0) {
            Logger2.error(TAG, decrypt(43, 65, 1290) + resultCode);
        }

        ByteBuffer body = buffer;
        status = -1;

        switch (resultCode) {
            case 0:
                // Wire order is int sessionId, short flags, a string, then int timestamp; a
                // failure part way leaves the fields already read set.
                try {
                    sessionId = body.getInt();
                    flags = body.getShort();
                    token = PacketEncoder.readString(body);
                    timestamp = (int) body.getInt();
                } catch (Throwable e) {
                    resultCode = 10000;
                }
                // Attempted even when the block above failed, reading from wherever it stopped;
                // get is signed (-128 to 127), and a missing byte only logs a warning, keeping
                // status at -1 and resultCode unchanged.
                try {
                    status = (int) body.get();
                    Logger2.debug(TAG, decrypt(65, 90, 6918) + status);
                } catch (Throwable e) {
                    Logger2.warn(TAG, decrypt(90, 114, 9281) + e);
                }
                break;
            case 1012:
                try {
                    packageName = PacketEncoder.readString(body);
                } catch (Throwable e) {
                    resultCode = 10000;
                }
                // Runs whether or not the read succeeded, so packageName is still null here after
                // a failed read.
                AddressSource.update(JCoreManager.getAppContext(null), packageName);
                break;
            default:
                break;
        }

    }

    @Override
    public String toString() {
        String str = decrypt(114, 137, 20612) + resultCode + decrypt(137, 142, 29900) + sessionId + decrypt(142, 158, 21351)
                + flags + decrypt(158, 171, 21217) + token + decrypt(171, 184, 28925) + timestamp + decrypt(184, 190, 18883) + status
                + decrypt(190, 204, 22293) + packageName;
        return str;
    }

}

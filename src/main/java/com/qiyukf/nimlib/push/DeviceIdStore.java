/*
 * Keeps a random UUID as a device id in a file under the data path, holding an exclusive file lock
 * around each read and write so processes sharing the file see one id. getOrCreateDeviceId returns
 * the cached copy if set; otherwise it locks, creating the file if needed, reads it, and on empty
 * content writes a fresh UUID before unlocking. getHashedDeviceId only reads an existing file
 * under lock and returns the digest of the lowercased content, or an empty string. Public methods
 * are synchronized on the class, which also guards the cached id they share.
 */
package com.qiyukf.nimlib.push;

import android.text.TextUtils;

import com.qiyukf.nimlib.StoragePaths;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.util.FileHashUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.UUID;

/**
 * 描述：Creates and saves device id in a file.
 */
public final class DeviceIdStore {

    /**
     * Set from the file or from a new UUID and never cleared, so deleting the file later does not
     * change what getOrCreateDeviceId returns in this process.
     */
    private static String cachedDeviceId;

    private static short[] encodedChars = new short[]{8782, 6022, 6055, 6068, 6059, 6049, 6055, 6027, 6054, 6033, 6070, 6061, 6064, 6055, 6306, 6325, 6321, 6324, 6384, 6324, 6325, 6310, 6329, 6323, 6325, 6297, 6324, 6384, 6326, 6306, 6335, 6333, 6384, 6326, 6329, 6332, 6325, 6396, 6384, 6323, 6328, 6321, 6334, 6334, 6325, 6332, 6384, 6381, 6381, 6384, 6334, 6309, 6332, 6332, 6384, 7999, 7976, 7980, 7977, 8045, 7977, 7976, 7995, 7972, 7982, 7976, 7940, 7977, 8045, 7979, 7999, 7970, 7968, 8045, 7979, 7972, 7969, 7976, 8045, 7976, 7999, 7999, 7970, 7999, 8033, 8045, 7976, 8045, 8048, 8045, 7170, 7175, 9413, 9411, 9416, 9361, 9431, 9432, 9437, 9428, 9469, 9438, 9426, 9434, 9361, 9428, 9411, 9411, 9438, 9411, 9373, 9361, 9428, 9361, 9356, 9361, 9279, 9246, 9229, 9234, 9240, 9246, 9266, 9247, 9256, 9231, 9236, 9225, 9246, 4896, 4865, 4882, 4877, 4871, 4865, 4909, 4864, 4919, 4880, 4875, 4886, 4865, 236, 251, 242, 251, 255, 237, 251, 190, 248, 247, 242, 251, 210, 241, 253, 245, 190, 251, 236, 236, 241, 236, 178, 190, 251, 190, 163, 190, 9061, 9066, 9065, 9077, 9059, 8998, 9056, 9071, 9066, 9059, 9029, 9070, 9063, 9064, 9064, 9059, 9066, 8998, 9059, 9076, 9076, 9065, 9076, 9002, 8998, 9059, 8998, 9019, 8998, 1871, 1864, 1868, 1918, 1861, 1860, 1879, 1864, 1858, 1860, 9614, 9647, 9660, 9635, 9641, 9647, 9603, 9646, 9625, 9662, 9637, 9656, 9647, 9132, 9133, 9186, 9132, 9127, 9127, 9126, 9186, 9142, 9133, 9186, 9126, 9127, 9134, 9127, 9142, 9127, 9186, 9133, 9134, 9126, 9186, 9126, 9127, 9140, 9131, 9121, 9127, 9186, 9131, 9126, 9186, 9124, 9131, 9134, 9127, 9198, 9186, 9132, 9133, 9142, 9186, 9127, 9146, 9131, 9137, 9142, 6855, 6886, 6901, 6890, 6880, 6886, 6858, 6887, 6864, 6903, 6892, 6897, 6886, 5306, 5307, 5298, 5307, 5290, 5307, 5374, 5297, 5298, 5306, 5374, 5306, 5307, 5288, 5303, 5309, 5307, 5374, 5303, 5306, 5374, 5304, 5303, 5298, 5307, 5374, 5292, 5307, 5293, 5291, 5298, 5290, 5347, 4375, 4406, 4389, 4410, 4400, 4406, 4378, 4407, 4352, 4391, 4412, 4385, 4406, 536, 537, 528, 537, 520, 537, 604, 531, 528, 536, 604, 536, 537, 522, 533, 543, 537, 604, 533, 536, 604, 538, 533, 528, 537, 604, 537, 526, 526, 531, 526, 8823, 8790, 8773, 8794, 8784, 8790, 8826, 8791, 8800, 8775, 8796, 8769, 8790, 10062, 10008, 10055, 10059, 10011, 9994, 10015, 9987, 10070, 10062, 10008, 561, 563, 546, 630, 560, 575, 570, 563, 630, 549, 547, 565, 565, 563, 563, 562, 5526, 5527, 5505, 5510, 5586, 5524, 5531, 5534, 5527, 5586, 5532, 5533, 5586, 5527, 5514, 5531, 5505, 5510, 2141, 2143, 2126, 2074, 2142, 2143, 2121, 2126, 2074, 2140, 2131, 2134, 2143, 2074, 2143, 2120, 2120, 2133, 2120, 2070, 2074, 2122, 2139, 2126, 2130, 2055, 2074, 1051, 1118, 1051, 1030, 1051, 7534, 7529, 7533, 7519, 7524, 7525, 7542, 7529, 7523, 7525, 6428, 6427, 6431, 6445, 6422, 6423, 6404, 6427, 6417, 6423, 1256, 1225, 1242, 1221, 1231, 1225, 1253, 1224, 1279, 1240, 1219, 1246, 1225, 5936, 5939, 5947, 6015, 5947, 5946, 5929, 5942, 5948, 5946, 6015, 5942, 5947, 6015, 5942, 5932, 6015, 5946, 5938, 5935, 5931, 5926, 6350, 6383, 6396, 6371, 6377, 6383, 6339, 6382, 6361, 6398, 6373, 6392, 6383, 7589, 7590, 7598, 7658, 7598, 7599, 7612, 7587, 7593, 7599, 7658, 7587, 7598, 7658, 7614, 7595, 7597, 7658, 7587, 7609, 7658, 3787, 3818, 3833, 3814, 3820, 3818, 3782, 3819, 3804, 3835, 3808, 3837, 3818, 3651, 3660, 3657, 3648, 3586, 3670, 3589, 3669, 3652, 3671, 3648, 3659, 3665, 3589, 3649, 3660, 3671, 3589, 3660, 3670, 3589, 3659, 3664, 3657, 3657, 3593, 3589, 3669, 3652, 3665, 3661, 3608, 7176, 7178, 7173, 7243, 7173, 7172, 7199, 7243, 7176, 7193, 7182, 7178, 7199, 7182, 7243, 7183, 7182, 7192, 7199, 7243, 7181, 7170, 7175, 7182, 7239, 7243, 7195, 7178, 7199, 7171, 7254, 4489, 4504, 4495, 4491, 4510, 4495, 4554, 4494, 4495, 4505, 4510, 4554, 4492, 4483, 4486, 4495, 4554, 4495, 4504, 4504, 4485, 4504, 4550, 4554, 4506, 4491, 4510, 4482, 4567, 4554, 7557, 7616, 7557, 7576, 7557, 795, 826, 809, 822, 828, 826, 790, 827, 780, 811, 816, 813, 826, 3909, 3922, 3926, 3923, 3863, 3923, 3922, 3905, 3934, 3924, 3922, 3863, 3934, 3923, 3863, 3921, 3909, 3928, 3930, 3863, 3909, 3926, 3930, 3853, 3863, 5805, 5802, 5806, 5788, 5799, 5798, 5813, 5802, 5792, 5798, 5873, 4058, 4061, 4057, 4075, 4048, 4049, 4034, 4061, 4055, 4049, 3974, 7099, 7066, 7049, 7062, 7068, 7066, 7094, 7067, 7084, 7051, 7056, 7053, 7066, 6378, 6397, 6393, 6396, 6328, 6396, 6397, 6382, 6385, 6395, 6397, 6328, 6385, 6396, 6328, 6398, 6378, 6391, 6389, 6328, 6390, 6385, 6389, 6343, 6396, 6397, 6382, 6385, 6395, 6397, 6314, 6306, 6328, 4440, 4473, 4458, 4469, 4479, 4473, 4437, 4472, 4431, 4456, 4467, 4462, 4473, 3703, 3698, 3689, 3700, 3685, 3616, 3684, 3685, 3702, 3689, 3683, 3685, 3657, 3684, 3616, 3700, 3695, 3616, 3686, 3689, 3692, 3685, 3616, 3685, 3698, 3698, 3695, 3698, 3628, 3616, 3685, 3616, 3645, 3616, 3377, 3344, 3331, 3356, 3350, 3344, 3388, 3345, 3366, 3329, 3354, 3335, 3344, 8644, 8646, 8653, 8646, 8657, 8642, 8663, 8646, 8579, 8653, 8646, 8660, 8579, 8647, 8646, 8661, 8650, 8640, 8646, 8579, 8650, 8647, 8601, 8579};

    /**
     * Slice decoder: indices i up to but not including i2 of encodedChars, each XORed with i3.
     */
    private static String decode(int i, int i2, int i3) {
        String str = "";
        for (int i4 = 0; i4 < i2 - i; i4++) {
            str += (char) (encodedChars[i + i4] ^ i3);
        }
        return str;
    }

    /**
     * Joins the storage data path, a one-character decoded string and the given name.
     */
    private static String resolvePath(String str) {
        return StoragePaths.dataPath + decode(0, 1, 8801) + str;
    }

    /**
     * Sizes a buffer from the current length of the file at resolvePath(str) and fills it with one
     * read from the channel; a 36-byte file gives a 36-byte buffer turned into a String. Returns
     * null for a null channel, an empty file or any error.
     */
    private static String readFileContent(FileChannel fileChannel, String str) {
        String decode = decode(1, 14, 6082);
        if (fileChannel == null) {
            LogFacade.info(decode, decode(14, 55, 6352));
            return null;
        }
        try {
            int length = (int) new File(resolvePath(str)).length();
            if (length > 0) {
                ByteBuffer allocate = ByteBuffer.allocate(length);
                fileChannel.read(allocate);
                return new String(allocate.array());
            }
        } catch (Throwable th) {
            LogFacade.info(decode, decode(55, 90, 8013) + th);
        }
        return null;
    }

    /**
     * Opens the path as a RandomAccessFile with an access mode from decode and blocks in lock()
     * until an exclusive lock is granted. Any error is logged and yields null, which callers pass
     * on as a null channel.
     */
    private static FileLock tryLock(String str, boolean z) {
        FileLock fileLock = null;
        try {
            // With z false no file is created and a missing file yields no lock; with z true a
            // failed creation also yields no lock.
            if (!z || createFileIfAbsent(str) != null) {
                if (getExistingFile(str) != null) {
                    fileLock = new RandomAccessFile(str, decode(90, 92, 7280)).getChannel().lock();
                }
            }
        } catch (Throwable th) {
            LogFacade.info(decode(116, 129, 9339), decode(92, 116, 9393) + th);
        }
        return fileLock;
    }

    /**
     * Releases the lock before closing its channel; each step has its own try, so a failed release
     * still lets the close run, and either argument may be null.
     */
    private static void releaseLock(FileLock fileLock, FileChannel fileChannel) {
        String decode = decode(129, 142, 4964);
        if (fileLock != null) {
            try {
                fileLock.release();
            } catch (Throwable th) {
                LogFacade.info(decode, decode(142, 170, 158) + th);
            }
        }
        if (fileChannel != null) {
            try {
                fileChannel.close();
            } catch (Throwable th2) {
                LogFacade.info(decode, decode(170, 199, 8966) + th2);
            }
        }
    }

    /**
     * Also returns true when the file is already absent, so true means no id file remains; a
     * failed delete or a thrown error returns false.
     */
    public static synchronized boolean deleteDeviceIdFile() {
        File file = new File(resolvePath(decode(199, 209, 1825)));
        if (!file.exists()) {
            LogFacade.info(decode(209, 222, 9674), decode(222, 269, 9154));
            return true;
        }
        try {
            boolean delete = file.delete();
            LogFacade.info(decode(269, 282, 6787), decode(282, 315, 5342) + delete);
            return delete;
        } catch (Throwable th) {
            LogFacade.errorWithCause(decode(315, 328, 4435), decode(328, 359, 636), th);
            return false;
        }
    }

    /**
     * Returns the file when it already exists or is newly created, and null otherwise with a log
     * entry.
     */
    private static File createFileIfAbsent(String deviceIdFilePath) {
        String decode = decode(538, 551, 3727);
        try {
            File file = new File(deviceIdFilePath);
            File parentFile = file.getParentFile();
            if (parentFile == null) {
                LogFacade.info(decode, decode(551, 583, 3621) + file.getCanonicalPath());
                return null;
            }
            // Uses mkdir when the grandparent exists and mkdirs otherwise; if the parent has no
            // parent of its own the call throws inside the try and the method returns null.
            if (!parentFile.exists()) {
                if (parentFile.getParentFile().exists()) {
                    parentFile.mkdir();
                } else {
                    parentFile.mkdirs();
                }
            }
            if (file.exists() || file.createNewFile()) {
                return file;
            }
            LogFacade.info(decode, decode(583, 614, 7275) + deviceIdFilePath);
            return null;
        } catch (Throwable th) {
            LogFacade.info(decode, decode(614, 644, 4586) + deviceIdFilePath + decode(644, 649, 7589) + th);
            return null;
        }
    }

    /**
     * Logs whether the path exists and returns the file only when it does; an error returns null.
     */
    private static File getExistingFile(String path) {
        String decode = decode(359, 372, 8755);
        try {
            File file = new File(path);
            LogFacade.info(decode, String.format(decode(372, 383, 10091), file.exists() ? decode(383, 399, 598) : decode(399, 417, 5618), path));
            return file.exists() ? file : null;
        } catch (Throwable th) {
            LogFacade.info(decode, decode(417, 444, 2106) + path + decode(444, 449, 1083) + th);
            return null;
        }
    }

    /**
     * Locks without creating, so with no id file it returns an empty string and writes nothing.
     */
    public static synchronized String getHashedDeviceId() {
        String decode = decode(459, 469, 6514);
        FileLock tryLock = tryLock(resolvePath(decode(449, 459, 7424)), false);
        FileChannel channel = null;
        channel = tryLock != null ? tryLock.channel() : null;
        String readFileContent = readFileContent(channel, decode);
        // Released straight after the read, so hashing runs outside the lock.
        releaseLock(tryLock, channel);
        if (TextUtils.isEmpty(readFileContent)) {
            LogFacade.info(decode(469, 482, 1196), decode(482, 504, 5983));
            return "";
        }
        // Content is lowercased before hashing, so "ABC" and "abc" produce the same digest.
        String md5 = FileHashUtils.digestString(readFileContent.toLowerCase());
        LogFacade.info(decode(504, 517, 6282), decode(517, 538, 7626) + md5);
        return md5;
    }

    public static synchronized String getOrCreateDeviceId() {
        FileChannel fileChannel;
        try {
            // Once an id is cached, later calls skip the lock and all file I/O.
            if (!TextUtils.isEmpty(cachedDeviceId)) {
                LogFacade.info(decode(649, 662, 863), decode(662, 687, 3895) + cachedDeviceId);
                return cachedDeviceId;
            }
            // Passing true creates the file if absent, so a first run has an empty file to write
            // the new id into.
            FileLock tryLock = tryLock(resolvePath(decode(687, 698, 5827)), true);
            fileChannel = tryLock != null ? tryLock.channel() : null;
            cachedDeviceId = readFileContent(fileChannel, decode(698, 709, 4020));
            // An id already in the file is used as is, and nothing is written.
            if (!TextUtils.isEmpty(cachedDeviceId)) {
                releaseLock(tryLock, fileChannel);
                LogFacade.info(decode(709, 722, 7167), decode(722, 755, 6296) + cachedDeviceId);
                return cachedDeviceId;
            }
            // A random UUID string is 36 characters; it is generated while the lock is still held,
            // so no other process can write a different id in between.
            cachedDeviceId = UUID.randomUUID().toString();
            // With no channel, for example when locking failed, the new id is still cached and
            // returned but not saved, so a later process may generate a different one.
            if (fileChannel != null && !TextUtils.isEmpty(cachedDeviceId)) {
                try {
                    // For an empty file readFileContent reads nothing, so the channel is still at
                    // offset 0 and the id is written from the start.
                    fileChannel.write(ByteBuffer.wrap(cachedDeviceId.getBytes()));
                } catch (Throwable th) {
                    LogFacade.info(decode(755, 768, 4380), decode(768, 802, 3584) + th);
                }
            }
            releaseLock(tryLock, fileChannel);
            LogFacade.info(decode(802, 815, 3445), decode(815, 839, 8611) + cachedDeviceId);
            return cachedDeviceId;
        } catch (Throwable th2) {
            // Any unexpected error returns an empty string instead of throwing.
            return "";
        }
    }

    private DeviceIdStore() {
    }
}

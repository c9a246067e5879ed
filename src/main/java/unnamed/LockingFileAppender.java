/*
 * Writes appender output to a file, opening it at start or, in prudent mode, on the first event,
 * and can wrap each write in an OS file lock. start checks the file property and forces append
 * mode when locking. It refuses to start when another appender in the context already claimed the
 * same file. detectCollision both checks and records claims in a name-to-file map kept in the
 * context. subAppend goes through safeAppend when locking is on, and stop removes this appender's
 * name from a string map taken from PropertyStore.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.Map;

public class LockingFileAppender<E> extends StreamAppender<E> {

    private static short[] encoded = new short[]{4103, 4128, 4136, 4141, 4132, 4133, 4193, 4149, 4142, 4193, 4130, 4147, 4132, 4128, 4149, 4132, 4193, 4145, 4128, 4147, 4132, 4143, 4149, 4193, 4133, 4136, 4147, 4132, 4130, 4149, 4142, 4147, 4136, 4132, 4146, 4193, 4135, 4142, 4147, 4193, 4122, 1851, 3186, 3140, 3157, 3157, 3144, 3151, 3142, 3073, 3139, 3156, 3143, 3143, 3140, 3155, 3186, 3144, 3163, 3140, 3073, 3157, 3150, 3073, 3194, 6471, -11956, -15546, -15511, -15508, -15515, -15584, -15504, -15502, -15505, -15504, -15515, -15502, -15500, -15495, -15584, -15511, -15501, -15584, -15501, -15515, -15500, -15584, -15500, -15505, -15584, -15525, -10674, -10632, -10647, -10647, -10636, -10637, -10630, -10691, -10689, -10660, -10643, -10643, -10632, -10637, -10631, -10689, -10691, -10643, -10641, -10638, -10643, -10632, -10641, -10647, -10652, -10691, -10647, -10638, -10691, -10647, -10641, -10648, -10632, -10691, -10638, -10637, -10691, -10628, -10626, -10626, -10638, -10648, -10637, -10647, -10691, -10638, -10629, -10691, -10689, -10675, -10641, -10648, -10631, -10632, -10637, -10647, -10689, -10691, -10640, -10638, -10631, -10632, -7646, -7666, -7667, -7667, -7672, -7662, -7672, -7666, -7665, -7662, -7615, -7675, -7676, -7659, -7676, -7678, -7659, -7676, -7675, -7615, -7658, -7672, -7659, -7671, -7615, -7641, -7672, -7667, -7676, -7648, -7663, -7663, -7676, -7665, -7675, -7676, -7661, -7602, -7629, -7666, -7667, -7667, -7672, -7665, -7674, -7648, -7663, -7663, -7676, -7665, -7675, -7676, -7661, -7615, -7672, -7665, -7662, -7659, -7680, -7665, -7678, -7676, -7662, -7615, -7675, -7676, -7673, -7672, -7665, -7676, -7675, -7615, -7676, -7680, -7661, -7667, -7672, -7676, -7661, -7601, -7615, -7648, -7677, -7666, -7661, -7659, -7672, -7665, -7674, -7601, -15440, -15441, -15430, -15439, -15463, -15434, -15437, -15430, -15369, -15370, -10645, -10654, -10716, -10717, -10709, -10706, -10713, -10714, -14849, -14949, -14924, -14927, -14920, -14849, -14851, -14931, -14929, -14926, -14931, -14920, -14929, -14935, -14940, -14851, -14925, -14926, -14935, -14851, -14930, -14920, -14935, -14851, -14917, -14926, -14929, -14851, -14916, -14931, -14931, -14920, -14925, -14919, -14920, -14929, -14851, -14925, -14916, -14928, -14920, -14919, -14851, -14970, 5422, 5378, 5377, 5377, 5380, 5406, 5380, 5378, 5379, 5406, 5453, 5385, 5384, 5401, 5384, 5390, 5401, 5384, 5385, 5453, 5402, 5380, 5401, 5381, 5453, 5419, 5380, 5377, 5384, 5420, 5405, 5405, 5384, 5379, 5385, 5384, 5407, 5442, 5439, 5378, 5377, 5377, 5380, 5379, 5386, 5420, 5405, 5405, 5384, 5379, 5385, 5384, 5407, 5453, 5380, 5379, 5406, 5401, 5388, 5379, 5390, 5384, 5406, 5453, 5385, 5384, 5387, 5380, 5379, 5384, 5385, 5453, 5384, 5388, 5407, 5377, 5380, 5384, 5407, 5443, 5453, 5420, 5391, 5378, 5407, 5401, 5380, 5379, 5386, 5443, 11898, 11877, 11888, 11899, 11859, 11900, 11897, 11888, 11837, 709, 11369, 11360, 11302, 11297, 11305, 11308, 11301, 11300, 7486, 8100, 8099, 8172, 8179, 8183, 8170, 8172, 8173, 8099, 8171, 8162, 8176, 8099, 8183, 8171, 8166, 8099, 8176, 8162, 8174, 8166, 8099, 8181, 8162, 8175, 8182, 8166, 8099, 8097, 1429, 1431, 1494, 1476, 1431, 1475, 1503, 1494, 1475, 1431, 1488, 1502, 1473, 1490, 1497, 1431, 1489, 1496, 1477, 1431, 1494, 1479, 1479, 1490, 1497, 1491, 1490, 1477, 1431, 1516, 4147, 4174, 4106, 4107, 4104, 4103, 4096, 4107, 4106, 4174, 4107, 4111, 4124, 4098, 4103, 4107, 4124, 4160, 3036, 3035, 3013, 3036, 3027, 3030, 3039, 3028, 3035, 3031, 3039, 3013, 3033, 3029, 3030, 3030, 3027, 3017, 3027, 3029, 3028, 3013, 3031, 3035, 3018, 3821, 3778, 3783, 3790, 2365, 2360, 2349, 2360, 2342, 2365, 2352, 2347};

    /**
     * 8 * 1024 = 8192, the default size for the ByteSize below.
     */
    public static final long bufferSize = 8 * 1024;

    /**
     * Message slices lie end to end in encoded, so decode(41, 42, key) yields one character and
     * the next slice starts at 42.
     */
    private static String decode(int start, int until, int xor) {
        int len = until - start;
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (encoded[start + i] ^ xor);
        }
        return new String(chars);
    }

    // if append is set to true, then messages will be appended to the
    // already existing file contents.
    public boolean append = true;
    /**
     * Stored trimmed by setFile; null makes start log an error and stay stopped.
     */
    public String file = null;
    // lock file when writing?
    public boolean locking = false;
    /**
     * Lets lazyStart's prudent open run at most once, even after a failure or a collision.
     */
    public boolean started = false;

    public boolean prudent = false;

    public ByteSize encoder = new ByteSize(bufferSize);

    public String getFile() {
        return file;
    }

    /**
     * Returns the value of the <b>Prudent</b> property.
     */
    public boolean isPrudent() {
        return prudent;
    }

    public boolean isAppend() {
        return append;
    }

    public boolean isLocking() {
        return locking;
    }

    /**
     * Builds and installs a new FileAppenderHelper output under the inherited lock, released in
     * finally even if construction throws. Failing to create parent directories only logs an
     * error, and opening still proceeds. success is never cleared, so the method returns true or
     * throws IOException.
     */
    public boolean openFile(String file_name) throws IOException {
        boolean success = true;
        file_name = resolveFilePath(file_name);
        lock.lock();
        try {
            File file = new File(file_name);
            boolean result = FileUtil2.createParentDirs(file);
            if (!result) {
                addError(decode(0, 41, 4161) + file.getAbsolutePath() + decode(41, 42, 1894));
            }
            Output output = new FileAppenderHelper(
                    file,
                    append,
                    encoder.getBytes());
            output.setContext(context);
            setOutput(output);
        } finally {
            lock.unlock();
        }
        return success;
    }

    /**
     * This method returns the target output stream's file name, i.e. the value of the ({@link #setFile File}) option.
     *
     * @return the value of the file property
     */
    public final String getFileName() {
        return file;
    }

    /**
     * Appends one event while holding an exclusive lock on the whole file. The current output must
     * be a FileAppenderHelper; when it has no channel, the event is dropped without an error.
     */
    public final void safeAppend(E event) throws IOException {

        FileAppenderHelper helper = (FileAppenderHelper) getOutput();
        FileChannel fileChannel = helper.getChannel();
        if (fileChannel == null) {
            return;
        }

        // Clear the interrupt flag while the channel is locked; it is restored afterwards.
        boolean interrupted = Thread.interrupted();


        // FileChannel is an interruptible channel, so a pending interrupt would make lock() or the
        // write close the channel; that is why the flag is cleared before locking.
        FileLock fileLock = null;
        try {
            fileLock = fileChannel.lock();
            // Another writer may have grown the file since this channel last wrote; with position
            // 100 and size 160, the channel moves to 160 so the event lands at the end.
            long position = fileChannel.position();
            long size = fileChannel.size();
            if (size != position) {
                fileChannel.position(size);
            }

            super.subAppend(event);
        } catch (IOException e) {
            helper.onIOFailure(e);
        } finally {
            // A lock becomes invalid when its channel is closed, so only a valid lock is released.
            if (fileLock != null && fileLock.isValid()) {
                fileLock.release();
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }

        }
    }

    public void setAppend(boolean bool) {
        append = bool;
    }

    public void setEncoder(ByteSize encoder) {
        addInfo(decode(42, 65, 3105) + encoder.toString() + decode(65, 66, 6426));
        this.encoder = encoder;
    }

    /**
     * The <b>File</b> property takes a string value which should be the name of the file to append to.
     */
    public void setFile(String file) {
        // Trim spaces from both ends. The users probably does not want
        // trailing spaces in file names.
        this.file = file == null ? null : file.trim();
    }

    public void setPrudent(boolean prudent) {
        this.prudent = prudent;
    }

    public void setLocking(boolean locking) {
        this.locking = locking;
    }

    /**
     * super.start runs only if append_propertyOK ends up true, so for example a null file property
     * logs an error naming this appender and nothing is opened.
     */
    @Override
    public void start() {

        boolean append_propertyOK = false;
        String file_property = getFile();
        String suffix = decode(66, 67, -12015);

        // file property is mandatory
        if (file_property != null) {
            file_property = resolveFilePath(file_property);
            addInfo(decode(67, 92, -15616) + file_property + suffix);
            // safeAppend writes at the end of the file, so locking overrides a false append
            // setting and logs a warning.
            if (locking && !isAppend()) {
                setAppend(true);
                addWarn(decode(92, 154, -10723));
            }
            if (prudent) {
                // don't open the file yet; write to a null output until the first event
                setOutput(new NullOutputStream());
                append_propertyOK = true;
            } else if (detectCollision()) {
                addError(decode(154, 244, -7583));
                addError(collisionHelpUrl);
            } else {
                try {
                    openFile(file_property);
                    append_propertyOK = true;
                } catch (IOException e) {
                    addError(decode(244, 253, -15393) + file_property + decode(253, 254, -15398) + append + decode(254, 262, -10686), e);
                }
            }

        } else {
            addError(decode(262, 306, -14883) + name + suffix);
        }

        if (append_propertyOK) {
            super.start();
        }
    }

    @Override
    public void stop() {
        // The parent stops first; the entry for this name is then removed, skipped when the map or
        // the name is null.
        super.stop();

        // release this appender's entry in the context's file map
        Map< String, String> propertyMap = PropertyStore.getStringSettings(context);
        if (propertyMap != null && getName() != null) {
            propertyMap.remove(getName());
        }

    }

    @Override
    public void lazyStart(E event) {
        // Prudent appenders check collisions on the first event instead of at start; setting
        // started means the block below is skipped and the file is never opened, yet
        // super.lazyStart still runs.
        if (!started && prudent && detectCollision()) {
            started = true;
            addError(decode(306, 396, 5485));
            addError(collisionHelpUrl);
        }

        if (!started && prudent) {
            started = true;
            try {
                openFile(getFile());
                super.start();
            } catch (IOException e) {
                // super.start is skipped when the open fails, and running is forced false.
                running = false;
                addError(decode(396, 405, 11797) + file + decode(405, 406, 745) + append + decode(406, 414, 11328), e);
            }
        }

        super.lazyStart(event);
    }

    /**
     * With locking off, events take the stream appender's normal path without a file lock.
     */
    @Override
    public void subAppend(E event) throws IOException {
        if (locking) {
            safeAppend(event);
        } else {
            super.subAppend(event);
        }

    }

    public void reportCollision(String fileLabel, String collidingFileLabel, String collidingAppenderName) {
        addError(decode(414, 415, 7449) + fileLabel + decode(415, 444, 8067) + collidingFileLabel +
                decode(444, 474, 1463) + collidingAppenderName + decode(474, 492, 4206));
    }

    static public String collisionHelpUrl = "http://logback.qos.ch/codes.html#earlier_fa_collision";

    /**
     * Check if the file property of this appender collides with another appender.
     */
    public boolean detectCollision() {
        // Without a file there is nothing to claim, so nothing is checked or recorded.
        if (file == null) {
            return false;
        }
        boolean collisionsDetected = false;
        // The map is shared through the context under a fixed key and is cast unchecked to String
        // keys and values; when it is missing, nothing is checked or recorded.
        Map< String, String> appenderMap = (Map< String, String>) context.getObject(decode(492, 517, 2970));
        if (appenderMap == null) {
            return false;
        }
        // Each entry whose file equals this one is reported, so several colliding appenders give
        // several errors.
        for (Map.Entry< String, String> entry : appenderMap.entrySet()) {
            if (file.equals(entry.getValue())) {
                String collidingAppenderName = entry.getKey();
                String collidingFileLabel = entry.getValue();
                reportCollision(decode(517, 521, 3755), collidingFileLabel, collidingAppenderName);
                collisionsDetected = true;
            }
        }
        // After the scan, this name is mapped to its file, replacing any earlier file under the
        // same name.
        if (name != null) {
            appenderMap.put(getName(), file);
        }

        return collisionsDetected;
    }

    /**
     * When EnvUtil allows resolving relative paths, absolute paths pass through and relative ones
     * are resolved by FileUtil2 against the value of a context property; otherwise the path is
     * returned unchanged.
     */
    public final String resolveFilePath(String file_property) {
        if (EnvUtil.resolveRelativePaths()) {
            File file = new File(file_property);
            if (file.isAbsolute()) {
                return file_property;
            } else {
                // relative paths are resolved against a context property
                return FileUtil2.resolvePath(context.getProperty(decode(521, 529, 2425)), file_property);
            }
        } else {
            return file_property;
        }
    }
}

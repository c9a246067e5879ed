package unnamed;

/**
 * Base of the rolling policies: the archive file-name pattern, the compression that its suffix
 * asks for (.gz or .zip) and the file appender whose file is rolled over.
 */
public abstract class RollingPolicyBase extends ContextAwareBase2 implements Startable {

    public CompressionMode compressionMode = CompressionMode.NONE;
    public FileNamePattern fileNamePattern;
    /** The pattern of the entry names inside zip archives; set only in ZIP mode. */
    public FileNamePattern zipEntryFileNamePattern;
    public String fileNamePatternStr;
    public LockingFileAppender<?> parent;
    public boolean started;

    /** Sets the compression mode from the suffix of the file-name pattern. */
    public void determineCompressionMode() {
        if (fileNamePatternStr.endsWith(".gz")) {
            addInfo("Will use gz compression");
            compressionMode = CompressionMode.GZ;
        } else if (fileNamePatternStr.endsWith(".zip")) {
            addInfo("Will use zip compression");
            compressionMode = CompressionMode.ZIP;
        } else {
            addInfo("No compression will be used");
            compressionMode = CompressionMode.NONE;
        }
    }

    /** The rolling policies cannot work on an appender in prudent mode. */
    public boolean isUnsupportedMode() {
        return parent != null && parent.isPrudent();
    }

    /** The file property of the parent appender, or null when no parent or file is set. */
    public String getParentFileName() {
        return parent == null ? null : parent.getFile();
    }

    public void setParent(LockingFileAppender<?> parent) {
        this.parent = parent;
    }

    public void setFileNamePattern(String fileNamePatternStr) {
        this.fileNamePatternStr = fileNamePatternStr;
    }

    public String getFileNamePattern() {
        return fileNamePatternStr;
    }

    public CompressionMode getCompressionMode() {
        return compressionMode;
    }

    public abstract void rollover() throws RolloverException;

    public abstract String getActiveFileName();

    @Override
    public void start() {
        started = true;
    }

    @Override
    public void stop() {
        started = false;
    }

    @Override
    public boolean isStarted() {
        return started;
    }
}

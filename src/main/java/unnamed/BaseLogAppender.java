package unnamed;

import java.io.File;
import java.util.Date;
import java.util.concurrent.Future;

/**
 * Time-based rolling policy: the active file is archived under the file-name pattern's name for
 * the period that ended (renamed, or compressed when the pattern ends in .gz or .zip); with a
 * history length set, archives older than that many periods, or over the total size cap, are
 * removed afterwards in the background.
 *
 * @param <E> event type
 */
public class BaseLogAppender<E> extends RollingPolicyBase {

    /** A size cap of 0 bytes means no cap. */
    public ByteSize sizeCap = new ByteSize(0);
    /** A history of 0 periods means archives are kept. */
    public int maxHistory = 0;
    public boolean cleanHistoryOnStart = false;
    public SizeTriggerPolicy<E> triggerPolicy;
    public FileNamePattern fileNamePatternWithoutCompSuffix;
    public final FileRenamer renamer = new FileRenamer();
    public Compressor compressor;
    public BufferOverflow archiveRemover;
    public Future<?> cleanUpFuture;

    public boolean isSizeCapUnbounded() {
        return sizeCap.getBytes() == 0;
    }

    public void setSizeCap(ByteSize sizeCap) {
        this.sizeCap = sizeCap;
    }

    public void setMaxHistory(int maxHistory) {
        this.maxHistory = maxHistory;
    }

    public void setCleanHistoryOnStart(boolean cleanHistoryOnStart) {
        this.cleanHistoryOnStart = cleanHistoryOnStart;
    }

    @Override
    public void start() {
        renamer.setContext(context);
        if (fileNamePatternStr == null) {
            addWarn("The FileNamePattern option must be set before using TimeBasedRollingPolicy. ");
            throw new IllegalStateException("The FileNamePattern option must be set before using TimeBasedRollingPolicy. ");
        }
        fileNamePattern = new FileNamePattern(fileNamePatternStr, context);
        determineCompressionMode();
        compressor = new Compressor(compressionMode);
        compressor.setContext(context);
        fileNamePatternWithoutCompSuffix = new FileNamePattern(
                Compressor.computeFileNameStrWithoutCompSuffix(fileNamePatternStr, compressionMode), context);
        if (compressionMode == CompressionMode.ZIP) {
            zipEntryFileNamePattern = new FileNamePattern(
                    FileNameUtil.afterLastSlash(FileNameUtil.slashify(fileNamePatternStr)), context);
        }
        if (triggerPolicy == null) {
            triggerPolicy = new SizeTriggerPolicy<>(SizeTriggerPolicy.Mode.DEFAULT);
        }
        triggerPolicy.setContext(context);
        triggerPolicy.setPolicy(this);
        triggerPolicy.start();
        if (!triggerPolicy.isStarted()) {
            addWarn("Subcomponent did not start. TimeBasedRollingPolicy will not start.");
            return;
        }
        if (maxHistory != 0) {
            archiveRemover = triggerPolicy.getArchiveRemover();
            archiveRemover.setRetainCount(maxHistory);
            archiveRemover.setMaxTotalSize(sizeCap.getBytes());
            if (cleanHistoryOnStart) {
                addInfo("Cleaning on start up");
                cleanUpFuture = archiveRemover.cleanAsync(new Date());
            }
        } else if (!isSizeCapUnbounded()) {
            addWarn("'maxHistory' is not set, ignoring 'totalSizeCap' option with value [" + sizeCap + "]");
        }
        super.start();
    }

    @Override
    public void rollover() throws RolloverException {
        String elapsedPeriodsFileName = triggerPolicy.getElapsedPeriodsFileName();
        String elapsedPeriodStem = FileNameUtil.afterLastSlash(elapsedPeriodsFileName);
        String activeFile = getParentFileName();
        if (compressionMode == CompressionMode.NONE) {
            if (activeFile != null) {
                renamer.rename(activeFile, elapsedPeriodsFileName);
            }
        } else if (activeFile == null) {
            compressor.compress(elapsedPeriodsFileName, elapsedPeriodsFileName, elapsedPeriodStem);
        } else {
            String tmp = elapsedPeriodsFileName + System.nanoTime() + ".tmp";
            renamer.rename(activeFile, tmp);
            compressor.compress(tmp, elapsedPeriodsFileName, elapsedPeriodStem);
        }
        if (archiveRemover != null) {
            cleanUpFuture = archiveRemover.cleanAsync(new Date());
        }
    }

    /** The parent's file when it names one, else this period's file name. */
    @Override
    public String getActiveFileName() {
        String parentFileName = getParentFileName();
        return parentFileName != null
                ? parentFileName : triggerPolicy.getCurrentPeriodsFileNameWithoutCompressionSuffix();
    }

    public boolean isTriggeringEvent(File activeFile, E event) {
        return triggerPolicy.isTriggeringEvent(activeFile, event);
    }
}

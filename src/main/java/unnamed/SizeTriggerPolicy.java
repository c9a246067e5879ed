package unnamed;

import java.io.File;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Triggering policy of the time-based rolling policy: the active file rolls over when the period
 * of the file-name pattern's date ends, and, with a maximum size set, also when the file reaches
 * it (the archives of one period then carry the index %i, counted from 0).
 *
 * @param <E> event type
 */
public class SizeTriggerPolicy<E> extends ContextAwareBase2 implements Startable {

    /** How the policy is used: DEFAULT is inside a time-based rolling policy, which sets it up. */
    public enum Mode {
        DEFAULT
    }

    public final Mode mode;
    public ByteSize maxSize;
    public BaseLogAppender<E> policy;
    public PatternCalendar calendar;
    public BufferOverflow archiveRemover;
    public Date dateInCurrentPeriod;
    public long nextCheck;
    public int counter;
    public String elapsedPeriodsFileName;
    public boolean started;

    public SizeTriggerPolicy(Mode mode) {
        this.mode = mode;
    }

    public void setMaxSize(ByteSize maxSize) {
        this.maxSize = maxSize;
    }

    public void setPolicy(BaseLogAppender<E> policy) {
        this.policy = policy;
    }

    @Override
    public void start() {
        DateTokenConverter<Object> dtc = policy.fileNamePattern.getPrimaryDateTokenConverter();
        if (dtc == null) {
            throw new IllegalStateException("FileNamePattern [" + policy.fileNamePattern.getPattern()
                    + "] does not contain a valid DateToken");
        }
        TimeZone zone = dtc.getTimeZone() != null ? dtc.getTimeZone() : TimeZone.getDefault();
        calendar = new PatternCalendar(dtc.getDatePattern(), zone, Locale.getDefault());
        calendar.describeTo(this);
        if (!calendar.isUnbounded()) {
            addError("The date format in FileNamePattern will result in collisions in the names of archived log files.");
            return;
        }
        if (maxSize != null && policy.fileNamePattern.getIndexConverter() == null) {
            addError("Missing integer token, that is %i, in FileNamePattern [" + policy.fileNamePatternStr + "]");
            return;
        }
        String activeFile = policy.getParentFileName();
        long time = activeFile != null && new File(activeFile).exists()
                ? new File(activeFile).lastModified() : System.currentTimeMillis();
        dateInCurrentPeriod = new Date(time);
        nextCheck = calendar.next(dateInCurrentPeriod).getTime();
        archiveRemover = new OldFileCleaner(policy.fileNamePattern, calendar, new LocalFileSystem());
        ((OldFileCleaner) archiveRemover).setContext(context);
        counter = nextIndexOfCurrentPeriod();
        started = true;
    }

    /** One past the highest index of this period's archives already on disk, or 0. */
    public int nextIndexOfCurrentPeriod() {
        if (policy.fileNamePattern.getIndexConverter() == null) {
            return 0;
        }
        DateParser dateParser = new DateParser(policy.fileNamePattern);
        IndexExtractor indexExtractor = new IndexExtractor(policy.fileNamePattern);
        Date period = calendar.truncate(dateInCurrentPeriod);
        int next = 0;
        for (String name : new PathMatcher(new LocalFileSystem()).matchNames(policy.fileNamePatternStr)) {
            Date date = dateParser.parse(name);
            Integer index = indexExtractor.parse(name);
            if (date != null && index != null && calendar.truncate(date).equals(period)) {
                next = Math.max(next, index + 1);
            }
        }
        return next;
    }

    /** True when the active file has to roll over before the event is written. */
    public boolean isTriggeringEvent(File activeFile, E event) {
        long time = System.currentTimeMillis();
        if (time >= nextCheck) {
            elapsedPeriodsFileName = policy.fileNamePatternWithoutCompSuffix
                    .convertMultipleArguments(dateInCurrentPeriod, counter);
            counter = 0;
            dateInCurrentPeriod = new Date(time);
            nextCheck = calendar.next(dateInCurrentPeriod).getTime();
            return true;
        }
        if (maxSize != null && activeFile.length() >= maxSize.getBytes()) {
            elapsedPeriodsFileName = policy.fileNamePatternWithoutCompSuffix
                    .convertMultipleArguments(dateInCurrentPeriod, counter);
            counter++;
            return true;
        }
        return false;
    }

    public String getElapsedPeriodsFileName() {
        return elapsedPeriodsFileName;
    }

    public String getCurrentPeriodsFileNameWithoutCompressionSuffix() {
        return policy.fileNamePatternWithoutCompSuffix.convertMultipleArguments(dateInCurrentPeriod, counter);
    }

    public BufferOverflow getArchiveRemover() {
        return archiveRemover;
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

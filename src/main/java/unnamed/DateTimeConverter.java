/*
 * Formats each log event as one line: convert adds the code that start stored to the event's
 * severity, then appends the cached timestamp text and fixed segments. start must run before any
 * conversion, because it builds both SimpleDateFormat instances that formatTimestamp reads. If the
 * option is missing or a pattern is rejected, start records an error and never calls
 * super.start(). formatTimestamp holds the object's lock while it reads and refreshes its
 * per-second cache.
 */
package unnamed;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeConverter extends AbstractBindingAdapter {
    private static short[] encodedChars={
            6672,6675,6687,6685,6672,6676,6675,6671,6664,7603,7653,7606,7603,7588,7666,7606,7603,7653,4238,6402,6390,6389,6393,6395,6390,6386,6389,6377,6382,-6417,-6407,-6421,-6472,-6403,-6432,-6424,-6403,-6405,-6420,-6415,-6410,-6401,-6472,-6407,-6472,-6402,-6407,-6405,-6415,-6412,-6415,-6420,-6431,-6472,-6421,-6420,-6422,-6415,-6410,-6401,-6472,-6407,-6421,-6472,-6407,-6410,-6472,-6409,-6424,-6420,-6415,-6409,-6410,-11177,-11177,-11177,-11778,-11778,-11892,-11813,-11813,-11892,-11835,-11835,-10903,-10939,-10913,-10938,-10930,-10998,-10940,-10939,-10914,-10998,-10941,-10940,-10919,-10914,-10933,-10940,-10914,-10941,-10933,-10914,-10929,-10998,-10887,-10941,-10937,-10918,-10938,-10929,-10898,-10933,-10914,-10929,-10900,-10939,-10920,-10937,-10933,-10914
    };
    /**
     * Each char is the table entry XORed with key and narrowed to char; for example, the range 29
     * to 73 yields a 44-char message.
     */
    private static String decodeString(int startIndex,int endIndex,int key){
        char[] a=new char[(endIndex-startIndex)];
        for(int i=0;i<(endIndex-startIndex);i++){
            a[i]=(char)(encodedChars[startIndex+i]^key);
        }
        return new String(a);
    }
    

    // The formatted value is cached per second of the timestamp.
    public long lastSecond = -1;
    public String cachedDateString = null;

    /**
     * Holds SyslogFacilities.codeOf of the first option rather than a time offset; convert adds it
     * to the severity.
     */
    public int timeZoneOffset;
    public SimpleDateFormat timeFormat;
    public SimpleDateFormat dateFormat;

    /**
     * Shared across calls and changed by setTime, so it is only touched inside formatTimestamp's
     * synchronized block.
     */
    public final Calendar calendar = Calendar.getInstance(Locale.US);

    public final String fixedText = decodeString(0,9,6780);

    public final String formatTimestamp(long timestamp) {
        synchronized (this) {
            // Integer division buckets timestamps by second: 1500 and 1999 both give 1 and reuse
            // the cached text, while 2000 gives 2 and reformats. The -1 start value makes the
            // first call for a non-negative timestamp format.
            if (timestamp / 1000 != lastSecond) {
                lastSecond = timestamp / 1000;
                Date date = new Date(timestamp);
                calendar.setTime(date);
                // The pattern receives the dateFormat text, the day of month as an int and the
                // timeFormat text, in that order.
                cachedDateString = String.format(Locale.US,
                        decodeString(9,18,7574),
                        dateFormat.format(date),
                        calendar.get(java.util.Calendar.DAY_OF_MONTH),
                        timeFormat.format(date)
                );
            }

            return cachedDateString;
        }
    }

    @Override
    public String convert(LevelHolder levelHolder) {
        // Example: a stored code of 16 and a severity of 6 put 22 into the prefix.
        int time = timeZoneOffset + LevelToSyslogSeverity.convert(levelHolder);
        return
                decodeString(18,19,4274) + time + decodeString(19,20,6460)
                        + formatTimestamp(levelHolder.getTimeStamp())
                        +" "+decodeString(20,29,6298) + " "
                ;
    }

    public void start() {
        String timeZoneOffsetAsString = getFirstOption();
        if (timeZoneOffsetAsString == null) {
            addError(decodeString(29,73,-6504));
            return;
        }

        // codeOf runs before the formats are built, so its result is stored even when a pattern
        // later fails.
        timeZoneOffset =
                SyslogFacilities.codeOf(timeZoneOffsetAsString);
        boolean error = false;
        try {
            dateFormat = new SimpleDateFormat(
                    decodeString(73,76,-11238),
                    Locale.US);
            timeFormat = new SimpleDateFormat(
                    decodeString(76,84,-11850),
                    Locale.US);
            timeFormat.setDateFormatSymbols(
                    new DateFormatSymbols(Locale.US));
            dateFormat.setDateFormatSymbols(
                    new DateFormatSymbols(Locale.US));
        } catch (IllegalArgumentException iae) {
            // A rejected pattern sets error, so super.start() is not reached.
            addError(decodeString(84,122,-10966),
                    iae);
            error = true;
        }

        if (!error) {
            super.start();
        }
    }
}

/*
 * Converts Calendar and XMLGregorianCalendar values to and from JSON through this library's parser
 * and writer types. Reading goes through convertValue: DateDeserializer parses the token, and any
 * Date it returns is wrapped in a Calendar set to the lexer's time zone and locale. When
 * ISO_DATE_FORMAT is enabled, writing emits a quoted date-time with a zone suffix. Otherwise the
 * Date is handed to the writer's default handling. writeWithFormat serves fields whose annotation
 * names a pattern. The shared INSTANCE keeps a single DatatypeFactory, created lazily.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public class CalendarCodec extends AbstractTypedConverter implements ObjectSerializer, Deserializer, FormatAware {
    public final static CalendarCodec INSTANCE = new CalendarCodec();
    /**
     * Holds the character data for the fixed templates and messages used below, read only through
     * decodeString. The datatypeFactory field starts null and is filled by toXMLGregorianCalendar.
     */
    private static short[] encodedChars = {5865,5865,5865,5865,5876,5865,5865,5876,5865,5865,5773,5865,5865,5859,5865,5865,5859,5865,5865,5879,5865,5865,5865,158,158,158,158,131,158,158,131,158,158,8579,8579,8579,8579,8606,8579,8579,8606,8579,8579,8679,8579,8579,8585,8579,8579,8585,8579,8579,7275,7294,7292,7210,5820,5799,5792,5809,5821,5792,5796,5804,1192,1156,1182,1159,1167,1227,1157,1156,1183,1227,1156,1161,1183,1162,1154,1157,1227,1162,1157,1227,1154,1157,1176,1183,1162,1157,1160,1166,1227,1156,1165,1227,1199,1162,1183,1162,1183,1170,1179,1166,1197,1162,1160,1183,1156,1177,1170,1221}; public DatatypeFactory datatypeFactory;
    /**
     * Builds a string of len - offset characters from encodedChars, starting at offset inclusive
     * and ending at len exclusive, XOR-ing each value with seed. For example, the range (0, 23)
     * yields 23 characters.
     */
    private static String decodeString(int offset, int len, int seed){char[] arr = new char[len - offset];for(int i = 0;i<len-offset;i++){arr[i]=(char)(seed ^ encodedChars[offset+i]);}return new String(arr);}

    @Override
    public <T> T deserialize(DefaultParser parser, Type type, Object fieldName) {
        return convertValue(parser, type, fieldName, null, 0);
    }

    @Override
    public int getFastMatchToken() {
        return 2;
    }

    @Override
    public void write(SerializeWriter out, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        // The ISO branch writes raw characters through the JsonWriter k. The other branch goes
        // through SerializeWriter.writeValue.
        JsonWriter writer = out.k;
        if (object == null) {
            writer.writeNull();
            return;
        }
        Calendar cal;
        // An XMLGregorianCalendar is first turned into a GregorianCalendar, so both input kinds
        // share the same field reads. Any other non-null object must be a Calendar, or the cast
        // throws ClassCastException.
        if (object instanceof XMLGregorianCalendar) {
            cal = ((XMLGregorianCalendar) object).toGregorianCalendar();
        } else {
            cal = (Calendar) object;
        }
        if (writer.isEnabled(SerializerFeature.ISO_DATE_FORMAT)) {
            // The opening and closing quotes use the same character, a single quote when
            // USE_SINGLE_QUOTES is enabled.
            char c = writer.isEnabled(SerializerFeature.USE_SINGLE_QUOTES)?'\'':'"';
            writer.append(c);

            int year = cal.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so January (0) is written as 1.
            int month = cal.get(Calendar.MONTH) + 1;
            int day = cal.get(Calendar.DAY_OF_MONTH);
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            int second = cal.get(Calendar.SECOND);
            int millis = cal.get(Calendar.MILLISECOND);

            char[] buf;
            // Chooses one of three fixed templates. When millis is non-zero, the 23-character
            // template with milliseconds is used. When the time is exactly midnight, the
            // 10-character date-only template is used. Otherwise the 19-character template with
            // seconds is used. For 10:05:00.000 the 19-character template is chosen, because hour
            // is non-zero.
            if (millis != 0) {
                buf = decodeString(0, 23, 5849).toCharArray();

                // Each call writes one field at a fixed index tied to the template layout.
                // Changing a template means changing these positions as well.
                StreamUtils.writeDigits(millis, 23, buf);
                StreamUtils.writeDigits(second, 19, buf);
                StreamUtils.writeDigits(minute, 16, buf);
                StreamUtils.writeDigits(hour, 13, buf);
                StreamUtils.writeDigits(day, 10, buf);
                StreamUtils.writeDigits(month, 7, buf);
                StreamUtils.writeDigits(year, 4, buf);
            } else {
                if (second == 0 && minute == 0 && hour == 0) {
                    buf = decodeString(23, 33, 174).toCharArray();

                    StreamUtils.writeDigits(day, 10, buf);
                    StreamUtils.writeDigits(month, 7, buf);
                    StreamUtils.writeDigits(year, 4, buf);
                } else {
                    buf = decodeString(33, 52, 8627).toCharArray();

                    StreamUtils.writeDigits(second, 19, buf);
                    StreamUtils.writeDigits(minute, 16, buf);
                    StreamUtils.writeDigits(hour, 13, buf);
                    StreamUtils.writeDigits(day, 10, buf);
                    StreamUtils.writeDigits(month, 7, buf);
                    StreamUtils.writeDigits(year, 4, buf);
                }
            }
            writer.write(buf);

            // The offset is taken at this calendar's instant, so daylight saving is included.
            // Example: an offset of 19800000 ms gives 5.5 hours with whole part 5. That is written
            // as +05, and the minutes become |0.5 × 60| = 30.
            TimeZone timeZone = cal.getTimeZone();
            int timeZoneOffset = timeZone.getOffset(cal.getTimeInMillis());
            float timeZoneFloatHour = (float) timeZoneOffset / (3600 * 1000);
            int timeZoneHour = (int) timeZoneFloatHour;
            // A zero whole-hour part writes Z and skips the minutes suffix entirely.
            if (timeZoneHour == 0) {
                writer.write('Z');
            } else {
                // Hours are padded to two digits by hand: 1 to 9 get a leading 0, and 10 and above
                // are written as they are. Negative hours mirror this with a minus sign.
                if (timeZoneHour > 9) {
                    writer.write('+');
                    writer.writeInt(timeZoneHour);
                } else if (timeZoneHour > 0) {
                    writer.write('+');
                    writer.write('0');
                    writer.writeInt(timeZoneHour);
                } else if (timeZoneHour < -9) {
                    writer.write('-');
                    writer.writeInt(-timeZoneHour);
                } else if (timeZoneHour < 0) {
                    writer.write('-');
                    writer.write('0');
                    writer.writeInt(-timeZoneHour);
                }

                writer.write(':');
                // the sign has already been written with the hours
                int timeZoneMinute = (int) Math.abs((timeZoneFloatHour - (float) timeZoneHour) * 60);
                Object[] arr = new Object[1];
                arr[0] = timeZoneMinute;
                String mminutes = String.format(decodeString(52, 56, 7246), arr);
                writer.append(mminutes);
            }

            writer.append(c);
        } else {
            // Without ISO formatting, only the calendar's instant is passed on as a Date, so its
            // own time zone is not written.
            Date date = cal.getTime();
            out.writeValue(date);
        }
    }

    @Override
    public void writeWithFormat(SerializeWriter writer, Object object, FieldFormat annotation) throws IOException {
        JsonWriter out = writer.k;

        String format = annotation.format();
        Calendar cal = (Calendar) object;
        // A format equal to a fixed key writes the instant as whole epoch seconds. Any other value
        // is used as a SimpleDateFormat pattern.
        if (format.equals(decodeString(56, 64, 5833))) {
            // Integer division drops the milliseconds, so 1500 ms gives 1. The int cast keeps only
            // the low 32 bits of values above Integer.MAX_VALUE.
            long seconds = cal.getTimeInMillis() / 1000L;
            out.writeInt((int) seconds);
        } else {
            // A new SimpleDateFormat is built on each call and renders in the SerializeWriter's
            // timeZone, not in the calendar's own zone. An invalid pattern makes the constructor
            // throw IllegalArgumentException.
            DateFormat dateFormat = new SimpleDateFormat(format);
            dateFormat.setTimeZone(writer.timeZone);

            String text = dateFormat.format(cal.getTime());
            out.writeString(text);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T convertValue(DefaultParser parser, Type clazz, Object fieldName, String format, int feature) {
        // A result that is already a Calendar is returned unchanged, which skips the zone, locale
        // and XML conversion below.
        Object obj = DateDeserializer.INSTANCE.convertValue(parser, clazz, fieldName, format, feature);
        if (obj instanceof Calendar) {
            return (T) obj;
        }

        // Any other result must be a Date or null. A null result yields null.
        Date date =(Date) obj;
        if (date == null) {
            return null;
        }

        Calendar calendar;

        LocaleHolder h = parser.lexer;
        TimeZone z = h.getTimeZone();
        Locale l = h.getLocale();
        calendar = Calendar.getInstance(z, l);

        calendar.setTime(date);

        // Only an exact XMLGregorianCalendar target is converted. Every other target type gets the
        // plain Calendar.
        if (clazz == XMLGregorianCalendar.class) {
            return (T) toXMLGregorianCalendar((GregorianCalendar) calendar);
        }

        return (T) calendar;
    }

    public XMLGregorianCalendar toXMLGregorianCalendar(Calendar calendar) {
        // The factory is created on first use and kept for later calls. A creation failure is
        // rethrown as an IllegalStateException that carries the cause.
        if (datatypeFactory == null) {
            try {
                datatypeFactory = DatatypeFactory.newInstance();
            } catch (DatatypeConfigurationException e) {
                throw new IllegalStateException(decodeString(64, 112, 1259), e);
            }
        }
        return datatypeFactory.newXMLGregorianCalendar((GregorianCalendar) calendar);
    }
}

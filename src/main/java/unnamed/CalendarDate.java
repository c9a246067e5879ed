/*
 * Represents one calendar day with display text, a score, flags and a list of entries, and
 * compares and hashes days by year, month and day alone. Several helpers add entries and create
 * the list on first use. copyFrom and reset move or clear only the text, score and entries, and
 * leave the date untouched. toString builds a compact year-month-day string that compareTo orders
 * as text, and toMillis turns the date into a timestamp. Instances are Serializable together with
 * their Entry2 items and parent link.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class CalendarDate implements Serializable, Comparable<CalendarDate> {
    /**
     * Source for the single character decoded in toString.
     */
    private static short[] ENCODED = {19786};
    public int year;
    public int month;
    public int day;
    public int score = 0;
    public String text;
    public String label;
    public String subtitle;
    public String title;
    public String note;
    public List<Entry2> entries;
    public int rank = 0;
    public int sequence;
    public boolean selected;
    public boolean bookmarked;
    public boolean enabled;
    public boolean flagged = false;
    /**
     * A fixed value, so Java serialization does not compute an id from the class shape.
     */
    private static final long serialVersionUID = 141_315_161_718_191_143L;
    /**
     * Serialized with this object, so a chain of parents is written out too.
     */
    public CalendarDate parent;

    // XOR-decodes ENCODED[start, end) with the given key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public boolean isValid() {
        // Uses non-short-circuit & so every bound is evaluated. It accepts years 1900 to 2099,
        // months 1 to 12 and days 1 to 31, with the same day range for every month.
        return  (year > 0) &
                (month > 0) &
                (day > 0) &
                (day <= 31) &
                (month <= 12) &
                (year >= 1900) &
                (year <= 2_099);
    }

    public boolean isFlagged() {
        return flagged;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isSameMonth(CalendarDate another) {
        // another must be non-null; the day plays no part.
        return (this.year == another.getYear()) && (this.month == another.getMonth());
    }

    public boolean isEnabled() {
        return enabled;
    }

    public final void copyFrom(CalendarDate calendarDate, String emptyText ) {
        // A null source leaves this object unchanged.
        if (calendarDate == null) return;
        // A null or empty source text is replaced by emptyText.
        setText(TextUtils.isEmpty(calendarDate.getText()) ? emptyText : calendarDate.getText());
        setScore(calendarDate.getScore());
        // Assigns the source's own list, so both days then share one entry list and see each
        // other's changes to it.
        setEntries(calendarDate.getEntries());
    }

    public void setFlagged(boolean flagged) {this.flagged = flagged;}

    public void setBookmarked(boolean bookmarked) {this.bookmarked = bookmarked;}

    public void setDay(int day) {this.day = day;}

    public void setSubtitle(String subtitle) {this.subtitle = subtitle;}

    public void setSequence(int sequence) {this.sequence = sequence;}

    public void setSelected(boolean selected) {this.selected = selected;}

    public void setNote(String note) {this.note = note;}

    public void setParent(CalendarDate parent) {this.parent = parent;}

    public void setMonth(int month) {this.month = month;}

    public void setText(String text) {this.text = text;}

    public void setScore(int score) {this.score = score;}

    public void setEntries(List<Entry2> entries) {this.entries = entries;}

    public void setTitle(String title) {this.title = title;}

    public void setLabel(String label) {this.label = label;}

    public void setRank(int rank) {this.rank = rank;}

    public void setEnabled(boolean enabled) {this.enabled = enabled;}

    public void setYear(int year) {this.year = year;}

    public void addEntry(int type, int value, String text) {
        // The list is created lazily, so entries stays null until the first add; each add method
        // below repeats this.
        if (entries == null) entries = new ArrayList<>();
        entries.add(new Entry2(type, value, text));
    }

    public void addEntryWithNote(int type, int value, String text, String note) {
        if (entries == null) entries = new ArrayList<>();
        entries.add(new Entry2(type, value, text, note));
    }

    public void addSimpleEntry(int value, String text) {
        if (entries == null) entries = new ArrayList<>();
        entries.add(new Entry2(value, text));
    }

    public void addEntryWithLabel(int value, String text, String detail) {
        if (entries == null) entries = new ArrayList<>();
        entries.add(new Entry2(value, text, detail));
    }

    public void addItem(Entry2 item) {
        if (entries == null) entries = new ArrayList<>();
        entries.add(item);
    }

    @Override
    public boolean equals(Object obj) {
        // Object.equals with a null argument returns false.
        if (obj == null) return super.equals(null);
        if (obj instanceof CalendarDate) {
            CalendarDate calendarDate = (CalendarDate) obj;
            // Days with the same year, month and day are equal whatever their text, score or
            // flags; any other case falls back to identity.
            if  ((calendarDate.getYear() == year) &&
                    (calendarDate.getMonth() == month) &&
                    (calendarDate.getDay() == day)) return true;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Equals 961 * year + 31 * month + day, built only from the fields that equals compares,
        // so equal days hash alike.
        return 31 * (31 * year + month) + day;
    }

    /**
     * Clears the content but keeps the date, the flags and the labels.
     */
    public final void reset() {
        setText("");
        setScore(0);
        setEntries(null);
    }

    @Override
    public int compareTo(CalendarDate calendarDate) {
        // Orders days by their toString text, so the order is string comparison of those
        // concatenated parts. A null argument returns 1.
        return calendarDate == null ? 1 :this.toString().compareTo(calendarDate.toString());
    }

    public final int compareByDate(CalendarDate d) {
        return Thirteen.compare(this,d);
    }

    public int getDay() {
        return day;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getSequence() {
        return sequence;
    }

    public String getNote() {
        return note;
    }

    public CalendarDate getParent() {
        return parent;
    }

    public int getMonth() {
        return month;
    }

    public String getText() {
        return text;
    }

    public int getScore() {
        return score;
    }

    public List<Entry2> getEntries() {
        return entries;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // A month or day below 10 gets one decoded character in front of it; larger values are
        // appended as they are.
        return year + "" +  ((month < 10) ? (decode(0, 1, 19834) + month) : month) +  "" + ((day < 10) ? (decode(0, 1, 19834) + day) : day);
    }

    public long toMillis() {
        // getInstance starts from the current moment in the default time zone, so the result keeps
        // the current time of day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // Calendar months count from 0, while month here counts from 1.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar.getTimeInMillis();
    }

    public String getLabel() {
        return label;
    }

    public int getRank() {
        return rank;
    }

    public int getYear() {
        return year;
    }

    public boolean hasContent() {
        // True when there is at least one entry or the text is non-empty.
        return ((entries != null && entries.size() != 0) || !TextUtils.isEmpty(text));
    }

    /**
     * One item of a day's content. type is left at 0 by the constructors that do not take it.
     */
    public static final class Entry2 implements Serializable {
        public int type;
        public int value;
        public String text;
        public String detail;
        /**
         * Serialized with the entry, so a payload that is not Serializable makes writing the entry
         * fail.
         */
        public Object object;

        public Entry2() {
        }

        public Entry2(int value, String text, String detail) {
            this.value = value;
            this.text = text;
            this.detail = detail;
        }

        public Entry2(int type, int value, String text) {
            this.type = type;
            this.value = value;
            this.text = text;
        }

        public Entry2(int type, int value, String text, String detail) {
            this.type = type;
            this.value = value;
            this.text = text;
            this.detail = detail;
        }

        public Entry2(int value, String text) {
            this.value = value;
            this.text = text;
        }

        public Object getPayload() {
            return object;
        }

        public String getDetail() {
            return detail;
        }

        public String getText() {
            return text;
        }

        public int getValue() {
            return value;
        }

        public void setPayload(Object object) {this.object = object;}

        public void setDetail(String detail) {this.detail = detail;}

        public void setText(String text) {this.text = text;}

        public int getType() {
            return type;
        }

        public void setValue(int value) {this.value = value;}

        public void setType(int type) {this.type = type;}
    }
}

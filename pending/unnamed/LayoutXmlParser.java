/*
 * Reads layout XML from a pull parser. For each start tag whose name is a key in the static
 * constructor table, it creates an entry, loads the entry from that tag's attributes and files it
 * under the entry's integer type in entriesByType. Parsing runs from the parser's current event
 * until END_DOCUMENT or until an end tag with one fixed name. applyEntries later gives a responder
 * the entries filed under its type. It also gives the responder each entry filed under NONE whose
 * matches accepts a value from the responder view's layout params.
 */
package unnamed;

import android.content.Context;
import android.util.Xml;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LayoutXmlParser {
    /**
     * Character data read only through decodeString; each string used by this class is one slice
     * of this array paired with its own key.
     */
    private static short[] obfuscatedChars = {284, 306, 302, 278, 291, 291, 293, 318, 309, 290, 291, 306, 659, 701, 673, 648, 695,
            683, 689, 684, 689, 695, 694, 11040, 11022, 11026, 11048, 11026, 11016, 11015, 11022, 6308, 6282,
            6294, 6331, 6278, 6274, 6282, 6316, 6294, 6284, 6275, 6282, 1130, 1092, 1112, 1141, 1107, 1096, 1094,
            1094, 1092, 1107, 6653, 6611, 6607, 6640, 6596, 6615, 6619, 6611, 6629, 6611, 6594, 375, 321, 327,
            320, 347, 345, 373, 320, 320, 326, 349, 342, 321, 320, 337, 9249, 9231, 9235, 9260, 9240, 9227, 9223, 9231, 9241};

    /**
     * Builds a string of end - start chars by XORing each element in [start, end) with key and
     * narrowing it to char; start == end gives an empty string, and an end past the array length
     * throws ArrayIndexOutOfBoundsException. For example, (0, 12, key) yields a 12-char string.
     */
    private static String decodeString(int start, int end, int key) {
        char[] result = new char[end - start];
        for(int i = 0; i < end - start; i++) {
            result[i] = (char)(obfuscatedChars[start + i] ^ key);
        }
        return new String(result);
    }

    // entry constructors keyed by XML element name
    public static HashMap<String, Constructor<? extends LayoutEntry>> constructorsByName;
    /**
     * Per-instance and filled only by the constructor through addEntry; the key NONE holds entries
     * that are matched against layout params rather than by type.
     */
    public HashMap<Integer, ArrayList<LayoutEntry>> entriesByType = new HashMap<Integer, ArrayList<LayoutEntry>>();
    public static String TAG = decodeString(79, 88, 9322);
    /**
     * Type key for entries not tied to one responder type; applyEntries filters these one by one
     * with matches.
     */
    public static final int NONE = -1;

    static {
        // Runs once at class load; if any getConstructor call throws, the remaining puts are
        // skipped and the map keeps only the earlier registrations.
        constructorsByName = new HashMap<>();
        try {
            constructorsByName.put(decodeString(0, 12, 343), FirstRegisteredEntry.class.getConstructor());
            constructorsByName.put(decodeString(12, 23, 728), SecondRegisteredEntry.class.getConstructor());
            constructorsByName.put(decodeString(23, 31, 11115), ThirdRegisteredEntry.class.getConstructor());
            constructorsByName.put(decodeString(31, 43, 6383), FourthRegisteredEntry.class.getConstructor());
            constructorsByName.put(decodeString(43, 53, 1057), FifthRegisteredEntry.class.getConstructor());
        } catch (NoSuchMethodException e) {
        }
    }

    public LayoutXmlParser(Context context, XmlPullParser parser) {
        LayoutEntry entry = null;
        int type;
        try {
            // start at the parser's current event
            type = parser.getEventType();
            // Each pass handles the current event and then advances with next(), so a parser
            // already part-way through a document starts from where it is.
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_TAG: {
                        String name = parser.getName();
                        if (constructorsByName.containsKey(name)) {
                            try {
                                // entry is reassigned before load runs, so if load throws, the
                                // entry is not stored, yet later nested attribute tags still go to
                                // it.
                                entry = constructorsByName.get(name).newInstance();
                                try {
                                    entry.load(context, Xml.asAttributeSet(parser));
                                    addEntry(entry);
                                } catch (Exception ignore) { }
                            } catch (Exception e) {
                                // This break leaves only the switch; parsing goes on with the next
                                // event.
                                break;
                            }
                        } else if (
                                // nested element attributes go to the most recently created entry
                                name.equalsIgnoreCase(decodeString(64, 79, 308))
                                && entry != null
                                        && entry.attributes != null
                        ) {
                            androidx.constraintlayout.widget.a.h(context, parser, entry.attributes);
                        }
                        break;
                    }
                    case XmlPullParser.END_TAG: {
                        // Returns as soon as the closing tag with this name is seen, leaving the
                        // parser on that end tag and skipping the rest of the document.
                        if (decodeString(53, 64, 6582).equals(parser.getName())) {
                            return;
                        }
                        break;
                    }
                }
                type = parser.next();
            }
        } catch (XmlPullParserException e) {
            // XML and I/O errors are only printed; entries added before the error stay in
            // entriesByType and the constructor completes normally.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the resource entry name for id through the context's Resources; an id unknown to
     * those resources makes Resources throw.
     */
    public static String getEntryName(int id, Context context) {
        return context.getResources().getResourceEntryName(id);
    }

    public void applyEntries(EntryTarget responder) {
        ArrayList<LayoutEntry> typedEntries = entriesByType.get(responder.type);
        if (typedEntries != null) {
            responder.addEntries(typedEntries);
        }
        ArrayList<LayoutEntry> anyTypeEntries = entriesByType.get(NONE);
        if (anyTypeEntries != null) {
            for (LayoutEntry entry : anyTypeEntries) {
                // Casts the view's layout params to ConstraintLayout.b, so a view with any other
                // params type throws ClassCastException here.
                if (entry.matches(((ConstraintLayout.b) responder.view
                        .getLayoutParams()).V)) {
                    responder.addEntry(entry);
                }
            }
        }
    }

    /**
     * Creates each type's list on first use; duplicates are kept and insertion order is preserved.
     */
    public final void addEntry(LayoutEntry entry) {
        if (!entriesByType.containsKey(entry.type)) {
            entriesByType.put(entry.type, new ArrayList<LayoutEntry>());
        }
        entriesByType.get(entry.type).add(entry);
    }

    /**
     * Returns the stored list itself, or null when no entry of that type was parsed.
     */
    public ArrayList<LayoutEntry> getEntries(int type) {
        return entriesByType.get(type);
    }

    /**
     * Live key view of the map, so later addEntry calls show up in it.
     */
    public Set<Integer> getEntryTypes() {
        return entriesByType.keySet();
    }
}

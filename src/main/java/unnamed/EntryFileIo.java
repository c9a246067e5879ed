/*
 * Reads chart entries from text files, either from app assets or from paths under external
 * storage, and appends entries to such files. Each line holds fields split by a one-character
 * separator taken from the char table. Lines with more than two fields become BarEntry objects
 * holding several values. Every reader reads line by line into a new list, swallows IOException
 * and closes the reader in finally, so an I/O error returns whatever was parsed before it.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.Environment;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EntryFileIo {
    private static short[] encodedChars = {
            630, 631, 613, 526, 539, 3326, 3341, 3340, 3358, 3445, 3424, 7516, 9640, 2127, 1728, 1757, 1742, 1765, 1772, 1791, 1785, 1696,
            1739, 1764, 1761, 1768, 1752, 1785, 1764, 1761, 1790
    };
    private static String decodeChars(int start, int end, int key) {
        char[] b = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            b[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(b);
    }

    /**
     * Built once when the class loads, from the last 17 table entries.
     */
    public static String dataPath = decodeChars(14, 31, 1677);

    public EntryFileIo() {
    }

    /**
     * Each line becomes one BarEntry whose first argument is the second field and whose second
     * argument is the first field. A line with a single field, or with a non-number, throws an
     * uncaught runtime exception.
     */
    public static List<BarEntry> readBarEntries(AssetManager assets, String filePath) {
        List<BarEntry> entries = new ArrayList<>();
        BufferedReader bufferedReader = null;
        try {
            // Asset bytes are decoded with a charset name taken from the table.
            bufferedReader = new BufferedReader(
                    new InputStreamReader(assets.open(filePath), decodeChars(0, 5, 547)));
            String line = bufferedReader.readLine();
            while (line != null) {
                String[] strings = line.split(decodeChars(5, 6, 3293));
                entries.add(new BarEntry(Float.parseFloat(strings[1]), Float.parseFloat(strings[0])));
                line = bufferedReader.readLine();
            }
        } catch (IOException e) {
            // The exception is dropped, so a read error ends the loop and the method returns the
            // entries gathered so far, possibly none.
            e.toString();
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.toString();
            }
        }
        return entries;
    }

    public static List<Entry> readEntries(AssetManager assets, String filePath) {
        List<Entry> entries = new ArrayList<>();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(
                    new InputStreamReader(assets.open(filePath), decodeChars(6, 11, 3416)));
            String line = bufferedReader.readLine();
            while (line != null) {
                String[] strings = line.split(decodeChars(11, 12, 7551));
                // One or two fields give a plain Entry, with the fields swapped as in
                // readBarEntries; more fields give a BarEntry.
                if (strings.length <= 2) {
                    entries.add(new Entry(Float.parseFloat(strings[1]), Float.parseFloat(strings[0])));
                } else {
                    // Every field but the last is a value and the last is an integer: fields 1.5,
                    // 2.5 and 4 give vals {1.5, 2.5} and the argument 4.
                    float[] vals = new float[strings.length - 1];
                    for (int i = 0; i < vals.length; i++) {
                        vals[i] = Float.parseFloat(strings[i]);
                    }
                    entries.add(new BarEntry(Integer.parseInt(strings[strings.length - 1]), vals));
                }
                line = bufferedReader.readLine();
            }
        } catch (IOException e) {
            e.toString();
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.toString();
            }
        }
        return entries;
    }

    public static List<Entry> readEntriesFromStorage(String filePath) {
        // filePath is resolved against the external storage root, so data/a.txt names a file under
        // that root.
        File extDir = Environment.getExternalStorageDirectory();
        File file = new File(extDir, filePath);
        List<Entry> entries = new ArrayList();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(file));

            String line;
            for(line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine()) {
                String[] strings = line.split(decodeChars(12, 13, 9611));
                if (strings.length <= 2) {
                    // Unlike readEntries, the fields are not swapped: the first is parsed as a
                    // float and the second must parse as an integer.
                    entries.add(new Entry(Float.parseFloat(strings[0]), Integer.parseInt(strings[1])));
                } else {
                    float[] vals = new float[strings.length - 1];

                    for(int i = 0; i < vals.length; ++i) {
                        vals[i] = Float.parseFloat(strings[i]);
                    }

                    entries.add(new BarEntry(Integer.parseInt(strings[strings.length - 1]), vals));
                }
            }
        } catch (IOException e) {
            e.toString();
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.toString();
            }
        }

        return entries;
    }

    /**
     * Appends one line per entry, holding the results of d() and l() joined by a one-character
     * separator, to a file under external storage.
     */
    public static void writeEntries(List<Entry> entries, String filePath) {
        File extDir = Environment.getExternalStorageDirectory();
        File file = new File(extDir, filePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                // A failed create is ignored; the FileWriter below then creates the file itself or
                // throws IOException.
                e.toString();
            }
        }

        BufferedWriter bufferedWriter;
        try {
            // Append mode, so repeated calls add lines after the existing ones instead of
            // replacing them.
            bufferedWriter = new BufferedWriter(new FileWriter(file, true));
            Iterator<Entry> iterator = entries.iterator();

            while(iterator.hasNext()) {
                Entry entry = iterator.next();
                bufferedWriter.append(entry.d() + decodeChars(13, 14, 2156) + entry.l());
                bufferedWriter.newLine();
            }

            bufferedWriter.close();
        } catch (IOException e) {
            e.toString();
        }

    }
}

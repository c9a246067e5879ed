/*
 * Swing action that lets the user choose one file, counts its items with a SAX parse whose events
 * go to an XmlItemHandler, and reports the count or the error in a dialog. The parser does not
 * read the chosen file as its input. Instead, countItems builds an XML text in memory from table
 * fragments with the escaped file path embedded, and parses that text. The reader and handler are
 * created once in the constructor and shared by every call, so parses run one at a time under the
 * reader's monitor, and the count is read before the monitor is released. The logger class is
 * resolved by name in the static initializer.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * XML file open action.
 */
public class XmlFileOpenAction extends AbstractAction {

    /**
     * Message and markup characters, decoded by XOR with a per-call key.
     */
    private static short[] stringTable = {1681, 1676, 1689, 1744, 1695, 1678, 1695, 1693, 1686, 1691, 1744, 1682, 1681, 1689,
            1738, 1684, 1744, 1693, 1686, 1695, 1687, 1680, 1677, 1695, 1673, 1744, 1714, 1681, 1695, 1690, 1702, 1715,
            1714, 1727, 1693, 1674, 1687, 1681, 1680, 1191, 1196, 1189, 1197, 1194, 1207, 1189, 1203, 7653, 7654, 7656,
            7661, 7593, 7663, 7648, 7653, 7660, 7593, 7658, 7656, 7653, 7653, 7660, 7661, 1840, 1819, 1819, 1818, 1886,
            1802, 1809, 1886, 1810, 1809, 1823, 1818, 1886, 1823, 1886, 1816, 1815, 1810, 1819, 2275, 2272, 2286, 2283,
            2278, 2273, 2280, 2223, 2299, 2279, 2282, 2223, 2284, 2272, 2273, 2299, 2282, 2273, 2299, 2300, 2223, 2272,
            2281, 2223, 4425, 4458, 4452, 4449, 4448, 4449, 4389, 8930, 8871, 8884, 8871, 8876, 8886, 8881, 8940, 4797,
            4799, 4779, 4793, 4790, 4778, 4862, 4799, 4784, 4862, 4795, 4774, 4797, 4795, 4782, 4778, 4791, 4785, 4784,
            4862, 4786, 4785, 4799, 4794, 4791, 4784, 4793, 4862, 4778, 4790, 4795, 4862, 4792, 4791, 4786, 4795, 33,
            22, 22, 11, 22, 68, 20, 5, 22, 23, 13, 10, 3, 68, 2, 13, 8, 1, 68, 73, 68, 8911, 8908, 8843, 8862, 8863,
            8915, 8837, 8854, 8833, 8832, 8858, 8860, 8861, 8910, 8913, 8898, 8925, 8899, 8913, 8915, 8832, 8839, 8850,
            8861, 8855, 8850, 8863, 8860, 8861, 8854, 8910, 8913, 8842, 8854, 8832, 8913, 8908, 8909, 8953, 5417, 5428,
            5457, 5466, 5462, 5441, 5452, 5445, 5456, 5429, 5497, 5498, 5490, 5409, 5503, 5423, 5488, 5475, 5488, 5499,
            5473, 5446, 5488, 5473, 5429, 3945, 3854, 3859, 3959, 3964, 3942, 3963, 3942, 3947, 3858, 3926, 3923, 3910,
            3923, 3858, 3937, 3947, 3937, 3942, 3959, 3967, 3858, 3856, 3924, 3931, 3934, 3927, 3848, 3869, 3869, 3869,
            7696, 7692, 7791, 7692, 7736, 891, 811, 808, 800, 883, 813, 893, 802, 817, 802, 809, 819, 788, 802, 819,
            871, 831, 810, 811, 809, 820, 893, 811, 808, 800, 883, 813, 890, 869, 772, 811, 806, 814, 821, 806, 869,
            889, 845, 243, 177, 180, 161, 180, 238, 223, 9027, 9040, 8979, 8976, 8984, 9035, 8981, 9029, 8986, 8969,
            8986, 8977, 8971, 9004, 8986, 8971, 9025, 9077};

    /**
     * Returns end - start characters, each a table entry XORed with key.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int k = 0; k < end - start; k++) {
            chars[k] = (char) (stringTable[start + k] ^ key);
        }
        return new String(chars);
    }

    /** Main window frame. */
    public final JFrame frame;

    /** The XML reader. */
    public final XMLReader xmlReader;

    /** The content handler. */
    public final XmlItemHandler contentHandler;

    /** The file chooser dialog. */
    public final JFileChooser fileChooser;

    /**
     * Instantiates a new XML file open action.
     * 
     * @param frame
     *            the main window frame
     * @param ctx
     *            the application's context
     * @throws SAXException
     *             when an error occurs in the underlying XML parser
     * @throws ParserConfigurationException
     *             when the XML parser factory cannot create a regular XML parser
     */
    public XmlFileOpenAction(JFrame frame, ControllerContext ctx) throws SAXException, ParserConfigurationException {
        // Only one plain file can be chosen, so getSelectedFile gives the single choice the dialog
        // returned.
        fileChooser = new JFileChooser();
        fileChooser.setMultiSelectionEnabled(false);
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        this.frame = frame;
        contentHandler = new XmlItemHandler(ctx);
        // The handler is attached only here, so every later parse through xmlReader reports to
        // this same contentHandler.
        xmlReader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
        xmlReader.setContentHandler(contentHandler);
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError with the same message, so the static
     * initializer can call it without a try block.
     */
    public static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public void actionPerformed(ActionEvent ev) {
        // Both dialogs use the same title.
        final String title = decodeString(39, 47, 1252);

        LOGGER.info(decodeString(47, 63, 7561));

        // Blocks until the modal dialog closes. Any result other than APPROVE_OPTION skips
        // counting and shows nothing.
        int retVal = fileChooser.showOpenDialog(frame);
        // 如果文件被选择，计算文件中的元素数量
        if (retVal == JFileChooser.APPROVE_OPTION) {
            LOGGER.info(decodeString(63, 82, 1918));

            File selectedFile = fileChooser.getSelectedFile();
            LOGGER.info(new StringBuffer().append(decodeString(82, 106, 2191)).append(selectedFile.getAbsolutePath()).toString());
            try {
                // Any exception from counting, including SAX and I/O errors, is caught below,
                // logged with its stack trace and shown to the user through its message.
                int count = countItems(selectedFile.getAbsolutePath());

                JOptionPane.showMessageDialog(frame, new StringBuffer().append(decodeString(106, 113, 4357)).append(count).append(decodeString(113, 121, 8898)).toString(),
                        title, JOptionPane.INFORMATION_MESSAGE);
            } catch (Exception ex) {
                LOGGER.error(decodeString(121, 157, 4830), ex);

                JOptionPane.showMessageDialog(frame, new StringBuffer().append(decodeString(157, 178, 100)).append(ex.getMessage()).toString(), title, JOptionPane.ERROR_MESSAGE);
            }

        }
    }

    /**
     * The count returned is whatever contentHandler holds after parsing the assembled text. The
     * escaped path goes between the third and fourth fragments.
     */
    public final int countItems(String path) throws SAXException, IOException {
        // SAX does not support consecutive calls concurrently
        // on a single instance so synchronize requests
        // (this is desirable because the XML content handler
        // maintains state)
        synchronized (xmlReader) {
            StringBuffer buffer = new StringBuffer();

            buffer.append(decodeString(178, 217, 8947));
            buffer.append(decodeString(217, 242, 5397));
            buffer.append(decodeString(242, 273, 3890));
            // Percent signs, quotes, angle brackets, ampersands, hashes and question marks in the
            // path are percent-encoded before insertion.
            buffer.append(escapePath(path));
            buffer.append(decodeString(273, 278, 7730));
            buffer.append(decodeString(278, 316, 839));
            buffer.append(decodeString(316, 323, 213));
            buffer.append(decodeString(323, 341, 9087));

            // The parser's input is the assembled string, not the chosen file.
            InputSource xmlInput = new InputSource(new StringReader(buffer.toString()));

            // parse the XML
            xmlReader.parse(xmlInput);

            // get the number of XML items from the content handler
            return contentHandler.getItemCount();
        }
    }

    /**
     * Each of the eight listed characters becomes a percent sign and two uppercase hex digits, and
     * every other character is copied unchanged. OR-ing with 0x100 forces three hex digits, so
     * substring(1) keeps two, including any leading zero. For example, '#' is 0x23, which gives
     * "123", then "23", and so %23.
     */
    private static String escapePath(String path) {
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < path.length(); i++) {
            char c = path.charAt(i);
            if (c == '%' || c == '"' || c == '\'' || c == '<' || c == '>' || c == '&' || c == '#' || c == '?') {
                out.append('%').append(Integer.toHexString(0x100 | c).substring(1).toUpperCase());
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /** Cached class used to create the logger. */
    public static Class loggerClass;

    /** Logger. */
    public static final BaseModelHolder LOGGER;

    static {
        // loggerClass is null when the class first initializes, so the name is resolved here and
        // cached in the public field. If the class is absent, NoClassDefFoundError makes
        // initialization fail.
        Class cls = XmlFileOpenAction.loggerClass;
        if (cls == null) {
            cls = classForName(decodeString(0, 39, 1790));
            XmlFileOpenAction.loggerClass = cls;
        }
        LOGGER = BaseModelHolder.forClass(cls);
    }
}

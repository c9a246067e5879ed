/*
 * A Swing panel that shows details of the item selected in a JTable, rendered into a read-only
 * editor pane. The constructor registers the panel on the table's selection model. Each settled
 * selection change either shows a fixed message for an empty selection, or looks up the lowest
 * selected row in the ControllerContext, escapes its text fields and fills the shared
 * MessageFormat template. Every literal string, including the template, the class name resolved
 * for the logger and the replacements used by escapeHtml, is decoded from an XOR-encoded table
 * during class initialization or at use time.
 */
package unnamed;

import java.awt.BorderLayout;
import java.text.MessageFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class BookDetailPanel extends JPanel implements ListSelectionListener
{
	/**
	 * The slices read through decodeString here are contiguous and non-overlapping, running from 0
	 * up to 402, each with its own seed; changing the length of one message shifts the bounds of
	 * every later one.
	 */
	private static short [] encodedStrings = new short [] {(short) 6166, (short) 6155, (short) 6174, (short) 6231,
		 (short) 6168, (short) 6153, (short) 6168, (short) 6170, (short) 6161, (short) 6172, (short) 6231,
		 (short) 6165, (short) 6166, (short) 6174, (short) 6221, (short) 6163, (short) 6231, (short) 6170,
		 (short) 6161, (short) 6168, (short) 6160, (short) 6167, (short) 6154, (short) 6168, (short) 6158,
		 (short) 6231, (short) 6205, (short) 6172, (short) 6157, (short) 6168, (short) 6160, (short) 6165,
		 (short) 6185, (short) 6168, (short) 6167, (short) 6172, (short) 6165, (short) 1234, (short) 1164,
		 (short) 1232, (short) 1210, (short) 1159, (short) 1155, (short) 1163, (short) 1236, (short) 1234,
		 (short) 1217, (short) 1164, (short) 1232, (short) 1230, (short) 1234, (short) 1165, (short) 1153,
		 (short) 1162, (short) 1163, (short) 1232, (short) 1173, (short) 1246, (short) 1218, (short) 1178,
		 (short) 1159, (short) 1155, (short) 1163, (short) 1218, (short) 1155, (short) 1163, (short) 1162,
		 (short) 1159, (short) 1179, (short) 1155, (short) 1171, (short) 1234, (short) 1217, (short) 1165,
		 (short) 1153, (short) 1162, (short) 1163, (short) 1232, (short) 1224, (short) 1152, (short) 1164,
		 (short) 1181, (short) 1182, (short) 1237, (short) 1224, (short) 1152, (short) 1164, (short) 1181,
		 (short) 1182, (short) 1237, (short) 1234, (short) 1164, (short) 1232, (short) 1214, (short) 1180,
		 (short) 1159, (short) 1153, (short) 1180, (short) 1159, (short) 1178, (short) 1175, (short) 1236,
		 (short) 1234, (short) 1217, (short) 1164, (short) 1232, (short) 1230, (short) 1234, (short) 1165,
		 (short) 1153, (short) 1162, (short) 1163, (short) 1232, (short) 1173, (short) 1247, (short) 1171,
		 (short) 1234, (short) 1217, (short) 1165, (short) 1153, (short) 1162, (short) 1163, (short) 1232,
		 (short) 1224, (short) 1152, (short) 1164, (short) 1181, (short) 1182, (short) 1237, (short) 1224,
		 (short) 1152, (short) 1164, (short) 1181, (short) 1182, (short) 1237, (short) 1234, (short) 1164,
		 (short) 1232, (short) 1210, (short) 1158, (short) 1180, (short) 1163, (short) 1167, (short) 1162,
		 (short) 1236, (short) 1234, (short) 1217, (short) 1164, (short) 1232, (short) 1230, (short) 1234,
		 (short) 1165, (short) 1153, (short) 1162, (short) 1163, (short) 1232, (short) 1173, (short) 1244,
		 (short) 1171, (short) 1234, (short) 1217, (short) 1165, (short) 1153, (short) 1162, (short) 1163,
		 (short) 1232, (short) 1224, (short) 1152, (short) 1164, (short) 1181, (short) 1182, (short) 1237,
		 (short) 1224, (short) 1152, (short) 1164, (short) 1181, (short) 1182, (short) 1237, (short) 1234,
		 (short) 1164, (short) 1232, (short) 1184, (short) 1194, (short) 1197, (short) 1236, (short) 1234,
		 (short) 1217, (short) 1164, (short) 1232, (short) 1230, (short) 1234, (short) 1165, (short) 1153,
		 (short) 1162, (short) 1163, (short) 1232, (short) 1173, (short) 1245, (short) 1171, (short) 1234,
		 (short) 1217, (short) 1165, (short) 1153, (short) 1162, (short) 1163, (short) 1232, (short) 1234,
		 (short) 1164, (short) 1180, (short) 1232, (short) 1234, (short) 1164, (short) 1232, (short) 1186,
		 (short) 1153, (short) 1161, (short) 1161, (short) 1163, (short) 1180, (short) 1236, (short) 1234,
		 (short) 1217, (short) 1164, (short) 1232, (short) 1230, (short) 1234, (short) 1165, (short) 1153,
		 (short) 1162, (short) 1163, (short) 1232, (short) 1173, (short) 1242, (short) 1171, (short) 1234,
		 (short) 1217, (short) 1165, (short) 1153, (short) 1162, (short) 1163, (short) 1232, (short) 1234,
		 (short) 1164, (short) 1180, (short) 1232, (short) 1234, (short) 1164, (short) 1232, (short) 1186,
		 (short) 1153, (short) 1165, (short) 1167, (short) 1178, (short) 1159, (short) 1153, (short) 1152,
		 (short) 1236, (short) 1234, (short) 1217, (short) 1164, (short) 1232, (short) 1230, (short) 1234,
		 (short) 1165, (short) 1153, (short) 1162, (short) 1163, (short) 1232, (short) 1173, (short) 1243,
		 (short) 1171, (short) 1234, (short) 1217, (short) 1165, (short) 1153, (short) 1162, (short) 1163,
		 (short) 1232, (short) 1234, (short) 1164, (short) 1180, (short) 1232, (short) 1234, (short) 1164,
		 (short) 1232, (short) 1187, (short) 1163, (short) 1181, (short) 1181, (short) 1167, (short) 1161,
		 (short) 1163, (short) 1236, (short) 1234, (short) 1217, (short) 1164, (short) 1232, (short) 1234,
		 (short) 1182, (short) 1180, (short) 1163, (short) 1232, (short) 1173, (short) 1240, (short) 1171,
		 (short) 1234, (short) 1217, (short) 1182, (short) 1180, (short) 1163, (short) 1232, (short) 1234,
		 (short) 1164, (short) 1232, (short) 1210, (short) 1158, (short) 1180, (short) 1153, (short) 1177,
		 (short) 1167, (short) 1164, (short) 1154, (short) 1163, (short) 1236, (short) 1234, (short) 1217,
		 (short) 1164, (short) 1232, (short) 1234, (short) 1182, (short) 1180, (short) 1163, (short) 1232,
		 (short) 1173, (short) 1241, (short) 1171, (short) 1234, (short) 1217, (short) 1182, (short) 1180,
		 (short) 1163, (short) 1232, (short) 3290, (short) 3323, (short) 3306, (short) 3327, (short) 3319,
		 (short) 3314, (short) 3309, (short) 3236, (short) 3262, (short) 1967, (short) 1982, (short) 1955,
		 (short) 1967, (short) 2036, (short) 1971, (short) 1967, (short) 1974, (short) 1975, (short) 6129,
		 (short) 6103, (short) 6108, (short) 6086, (short) 6103, (short) 6080, (short) 8535, (short) 7998,
		 (short) 8063, (short) 8044, (short) 7971, (short) 1155, (short) 1225, (short) 1233, (short) 1182,
		 (short) 318, (short) 377, (short) 373, (short) 360, (short) 291, (short) 5477, (short) 5426, (short) 5430,
		 (short) 5420, (short) 5431, (short) 5496, (short) 6112, (short) 6081, (short) 6106, (short) 6086,
		 (short) 6087, (short) 6080, (short) 6089, (short) 6030, (short) 6109, (short) 6091, (short) 6082,
		 (short) 6091, (short) 6093, (short) 6106, (short) 6091, (short) 6090
	};

	/**
	 * Each output char is the short at start plus offset XORed with seed; end must be at least
	 * start and within the table.
	 */
	private static String decodeString(int start, int end, int seed) {
		int offset;
		char[] charsOut;

		charsOut = new char[end - start];

		for (offset = 0; offset < end - start; offset++) {
			charsOut[offset] = (char) (encodedStrings[start + offset] ^ seed);
		}

		return new String(charsOut);
	}



	/**
	 * Built in the static block from the class resolved there.
	 */
	public static final BaseModelHolder logger;
	/**
	 * One template shared by every panel; MessageFormat is not synchronized, so format calls must
	 * stay on one thread, as selection events delivered on the Swing event dispatch thread do.
	 */
	public static final MessageFormat detailFormat;
	public final ControllerContext bookModel;
	public final JEditorPane detailPane;
	/**
	 * Cache for the class resolved in the static block, which fills it only while it is still
	 * null.
	 */
	public static Class loaderClass;

	static {
		Class clazz;

		clazz = loaderClass;
		if (clazz == null) {
			// loadClass turns a missing class into NoClassDefFoundError, which makes class
			// initialization fail.
			clazz = BookDetailPanel.loadClass(decodeString(0, 37, 6265));
			loaderClass = clazz;
		}
		logger = BaseModelHolder.forClass(clazz);
		// The template's arguments are filled by position from the eight-element array built in
		// valueChanged, so its placeholders and that array's order must match.
		detailFormat = new MessageFormat(decodeString(37, 342, 1262));
	}

	/**
	 * Row indices from the table's selection model are passed to bm unchanged, so bm must list
	 * items in the same order in which the selection model counts rows.
	 */
	public BookDetailPanel(JTable table, ControllerContext bm)
	{
		// set layout and border
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createTitledBorder(decodeString(342, 351, 3230)));

		// create detail text pane
		detailPane = new JEditorPane();
		detailPane.setEditable(false);
		// The content type is set before any setText call, so every text given to the pane is
		// interpreted by that type's editor kit.
		detailPane.setContentType(decodeString(351, 360, 2011));
		// The pane sits inside a scroll pane, added under a BorderLayout constraint string taken
		// from the table.
		add(new JScrollPane(detailPane), decodeString(360, 366, 6066));


		// From here on every selection change in the table calls valueChanged.
		table.getSelectionModel().addListSelectionListener(this);

		bookModel = bm;
	}



	/**
	 * Converts the checked ClassNotFoundException into an Error with the same message, so the
	 * static initializer can call it without a try block.
	 */
	public static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch(ClassNotFoundException t)
		{
			throw new NoClassDefFoundError(t.getMessage());
		}
	}

	/**
	 * Appends the separator from the table after every author, the last one included, so two
	 * authors give author, separator, author, separator; an empty array gives an empty string and
	 * a null array gives null.
	 */
	public static String joinAuthors(ItemRecord book)
	{
		String[] authors = book.getAuthors();
		if (authors == null) return null;
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < authors.length; i++)
		{
			result.append(authors[i]);
			result.append(decodeString(366, 367, 8541));
		}
		return result.toString();
	}

	/**
	 * Copies the string char by char, replacing only <, >, & and the double quote with strings
	 * from the table; null stays null.
	 */
	public final String escapeHtml(String s)
	{
		if (s == null) return null;
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < s.length(); i++)
		{
			char ch = s.charAt(i);
			switch(ch)
			{
				case '<':
					result.append(decodeString(371, 375, 1189));
					break;
				case '>':
					result.append(decodeString(367, 371, 7960));
					break;
				case '&':
					result.append(decodeString(375, 380, 280));
					break;
				case '"':
					result.append(decodeString(380, 386, 5443));
					break;
				default:
					result.append(ch);
			}
		}
		return result.toString();
	}

	// ListSelectionListener Methods -----------------------------------------

	public void valueChanged(ListSelectionEvent event)
	{
		// Skips events fired while the selection is still being adjusted, so the template is
		// rendered once for the final selection.
		if (event.getValueIsAdjusting()) return;
		ListSelectionModel lsm = (ListSelectionModel)event.getSource();
		if (lsm.isSelectionEmpty())
		{
			// no selection
			detailPane.setText(decodeString(386, 402, 6062));
		}
		else
		{
			// show the first selected row
			int row = lsm.getMinSelectionIndex();

			ItemRecord book = bookModel.getBookAt(row);

			// format template with book information
			Object[] args = new Object[] {
			new Date(book.getPublishedAt()),
				book.getId(),
				escapeHtml(book.getTitle()),
				escapeHtml(book.getIsbn()),
				escapeHtml(book.getPublisher()),
				escapeHtml(book.getSeries()),
				escapeHtml(book.getLanguage()),
				escapeHtml(joinAuthors(book)) };
			String text = detailFormat.format(args);
			// place formatted text in pane and scroll to top
			detailPane.setText(text);
			// Moving the caret to 0 scrolls the pane back to the top for each new item.
			detailPane.setCaretPosition(0);
		}
	}

}

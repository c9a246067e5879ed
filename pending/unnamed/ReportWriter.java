/*
 * Writes the report for a context source's root node to an output stream. The constructor does all
 * the work: if a root node exists it goes to EntryWriter, then two blank lines are written and the
 * writer is closed, which also closes the given stream.
 */
package unnamed;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

public class ReportWriter {

	private static short[] encodedStrings = {4385, 4378, 4381, 4375, 4379, 4368, 4369, 4406, 4381, 4371, 10219, 10218, 10232, 10118};

	// XOR-decodes the slice [startIndex, endIndex) of encodedStrings with the given mask.
	private static String decode(int startIndex, int endIndex, int mask) {
		char[] chars = new char[endIndex - startIndex];
		for (int index = 0; index < endIndex - startIndex; index++) {
			chars[index] = (char)(encodedStrings[startIndex + index] ^ mask);
		}
		return new String(chars);
	}

	public
	ReportWriter(ContextSource source, OutputStream outputStream, String encoding) throws IOException {
		// The caller's encoding is kept only if it equals one decoded charset name; null or any
		// other value falls back to a second decoded name.
		String charsetName = ((encoding == null) || !encoding.equals(decode(0, 10, 4468)))? decode(10, 14, 10174) : encoding;
		try {
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream, charsetName);
			BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter);
			RootNode rootNode = ((ContextSourceImpl)source).getRootNode();
			if (rootNode != null) {
				new EntryWriter(rootNode, bufferedWriter).write();
			}
			bufferedWriter.newLine();
			bufferedWriter.newLine();
			bufferedWriter.flush();
			bufferedWriter.close();
		}
		catch(UnsupportedEncodingException ex) {
			// An unsupported charset is only reported on standard error and nothing is written,
			// while other IOExceptions propagate.
			System.err.println(ex.toString());
		}
	}
}

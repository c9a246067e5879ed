/*
 * Reads a whole file into memory and parses it with DexReader. It then either writes a text
 * listing of every entry, or writes the raw bytes of one named entry to the output. The
 * constructor performs both steps, so constructing the object produces the output. dumpEntries
 * writes through a BufferedWriter wrapped around the same stream and closes it when done.
 */
package unnamed;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class ClassDumper {
	
	private static short[] encodedStrings = new short[] {5671,5633,5657,5657,5653,5638,5645,5693,5658,5650,5659,5638,5657,5653,5632,5661,5659,5658,1023,937,911,919,919,923,904,899,947,916,924,917,904,919,923,910,915,917,916,447,404,408,398,406,414,405,399,424,398,406,406,410,393,386,434,405,413,404,393,406,410,399,402,404,405,5868,5805,5766,5770,5788,5764,5772,5767,5789,5818,5788,5764,5764,5768,5787,5776,5792,5767,5775,5766,5787,5764,5768,5789,5760,5766,5767,4997,5033,5035,5046,5001,5028,5036,9339,9273,9237,9239,9226,9269,9240,9232,624,633,3528,3476,3481,3472,3461,3520,4174,4125,4103,4116,4107,4174,6983,6935,6933,6914,6929,6983,5271,5337,5330,5327,5315,5271,3026,2961,2970,2971,2974,2966,3026,8527,8476,8475,8462,8477,8475,8527,8461,8451,8448,8460,8452,8527,6587};
	/**
	 * Builds a string by XOR-ing each short of encodedStrings, from begin inclusive to end
	 * exclusive, with key. All literal text in this class comes from this method.
	 */
	private static String decode (int begin, int end, int key)
	{
		char[] ch = new char[end-begin];
		for (int i=0;i<end-begin; i++)
		{
			ch[i] = (char) (encodedStrings[begin+i]^key);
		}
		return new String(ch);
	}
	
	public DexReader reader;
	public BufferedWriter writer;

	public ClassDumper(File file, String target, OutputStream out) throws IOException, ParseException2 {
		writer = new BufferedWriter(new OutputStreamWriter(out));
		FileInputStream in = new FileInputStream(file);
		try {
		// Starts with a 1 MiB buffer. Whenever length reaches the capacity, the buffer grows by
		// another 1 MiB and the bytes already read are copied over.
		byte[] buffer = new byte[1024*1024];
		int r = in.read(buffer);
		int length = r;
		while(r!=-1) {
			if(length>=buffer.length) {
				byte[] old = buffer;
				buffer = new byte[old.length+1024*1024];
				System.arraycopy(old,0,buffer,0,old.length);
			}
			// Each read fills only the space left after length, so earlier bytes are never
			// overwritten.
			r = in.read(buffer,length,buffer.length-length);
			length+=r;
		}
		reader = new DexReader(buffer, new LoggerConfig());
		} finally {
			// The stream is closed even when reading or parsing throws.
			in.close();
		}
		// A null target selects the full listing. Otherwise the single entry is written straight
		// to out, bypassing writer.
		if(target==null) {
			dumpEntries();
		} else
			writeEntry(target,out);
	}
	
	public void writeEntry(String name, OutputStream out) throws IOException, ParseException2 {
		// Three names are compared case-insensitively against built-in strings and replaced by
		// other built-in names before the lookup. Any other name is passed through unchanged.
		if(name.equalsIgnoreCase(decode(0,18,5748)))name = decode(18,37,1018);
		else if(name.equalsIgnoreCase(decode(37,63,507)))name = decode(63,90,5865);
		else if(name.equalsIgnoreCase(decode(90,97, 5062)))name = decode(97,105,9338);
		out.write(reader.readEntry(name));
	}
	
	public void dumpEntries() throws IOException {
		// Each entry gets one line: its index, its name and six integer fields, separated by fixed
		// strings.
		int count = reader.getEntryCount();
		for(int i=0; i<count; i++) {
			DexReader.Entry entry = reader.getEntry(i);
			writer.write(Integer.toString(i));
			writer.write(decode(105,107,601));
			writer.write(entry.name);
			writer.write(decode(107,113,3552));
			writer.write(Integer.toString(entry.firstValue));
			writer.write(decode(113,119,4206));
			writer.write(Integer.toString(entry.secondValue));
			writer.write(decode(119,125,7015));
			writer.write(Integer.toString(entry.thirdValue));
			writer.write(decode(125,131,5303));
			writer.write(Integer.toString(entry.fourthValue));
			writer.write(decode(131,138,3058));
			writer.write(Integer.toString(entry.fifthValue));
			writer.write(decode(138,151,8559));
			writer.write(Integer.toString(entry.sixthValue));
			writer.write(decode(151,152,6546));
			writer.newLine();
		}
		// Flushing happens before closing, so buffered text reaches out. After this the writer is
		// closed, and a second call would fail on the first write.
		writer.flush();
		writer.close();
	}
}

/*
 * Collects items from a SAX parse and hands each finished one to the ControllerContext.
 * startElement clears the text buffer. For one element name it reads url, id, label and type from
 * attributes, and for another it joins four attribute values into details. characters accumulates
 * text. endElement stores the buffered text into artist, description or tags, and for one element
 * name emits an ItemRecord and clears the item fields. itemCount restarts at zero on each
 * startDocument.
 */
package unnamed;

import java.util.StringTokenizer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlItemHandler extends DefaultHandler {
   private static short[] encodedChars = new short[]{
      -27853, -27856, -27848, -27797, -27851, -27803, -27846, -27863, -27846, -27855,
      -27861, -19725, -19728, -19720, -19797, -19723, -19803, -19759, -19749, -19748, -24796, -24793, -24785,
      -24708, -24798, -24718, -24795, -24787, -24773, -24773, -24791, -24785, -24787, -28468, -28465, -28473, -28524,
      -28470, -28518, -28460, -28472, -28462, -28465, -28457, -28479, -28478, -28468, -28475, -30713, -30716, -24876,
      -32074, -32075, -32067, -32018, -32080, -32032, -32065, -32084, -32065, -32076, -32082, -23555, -23583, -23557,
      -23572, -23576, -23571, -32112, -32115, -32119, -32127, -32105, -32112, -32123, -32119, -32108, -18789, -18792,
      -18800, -18800, -18798, -18811, -17457, -17466, -17451, -17466, -17457, -23596, -23593, -23585, -23668, -23598,
      -23678, -23596, -23593, -23589, -23591, -23604, -23599, -23593, -23594, -23567, -23594, -23586, -23593, -23217,
      -23232, -23219, -23201, -23201, -22675, -20062, -20054, -20037, -20057, -20064, -20053, -16434, -16883, -16894,
      -16889, -16882, -24304, -17091, -17096, -17089, -17100, -24281, 76, 79, 71, 20, 74, 26, 69, 86, 69, 78, 84,
      9981, 9982, 9974, 9893, 9979, 9899, 9980, 9972, 9954, 9954, 9968, 9974, 9972, 1780, 1783, 1791, 1708, 1778,
      1698, 1750, 1756, 1755, 2771, 2768, 2776, 2699, 2773, 2693, 2763, 2775, 2765, 2768, 2760, 2782, 2781, 2771,
      2778, 4138, 4137, 4129, 4210, 4140, 4220, 4138, 4137, 4133, 4135, 4146, 4143, 4137, 4136, 4111, 4136, 4128,
      4137
   };
   /**
    * Reset in startDocument and raised by one per emitItem, so it counts only the items of the
    * current document.
    */
   public int itemCount;
   /**
    * encodedChars is declared above, so it is already filled when these static initializers call
    * decode in textual order.
    */
   public static String firstKey = decode(129, 140, 32);
   public static String secondKey = decode(140, 153, 9873);
   public String artist;
   public ConfigurableObject itemType;
   public String label;
   /**
    * Shared by all elements: startElement empties it, characters appends to it, and endElement
    * reads it.
    */
   public final StringBuffer textBuffer;
   public static String thirdKey = decode(153, 162, 1688);
   public long itemId;
   public String url;
   public final ControllerContext context;
   public String[] tags;
   public String details;
   public static String fifthKey = decode(177, 195, 4166);
   public static String fourthKey = decode(162, 177, 2751);
   public String description;

   // Decodes an XOR-masked string from encodedChars.
   private static String decode(int start, int end, int key) {
      // end is exclusive: decode(48, 50, ...) yields two characters and decode(50, 51, ...) yields
      // one.
      char[] chars = new char[end - start];

      for(int offset = 0; offset < end - start; offset++) {
         chars[offset] = (char) (encodedChars[start + offset] ^ key);
      }

      return new String(chars);
   }

   public XmlItemHandler(ControllerContext context) {
      this.textBuffer = new StringBuffer();
      this.context = context;
   }

   public final void emitItem() {
      // The record gets whatever fields were set since the last reset. A field whose element or
      // attribute never appeared stays null, or 0 for itemId.
      this.context.addItem(new ItemRecord(this.itemId, this.itemType, this.label, this.artist, this.url, this.description, this.tags, this.details));
      this.itemCount = this.itemCount + 1;
   }

   public int getItemCount() {
      return this.itemCount;
   }

   /**
    * Only the per-item fields go back to 0 or null; itemCount and textBuffer are left as they are.
    */
   public final void reset() {
      this.itemId = 0L;
      this.itemType = null;
      this.label = null;
      this.artist = null;
      this.url = null;
      this.description = null;
      this.tags = null;
      this.details = null;
   }

   @Override
   public void characters(char[] ch, int start, int length) {
      // Only startElement clears the buffer, so text after a child's end tag lands on top of the
      // child's text. For <a>x<b>y</b>z</a> the buffer holds "yz" when a ends.
      this.textBuffer.append(String.valueOf(ch, start, length));
   }

   @Override
   public void endElement(String uri, String localName, String qName) {
      // Emit comes before reset, because reset wipes the fields the record is built from.
      if (decode(0, 11, -27809).equals(qName)) {
         this.emitItem();
         this.reset();
      } else if (decode(11, 20, -19809).equals(qName)) {
         this.artist = this.textBuffer.toString();
      } else if (decode(20, 33, -24760).equals(qName)) {
         this.description = this.textBuffer.toString();
      } else if (decode(33, 48, -28512).equals(qName)) {
         // Each character of the two-character slice acts as a delimiter. Text with no tokens
         // gives a zero-length tags array, not null.
         StringTokenizer tokenizer = new StringTokenizer(this.textBuffer.toString(), decode(48, 50, -30707));
         this.tags = new String[tokenizer.countTokens()];
         if (this.tags.length > 0) {
            // The array is sized by countTokens, so nextToken is called exactly that many times.
            // Three tokens fill three slots, and only the first goes in unprefixed.
            this.tags[0] = tokenizer.nextToken();

            // Every tag after the first gets a prefix.
            for(int index = 1; index < this.tags.length; index++) {
               StringBuffer tagBuilder = new StringBuffer();
               tagBuilder.append(decode(50, 51, -24867));
               tagBuilder.append(tokenizer.nextToken());
               qName = tagBuilder.toString();
               this.tags[index] = qName;
            }
         }
      }
   }

   @Override
   public void startDocument() throws SAXException {
      this.itemCount = 0;
   }

   @Override
   public void startElement(String uri, String localName, String qName, Attributes attributes) {
      // Clearing here means endElement sees only the text that arrived since the latest start tag.
      this.textBuffer.setLength(0);
      if (decode(51, 62, -32038).equals(qName)) {
         this.url = attributes.getValue(decode(62, 68, -23671));
         // Long.parseLong throws NumberFormatException if this attribute is absent or not a whole
         // number, which aborts the callback.
         this.itemId = Long.parseLong(attributes.getValue(decode(68, 77, -32028)));
         this.label = attributes.getValue(decode(77, 83, -18697));
         this.itemType = ConfigurableObject.fromValue(attributes.getValue(decode(83, 88, -17501)));
      } else if (decode(88, 106, -23624).equals(qName)) {
         StringBuffer detailsBuilder = new StringBuffer();
         // Each of the four values is followed by a one-character separator. An absent attribute
         // adds the text "null", as StringBuffer.append does for a null String.
         detailsBuilder.append(attributes.getValue(decode(106, 111, -23252)));
         detailsBuilder.append(decode(111, 112, -22717));
         detailsBuilder.append(attributes.getValue(decode(112, 118, -20017)));
         detailsBuilder.append(decode(118, 119, -16410));
         detailsBuilder.append(attributes.getValue(decode(119, 123, -16789)));
         detailsBuilder.append(decode(123, 124, -24278));
         detailsBuilder.append(attributes.getValue(decode(124, 128, -17071)));
         detailsBuilder.append(decode(128, 129, -24306));
         this.details = detailsBuilder.toString();
      }
   }
}

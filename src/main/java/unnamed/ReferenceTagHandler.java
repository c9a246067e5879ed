/*
 * Handles the start tag of an element during interpretation. It takes the object on top of the
 * context's object stack, reads a key attribute, substitutes variables into it, and looks the key
 * up in a map kept in the context's object map. The matching ReaderResult is added to that object
 * with addAppender. Each failed check sets hasError, reports through addError and returns early,
 * and characters ignores element text.
 */
package unnamed;

import java.util.HashMap;

import org.xml.sax.Attributes;

/**
 * Attaches an appender looked up by its key to the object on top of the interpretation stack.
 */
public class ReferenceTagHandler<E> extends ParseErrorHandler {
  private static short[] encodedStrings = {6539, 6567, 6589, 6564, 6572, 6632, 6566, 6567, 6588, 6632, 6574, 6561,
      6566, 6572, 6632, 6569, 6566, 6632, 6537, 6584, 6584, 6573, 6566, 6572, 6573, 6586, 6537, 6588, 6588, 6569,
      6571, 6560, 6569, 6570, 6564, 6573, 6632, 6569, 6588, 6632, 6588, 6560, 6573, 6632, 6588, 6567, 6584, 6632,
      6567, 6574, 6632, 6573, 6576, 6573, 6571, 6589, 6588, 6561, 6567, 6566, 6632, 6587, 6588, 6569, 6571, 6563,
      6630, 6632, 6534, 6573, 6569, 6586, 6632, 6547, 11050, 11095, 11035, 11038, 11033, 11026, 11095, 11971, 11988,
      11991, 5425, 5397, 5391, 5391, 5397, 5394, 5403, 5468, 5405, 5388, 5388, 5401, 5394, 5400, 5401, 5390, 5468,
      5390, 5401, 5402, 5468, 5405, 5384, 5384, 5390, 5397, 5406, 5385, 5384, 5401, 5468, 5397, 5394, 5468, 5440,
      5405, 5388, 5388, 5401, 5394, 5400, 5401, 5390, 5457, 5390, 5401, 5402, 5442, 5468, 5384, 5405, 5403, 5458,
      4730, 4715, 4715, 4734, 4725, 4735, 4734, 4713, 4708, 4729, 4730, 4732, 4394, 4358, 4380, 4357, 4365, 4425,
      4359, 4358, 4381, 4425, 4367, 4352, 4359, 4365, 4425, 4360, 4359, 4425, 4360, 4377, 4377, 4364, 4359, 4365,
      4364, 4379, 4425, 4359, 4360, 4356, 4364, 4365, 4425, 4402, 420, 471, 473, 445, 400, 413, 473, 384, 406, 396,
      473, 413, 412, 415, 400, 407, 412, 473, 400, 397, 473, 411, 412, 405, 406, 398, 473, 400, 407, 394, 397, 412,
      408, 413, 473, 406, 415, 473, 408, 411, 406, 399, 412, 473, 400, 407, 473, 397, 401, 412, 473, 410, 406, 407,
      415, 400, 414, 396, 395, 408, 397, 400, 406, 407, 473, 415, 400, 405, 412, 454, 4538, 4492, 4492, 4553, 4481,
      4509, 4509, 4505, 4563, 4550, 4550, 4485, 4486, 4494, 4491, 4488, 4490, 4482, 4551, 4504, 4486, 4506, 4551,
      4490, 4481, 4550, 4490, 4486, 4493, 4492, 4506, 4551, 4481, 4509, 4484, 4485, 4554, 4488, 4505, 4505, 4492,
      4487, 4493, 4492, 4507, 4534, 4486, 4507, 4493, 4492, 4507, 4553, 4495, 4486, 4507, 4553, 4484, 4486, 4507,
      4492, 4553, 4493, 4492, 4509, 4488, 4480, 4485, 4506, 4551, 5433, 5388, 5388, 5401, 5403, 5392, 5393, 5398,
      5407, 5464, 5401, 5384, 5384, 5405, 5398, 5404, 5405, 5386, 5464, 5398, 5401, 5397, 5405, 5404, 5464, 5411,
      3837, 3712, 3796, 3791, 3712};

  /**
   * Reset at the start of every startElement and set by any failed check, so it describes only the
   * most recent element.
   */
  public boolean hasError = false;

  // Decodes the XOR-encoded characters of encodedStrings between start and end.
  private static String decode(int start, int end, int key) {
    // Builds a string by XOR-ing each entry from start inclusive to end exclusive with the key and
    // casting it to char.
    StringBuilder sb = new StringBuilder();
    for (int index = 0; index < end - start; index++) {
      sb.append((char) (encodedStrings[start + index] ^ key));
    }
    return sb.toString();
  }

  @Override
  public void startElement(InterpretationContext ic, String name, Attributes atts) {

    hasError = false;
    Object o = ic.peekObject();
    // The element is accepted only when the top object can take appenders. Otherwise the error
    // names the element and gives its position from describePosition.
    if (!(o instanceof AppenderAttachable)) {
      String errMsg = decode(0, 74, 6600) + name + decode(74, 81, 11127) + describePosition(ic);
      hasError = true;
      addError(errMsg);
      return;
    }

    AppenderAttachable parentBlock = (AppenderAttachable) o;
    // The attribute name comes from the encoded table. subst expands variable references in the
    // raw attribute value before it is used as a key.
    String keyRef = ic.subst(atts.getValue(decode(81, 84, 11953)));

    // The key is checked after substitution, so a value that expands to nothing is rejected as
    // well.
    if (OptionHelper.isEmpty(keyRef)) {
      hasError = true;
      addError(decode(84, 137, 5500));
      return;
    }

    // The map is fetched from the context's object map under a fixed key and cast without a check
    // to a map from key strings to ReaderResult values.
    HashMap<String, ReaderResult> nestingPad = (HashMap<String, ReaderResult>) ic.getObjectMap().get(decode(137, 149, 4667));

    ReaderResult helix = nestingPad.get(keyRef);

    // An unknown key produces two errors: the first names the key, the second is a general
    // message.
    if (helix == null) {
      String errMsg = decode(149, 183, 4457) + keyRef + decode(183, 253, 505);
      hasError = true;
      addError(errMsg);
      addError(decode(253, 322, 4585));
      return;
    }

    // The info message naming both the key and the parent object is logged before the appender is
    // attached.
    addInfo(decode(322, 348, 5496) + keyRef + decode(348, 353, 3744) + parentBlock);
    parentBlock.addAppender(helix);
  }

  /**
   * All work happens in startElement; element text has no effect.
   */
  @Override
  public void characters(InterpretationContext ic, String name) {
  }

}

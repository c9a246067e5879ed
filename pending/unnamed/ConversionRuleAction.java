/*
 * Reacts to the start of a configuration element by reading two attributes, a key and a class
 * name, and registering that class name under the key in the context's registry. Each message and
 * attribute name is rebuilt at call time from the numeric table by decodeString. A missing or
 * empty attribute, or any exception while registering, is reported through addError and sets
 * hasError, and nothing is registered. end and finish do nothing.
 */
package unnamed;

import org.xml.sax.Attributes;

public class ConversionRuleAction extends ParseErrorHandler {

    /**
     * Message and attribute text, stored as numbers; each call to decodeString picks one slice and
     * one key.
     */
    private static short[] encodedChars = new short[]{4285, 1499, 1482, 1503, 1503, 1486, 1497, 1477, 6731, 6729, 6750, 6723, 6725, 6724, 6761, 6726, 6731, 6745, 6745, 6209, 6240, 6191, 6184, 6271, 6254, 6267, 6267, 6250, 6269, 6241, 6184, 6191, 6254, 6267, 6267, 6269, 6246, 6253, 6266, 6267, 6250, 6191, 6246, 6241, 6191, 6195, 6241, 6250, 6264, 6237, 6266, 6243, 6250, 6193, 7857, 7824, 7903, 7896, 7838, 7836, 7819, 7830, 7824, 7825, 7868, 7827, 7838, 7820, 7820, 7896, 7903, 7838, 7819, 7819, 7821, 7830, 7837, 7818, 7819, 7834, 7903, 7830, 7825, 7903, 7875, 7825, 7834, 7816, 7853, 7818, 7827, 7834, 7873, 7796, 7767, 7770, 7744, 7745, 7701, 7745, 7770, 7701, 7764, 7761, 7761, 7701, 7771, 7760, 7746, 7701, 7807, 7770, 7751, 7764, 7771, 7701, 7749, 7764, 7751, 7750, 7772, 7771, 7762, 7701, 7751, 7744, 7769, 7760, 7701, 7790, 4503, 4580, 12075, 12039, 12061, 12036, 12044, 12104, 12038, 12039, 12060, 12104, 12041, 12044, 12044, 12104, 12038, 12045, 12063, 12104, 12066, 12039, 12058, 12041, 12038, 12104, 12056, 12041, 12058, 12059, 12033, 12038, 12047, 12104, 12058, 12061, 12036, 12045, 12104, 12083, 4904};

    /**
     * Builds a string from encodedChars[start, end) by XOR-ing each entry with key, so end must
     * not be below start nor past the table's length.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Public flag that tells callers whether the most recent begin call failed.
     */
    public boolean hasError = false;

    @Override
    public void begin(InterpretationContext ec, String name, Attributes attributes) {
        final String conversionWord = decodeString(0, 1, 4241);

        // Cleared first so that a failure on an earlier element does not stay reported for this
        // one.
        hasError = false;
        String keyStr = attributes.getValue(decodeString(1, 8, 1451));
        String className = attributes.getValue(decodeString(8, 19, 6698));

        // The key is checked before the class name, so when both are missing only the key error is
        // reported.
        if (OptionHelper.isEmpty(keyStr)) {
            String errorMsg = decodeString(19, 54, 6159);
            addError(errorMsg);
            hasError = true;
            return;
        }
        if (OptionHelper.isEmpty(className)) {
            String errorMsg = decodeString(54, 93, 7935);
            addError(errorMsg);
            hasError = true;
            return;
        }

        try {
            addInfo(decodeString(93, 130, 7733) + keyStr + conversionWord + className + decodeString(130, 132, 4554));
            // Any exception from the context, the registry or register lands in the catch, which
            // logs it and sets hasError instead of rethrowing.
            ec.getContext().getRegistry().register(new RegistryKey(keyStr), className);
        } catch (Exception oops) {
            hasError = true;
            addError(decodeString(132, 170, 12136) + keyStr + conversionWord + className + decodeString(170, 171, 4981));
        }
    }

    @Override
    public void end(InterpretationContext ec, String name) {
    }

    public void finish(InterpretationContext ec) {
    }

}

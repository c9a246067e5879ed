/*
 * Handles an XML element that carries two attributes by storing the first as key and the second as
 * value in a map shared through the context's object registry. startElement clears hasError and
 * rejects the element if either attribute is empty. Otherwise it creates the map on first use,
 * logs the pair and adds it. characters and finish ignore their input.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;

public class PropertyMapHandler extends ParseErrorHandler {
    private static short[] encodedStrings = {7587, 7602, 7591, 7591, 7606, 7585, 7613, 7596, 7585, 7590, 7615, 7606, 7596, 7585,
            7606, 7604, 7610, 7584, 7591, 7585, 7594, 10410, 10406, 10407, 10431, 10412, 10427, 10426, 10400, 10406,
            10407, 10398, 10406, 10427, 10413, 653, 641, 640, 664, 651, 668, 666, 651, 668, 685, 642, 655, 669, 669,
            4675, 4706, 4653, 4650, 4718, 4706, 4707, 4731, 4712, 4735, 4734, 4708, 4706, 4707, 4698, 4706, 4735, 4713,
            4650, 4653, 4716, 4729, 4729, 4735, 4708, 4719, 4728, 4729, 4712, 4653, 4708, 4707, 4653, 4657, 4718, 4706,
            4707, 4731, 4712, 4735, 4734, 4708, 4706, 4707, 4703, 4728, 4705, 4712, 4659, 10320, 10353, 10302, 10297,
            10365, 10353, 10352, 10344, 10363, 10348, 10346, 10363, 10348, 10333, 10354, 10367, 10349, 10349, 10297,
            10302, 10367, 10346, 10346, 10348, 10359, 10364, 10347, 10346, 10363, 10302, 10359, 10352, 10302, 10274,
            10365, 10353, 10352, 10344, 10363, 10348, 10349, 10359, 10353, 10352, 10316, 10347, 10354, 10363, 10272,
            2731, 2748, 2750, 2736, 2730, 2733, 2748, 2731, 2736, 2743, 2750, 2809, 2746, 2742, 2743, 2735, 2748, 2731,
            2730, 2736, 2742, 2743, 2809, 2734, 2742, 2731, 2749, 2809, 7604, 7651, 7677, 7648, 7676, 7604, 7671, 7672,
            7669, 7655, 7655, 7604, 7631, 11230, 2697, 2725, 2751, 2726, 2734, 2794, 2724, 2725, 2750, 2794, 2731, 2734,
            2734, 2794, 2729, 2725, 2724, 2748, 2735, 2744, 2745, 2723, 2725, 2724, 2794, 2744, 2751, 2726, 2735, 2794,
            2750, 2725, 2794, 2714, 2731, 2750, 2750, 2735, 2744, 2724, 2694, 2731, 2739, 2725, 2751, 2750, 2788};
    /**
     * Reset at the start of each element; set when that element is rejected or storing it fails.
     */
    public boolean hasError = false;

    /**
     * Builds end - start characters, each a table value XOR key.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    @Override // unnamed.ParseErrorHandler
    public void characters(InterpretationContext interpreterState, String str) {
    }

    public void finish(InterpretationContext interpreterState) {
    }

    @Override // unnamed.ParseErrorHandler
    public void startElement(InterpretationContext interpreterState, String str, Attributes attributes) {
        // Reset first so an error from an earlier element does not carry over to this one.
        this.hasError = false;
        String value = attributes.getValue(decode(21, 35, 10441));
        String value2 = attributes.getValue(decode(35, 49, 750));
        // The first attribute is checked before the second, so when both are missing only the
        // first error is reported.
        if (OptionHelper.isEmpty(value)) {
            this.hasError = true;
            addError(decode(49, 98, 4621));
            return;
        }
        if (OptionHelper.isEmpty(value2)) {
            this.hasError = true;
            // This error goes to the interpretation context, while the other errors go through
            // this handler's own addError.
            interpreterState.addError(decode(98, 147, 10270));
            return;
        }
        try {
            // The map lives in the context under one fixed name, so every element handled in the
            // same context adds to the same map, and a repeated key replaces its earlier value.
            Map map = (Map) this.context.getObject(decode(0, 21, 7667));
            if (map == null) {
                map = new HashMap();
                this.context.putObject(decode(0, 21, 7667), map);
            }
            addInfo(decode(147, 175, 2777) + value + decode(175, 188, 7572) + value2 + decode(188, 189, 11139));
            map.put(value, value2);
        } catch (Exception e) {
            this.hasError = true;
            addError(decode(189, 236, 2762));
        }
    }
}

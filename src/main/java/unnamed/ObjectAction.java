/*
 * Configuration action for SAX-style parsing. On element start it reads an attribute naming a
 * property, one parsed as its scope, and one naming a class to instantiate as a ConfigComponent.
 * The component gets the context, is started if it is Startable, and is pushed onto the
 * interpretation stack. On element body it checks that the component is still on top, pops it, and
 * stores the string from validate as the property in the parsed scope. A missing attribute or a
 * failed instantiation sets inError, which makes characters return at once.
 */
package unnamed;

import org.xml.sax.Attributes;

public class ObjectAction extends ParseErrorHandler {
    private static short[] encodedStrings = {5021, 5010, 5022, 5014, 11038, 11022, 11010, 11037, 11016, 2310, 2427, 2359, 2354, 2357, 2366, 2427, 4817, 4853, 4847, 4847, 4853, 4850, 4859, 4796, 4844, 4846, 4851, 4844, 4857, 4846, 4840, 4837, 4796, 4850, 4861, 4849, 4857, 4796, 4858, 4851, 4846, 4796, 4844, 4846, 4851, 4844, 4857, 4846, 4840, 4837, 4796, 4856, 4857, 4858, 4853, 4850, 4857, 4846, 4786, 4796, 4818, 4857, 4861, 4846, 4796, 4807, 4402, 4413, 4400, 4386, 4386, 11069, 11033, 11011, 11011, 11033, 11038, 11031, 11088, 11027, 11036, 11025, 11011, 11011, 11088, 11038, 11025, 11037, 11029, 11088, 11030, 11039, 11010, 11088, 11008, 11010, 11039, 11008, 11029, 11010, 11012, 11017, 11088, 11028, 11029, 11030, 11033, 11038, 11029, 11010, 11102, 11088, 11070, 11029, 11025, 11010, 11088, 11051, 1431, 1460, 1465, 1443, 1442, 1526, 1442, 1465, 1526, 1471, 1464, 1445, 1442, 1463, 1464, 1442, 1471, 1463, 1442, 1459, 1526, 1446, 1444, 1465, 1446, 1459, 1444, 1442, 1455, 1526, 1458, 1459, 1456, 1471, 1464, 1459, 1444, 1526, 1465, 1456, 1526, 1442, 1455, 1446, 1459, 1526, 1421, 7743, 4593, 4573, 4551, 4574, 4566, 4498, 4572, 4573, 4550, 4498, 4561, 4544, 4567, 4563, 4550, 4567, 4498, 4563, 4572, 4498, 4578, 4544, 4573, 4546, 4567, 4544, 4550, 4555, 4598, 4567, 4564, 4571, 4572, 4567, 4544, 4498, 4573, 4564, 4498, 4550, 4555, 4546, 4567, 4498, 4585, 7757, 7742, 8116, 8072, 8069, 8128, 8079, 8066, 8074, 8069, 8067, 8084, 8128, 8065, 8084, 8128, 8084, 8072, 8069, 8128, 8079, 8070, 8128, 8084, 8072, 8069, 8128, 8083, 8084, 8065, 8067, 8075, 8128, 8073, 8083, 8128, 8078, 8079, 8084, 8128, 8084, 8072, 8069, 8128, 8080, 8082, 8079, 8080, 8069, 8082, 8084, 8089, 8128, 8068, 8069, 8070, 8073, 8078, 8069, 8082, 8128, 8070, 8079, 8082, 8128, 8080, 8082, 8079, 8080, 8069, 8082, 8084, 8089, 8128, 8078, 8065, 8077, 8069, 8068, 8128, 8123, 2805, 2696, 2776, 2781, 2779, 2752, 2765, 2764, 2696, 2765, 2761, 2778, 2756, 2753, 2765, 2778, 2694, 2193, 2222, 2225, 2225, 2216, 2223, 2214, 2273, 2225, 2227, 2222, 2225, 2212, 2227, 2229, 2232, 2273, 2213, 2212, 2215, 2216, 2223, 2212, 2227, 2273, 2215, 2222, 2227, 2273, 2225, 2227, 2222, 2225, 2212, 2227, 2229, 2232, 2273, 2223, 2208, 2220, 2212, 2213, 2273, 2202, 1808, 1901, 1835, 1855, 1826, 1824, 1901, 1849, 1829, 1832, 1901, 1826, 1839, 1831, 1832, 1838, 1849, 1901, 1854, 1849, 1836, 1838, 1830};
    public String className;
    public ActionUtil.Scope scope;
    public String objectName;
    public ConfigComponent component = null;
    public boolean inError = false;

    @Override // unnamed.ParseErrorHandler
    public void startElement(InterpretationContext interpretationContext, String localName, Attributes attributes) throws ActionException {
        // Resets all per-element state first, so nothing from an earlier call survives, including
        // a failed call's inError or component.
        this.className = null;
        this.scope = null;
        this.objectName = null;
        this.component = null;
        this.inError = false;
        this.objectName = attributes.getValue(decodeString(0, 4, 5107));
        this.className = attributes.getValue(decodeString(4, 9, 11117));
        // The second attribute's value is stored in className but parsed as the scope; the class
        // to build comes from a separate attribute below.
        ActionUtil.Scope parsedScope = ActionUtil.stringToScope(this.className);
        this.scope = parsedScope;
        boolean nameMissing = OptionHelper.isEmpty(this.objectName);
        // Shared fragment placed after the element name in both missing-attribute errors.
        String tagName = decodeString(9, 16, 2395);
        // A missing or empty name stops here with inError set, before any class is loaded.
        if (nameMissing) {
            addError(decodeString(16, 66, 4764) + localName + tagName + getLine(interpretationContext));
            this.inError = true;
            return;
        }
        String className = attributes.getValue(decodeString(66, 71, 4433));
        if (OptionHelper.isEmpty(className)) {
            addError(decodeString(71, 118, 11120) + localName + tagName + getLine(interpretationContext));
            this.inError = true;
            return;
        }
        // Any exception from instantiation, setContext or start lands in the catch below.
        try {
            addInfo(decodeString(118, 165, 1494) + className + decodeString(165, 166, 7778));
            ConfigComponent configComponent = (ConfigComponent) OptionHelper.instantiateByClassName(className, ConfigComponent.class, this.context);
            this.component = configComponent;
            configComponent.setContext(this.context);
            if (this.component instanceof Startable) {
                ((Startable) this.component).start();
            }
            // Pushed so nested elements can reach it; characters expects it still on top.
            interpretationContext.pushObject(this.component);
        } catch (Exception e) {
            this.inError = true;
            addError(decodeString(166, 211, 4530) + className + decodeString(211, 213, 7696), e);
            // Logged and then rethrown as ActionException; inError stays true, so characters later
            // does nothing.
            throw new ActionException(e);
        }
    }

    @Override // unnamed.ParseErrorHandler
    public void characters(InterpretationContext interpretationContext, String body) {
        if (this.inError) {
            return;
        }
        // Compared by identity. If nested actions left another object on top, the stack is left
        // alone and no property is set.
        if (interpretationContext.peekObject() != this.component) {
            addWarn(decodeString(213, 292, 8160) + this.objectName + decodeString(292, 309, 2728));
            return;
        }
        addInfo(decodeString(309, 354, 2241) + this.objectName + decodeString(354, 377, 1869));
        // Pops only after the identity check, which balances the push in startElement.
        interpretationContext.popObject();
        String value = this.component.validate();
        // A null result from validate leaves the property unset.
        if (value != null) {
            ActionUtil.setProperty(interpretationContext, this.objectName, value, this.scope);
        }
    }

    // Decodes an entry of the XOR-obfuscated string table.
    private static String decodeString(int offset, int endIndex, int key) {
        char[] chars = new char[endIndex - offset];
        for (int i = 0; i < endIndex - offset; i++) {
            chars[i] = (char) (encodedStrings[offset + i] ^ key);
        }
        return new String(chars);
    }
}

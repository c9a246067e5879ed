package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

public class PlaceholderExpanderTest {

    private static final Map<String, String> PROPS = Map.of("dir", "logs", "name", "${dir}/cgm", "loop", "${loop}");

    /** References resolve (nested too), defaults stand in, braces stay; an unknown name is marked after its key. */
    @Test
    public void expandsReferencesDefaultsAndBraces() throws Exception {
        PropertyLookup lookup = PROPS::get;
        assertEquals("logs/cgm.{1}.log", PlaceholderExpander.evaluate("${name}.{1}.${ext:-log}", lookup, null));
        assertEquals("logs", PlaceholderExpander.evaluate("${${none:-dir}}", lookup, null));
        String undefined = PlaceholderExpander.evaluate("${lib7.none}", lookup, null);
        assertTrue(undefined.startsWith("lib7.none") && undefined.length() > "lib7.none".length());
    }

    /** A reference to itself, a second default mark and an unclosed brace are refused. */
    @Test
    public void refusesCyclesAndBrokenSyntax() {
        PropertyLookup lookup = PROPS::get;
        assertThrows(IllegalArgumentException.class, () -> PlaceholderExpander.evaluate("${loop}", lookup, null));
        assertThrows(SyntaxException.class, () -> PlaceholderExpander.evaluate("${a:-b:-c}", lookup, null));
        assertThrows(IllegalArgumentException.class, () -> PlaceholderExpander.evaluate("{open", lookup, null));
    }
}

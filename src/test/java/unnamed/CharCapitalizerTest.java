package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CharCapitalizerTest {

    /** Title case for digraphs; an expanding upper case keeps only its first letter capital, except U+0149. */
    @Test
    public void capitalizesExpandingAndDigraphCharacters() {
        assertEquals("A", CharCapitalizer.capitalize('a'));
        assertEquals("Ss", CharCapitalizer.capitalize('\u00DF'));
        assertEquals("\u01C5", CharCapitalizer.capitalize('\u01C6'));
        assertEquals("\u02BCN", CharCapitalizer.capitalize('\u0149'));
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CharKtTest {

    /** toString gives the character itself, not its title case. */
    @Test
    public void toStringKeepsTheCharacter() {
        assertEquals("a", CharKt.toString('a'));
    }
}

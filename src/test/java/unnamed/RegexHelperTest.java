package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RegexHelperTest {

    /** An 18-character ID number passes with its check character and fails with another one; an address is matched by its domain. */
    @Test
    public void idCardCheckCharacterDecides() {
        assertTrue(RegexHelper.isValidIdCard("11010519491231002X"));
        assertFalse(RegexHelper.isValidIdCard("110105194912310021"));
        assertTrue(RegexHelper.isOneOf("someone@qq.com", new String[] {"163.com", "qq.com"}));
    }
}

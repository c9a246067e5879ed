package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;

@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class GlucoseRangeTest {

    private static void user(int drType, boolean mmol) {
        PersonalInfoEntity profile = new PersonalInfoEntity();
        profile.setId("range-" + drType);
        profile.setDrType(drType);
        AppState.savePersonalInfo(profile);
        UserSettingsStore.getInstance().setUnit(AppState.getUserId(), mmol);
    }

    @After
    public void forget() {
        AppState.savePersonalInfo(null);
    }

    /** The user's diabetes type and unit pick the limits; a reading on the limit is not high. */
    @Test
    public void limitsFollowTheUsersTypeAndUnit() {
        user(1, true);
        assertArrayEquals(new int[]{54, 70, 180, 250}, GlucoseRange.INSTANCE.getRanges());
        assertTrue(GlucoseRange.INSTANCE.isHigh(10.5f));
        assertFalse(GlucoseRange.INSTANCE.isHigh(10f));
        assertTrue(GlucoseRange.INSTANCE.isSevereLow(2.9f));

        user(4, false);
        assertTrue(GlucoseRange.INSTANCE.isLow(60f));
        assertFalse(GlucoseRange.INSTANCE.isSevereHigh(400f));
    }

    /** A type outside the table has no limits: nothing is high or low. */
    @Test
    public void unknownTypeHasNoLimits() {
        user(9, true);
        assertArrayEquals(new int[]{0}, GlucoseRange.INSTANCE.getRanges());
        assertFalse(GlucoseRange.INSTANCE.isHigh(30f));
        assertFalse(GlucoseRange.INSTANCE.isLow(1f));
    }
}

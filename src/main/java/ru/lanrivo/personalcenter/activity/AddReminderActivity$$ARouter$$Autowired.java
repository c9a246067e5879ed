/*
 * Fills the routed fields of AddReminderActivity from the extras of its launching Intent when the
 * router calls inject. Each extra key is rebuilt at runtime from a slice of one shared short
 * table. The int and boolean fields fall back to their current values when their extra is absent.
 */
package ru.lanrivo.personalcenter.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.util.ArrayList;

import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity.AlarmScene;

import unnamed.Router;

public class AddReminderActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;
    /**
     * Packed key table; decodeString reads consecutive slices of it, so the begin and end indexes
     * used in inject must stay in step with this array's layout.
     */
    private static short[] encodedStrings = {-17649, -17640, -17648, -17644, -17645, -17639, -17640, -17649, -17630, -17639, -17644, -17660, -17630, -17634, -17647, -17644, -17634, -17642, -17630, -17651, -17646, -17650, -17644, -17655, -17644, -17646, -17645, -19323, -19310, -19302, -19298, -19303, -19309, -19310, -19323, -19288, -19326, -19303, -19298, -19325, -19288, -19298, -19324, -19288, -19302, -19302, -19304, -19301, -29768, -29777, -29785, -29789, -29788, -29778, -29777, -29768, -29803, -29789, -29767, -29803, -29781, -29778, -29778, -29803, -29778, -29789, -29773, -22485, -22468, -22476, -22480, -22473, -22467, -22468, -22485, -22522, -22467, -22480, -22496, -18518, -18499, -18507, -18511, -18506, -18500, -18499, -18518, -18553, -18500, -18511, -18527, -18553, -18508, -18511, -18517, -18516};

    /**
     * Builds a string of endIndex - beginIndex chars, each being the table entry at beginIndex +
     * idx XORed with xorValue and cast to char; endIndex must not be below beginIndex or the array
     * size is negative.
     */
    private static String decodeString(int beginIndex, int endIndex, int xorValue) {
        char[] destArray = new char[endIndex - beginIndex];
        for (int idx = 0; idx < endIndex - beginIndex; ++idx) {
            destArray[idx] = (char)(encodedStrings[beginIndex + idx] ^ xorValue);
        }
        return new String(destArray);
    }

    @Override
    public void inject(Object target) {
        // Fetched on every inject call; inject itself never reads it.
        serializationService = Router.getInstance().getService(SerializationService.class);
        AddReminderActivity substitute = (AddReminderActivity)target;
        // Passing the field's own value as the default leaves the field unchanged when the extra
        // is missing, so AddReminderActivity's field initializers act as the fallback.
        substitute.clickPosition = substitute.getIntent().getIntExtra(decodeString(0, 27, -17539), substitute.clickPosition);
        substitute.unitIsMmol = substitute.getIntent().getBooleanExtra(decodeString(27, 48, -19209), substitute.unitIsMmol);
        substitute.isAddDiy = substitute.getIntent().getBooleanExtra(decodeString(48, 67, -29750), substitute.isAddDiy);
        // These two extras have no default, so a missing extra leaves scene and diyList null.
        substitute.scene = (AlarmScene) substitute.getIntent().getParcelableExtra(decodeString(67, 79, -22439));
        // The unchecked cast trusts the sender to put an ArrayList of AlarmScene under this key;
        // any other type fails here with ClassCastException.
        substitute.diyList = (ArrayList<AlarmScene>)substitute.getIntent().getSerializableExtra(decodeString(79, 96, -18472));
    }
}

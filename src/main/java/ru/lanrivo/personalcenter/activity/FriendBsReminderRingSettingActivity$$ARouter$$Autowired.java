/*
 * Copies an int intent extra into FriendBsReminderRingSettingActivity's reminderType when Router
 * injects that activity.
 */
package ru.lanrivo.personalcenter.activity;

import android.content.Intent;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.Router;

public class FriendBsReminderRingSettingActivity$$ARouter$$Autowired implements ISyringe {

	private static short[] d = {-23918, -23905, -23914, -23933};
	private SerializationService serializationService;


	private static String decrypt(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            cs[i] = (char)(d[start + i] ^ key);
        }
        return new String(cs);
    }

	@Override
	public void inject(Object target) {
        // Looks up the serialization service, then reads an int extra under a decoded key. If the
        // extra is absent, the field's current value is kept as the default.
        serializationService = Router.getInstance().getService(SerializationService.class);
		FriendBsReminderRingSettingActivity substitute = (FriendBsReminderRingSettingActivity)target;
        Intent intent = substitute.getIntent();
		substitute.reminderType = intent.getIntExtra(decrypt(0, 4, -23834), substitute.reminderType);

	}
}

/*
 * Fills the router-injected field of LinkCodeInputActivity. inject casts the target, fetches a
 * SerializationService through the router and keeps it in a field, then reads a boolean extra from
 * the activity's intent into bindNewDevice.
 */
package ru.lanrivo.launcher.link;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.Router;

public class LinkCodeInputActivity$$ARouter$$Autowired implements ISyringe {

    private static short[] encodedStrings = {-23237, -23248, -23241, -23235, -23290, -23241, -23236, -23250, -23290, -23235, -23236, -23249, -23248, -23238, -23236};

    // Decodes the slice [start, end) of encodedStrings by XOR with key.
    private static String decrypt(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = Router.getInstance().navigation(SerializationService.class);

        LinkCodeInputActivity substitute = (LinkCodeInputActivity)target;
        // The extra key is decoded from the table on every call. The field's current value is the
        // fallback, so a missing extra leaves bindNewDevice as it was.
        substitute.bindNewDevice = substitute.getIntent().getBooleanExtra(decrypt(0, 15, -23207), substitute.bindNewDevice);

    }
}

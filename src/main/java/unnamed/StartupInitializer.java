package unnamed;

import android.content.Context;

import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnicornAddress;
import com.qiyukf.unicorn.api.YSFOptions;

import ru.lanrivo.common.R;

/**
 * Starts the share SDK and its platforms (SocialSdkInitializer) and configures the embedded
 * customer-service SDK once the user has agreed to the privacy terms
 * (SdkInitTask): the app's options from ServiceHelper.createOptions, the app key and the chat
 * server from the settings (R.string.ysf_app_key, R.string.ysf_link_address). MainActivity then
 * starts it with Unicorn.initSdk().
 */
public final class StartupInitializer {

    private static final StartupInitializer INSTANCE = new StartupInitializer();

    private StartupInitializer() {
    }

    public static StartupInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        new SocialSdkInitializer().initSocialSdk(context);
        YSFOptions options = ServiceHelper.getInstance().createOptions();
        options.unicornAddress = new UnicornAddress();
        options.unicornAddress.linkAddress = context.getString(R.string.ysf_link_address);
        Unicorn.config(context, context.getString(R.string.ysf_app_key), options, null);
    }
}

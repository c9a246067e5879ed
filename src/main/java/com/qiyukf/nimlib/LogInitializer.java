/*
 * Configures SdkLogger with the log cache directory, a mode number and the auto-login flag,
 * choosing mode 3 instead of 4 when the network state is not ready or LogWs is enabled.
 */
package com.qiyukf.nimlib;

import com.qiyukf.nimlib.log.LogWs;
import com.qiyukf.nimlib.log.SdkLogger;
import com.qiyukf.nimlib.settings.NetworkState;
import com.qiyukf.nimlib.cache2.CacheType;
import com.qiyukf.nimlib.cache2.FileCacheManager;

final class LogInitializer {

    public static void applyLogConfig(boolean enable) {
        String cacheLogPath = FileCacheManager.getInstance()
                .getDirPath(CacheType.LOG);

        int logMode = 4;
        if ((!NetworkState.isReady()) || LogWs.isEnable()) {
            logMode = 3;
        }

        boolean autoLogin = SdkState.isAutoLoginFlag();
        SdkLogger.init(enable, cacheLogPath, logMode, autoLogin);
    }
}

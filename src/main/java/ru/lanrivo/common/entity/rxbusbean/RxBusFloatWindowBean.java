package ru.lanrivo.common.entity.rxbusbean;

import androidx.annotation.NonNull;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u000e\n\u0002\b\n\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006R\u001a\u0010\u0002\u001a\u00020\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\nR\u001a\u0010\u0004\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000e\u00a8\u0006\u000f", d2 = {"Lru/lanrivo/common/entity/rxbusbean/RxBusFloatWindowBean;",
        "", "appMode", "", "switchStatus", "", "(ILjava/lang/String;)V", "getAppMode", "()I", "setAppMode", "(I)V",
        "getSwitchStatus", "()Ljava/lang/String;", "setSwitchStatus", "(Ljava/lang/String;)V", "lib-common_release"}, k = 1, mv = {1,
        7, 1}, xi = 48)
public final class RxBusFloatWindowBean {
    private static short[] encodedChars = {4180, 4176, 4174, 4179, 4164, 4175, 4212, 4179, 4166, 4179, 4178, 4180, -11942, -12011, -12029, -12014, -11957, -11943, -11944};

    private int appMode;

    @NonNull
    private String switchStatus;

    // Decodes encodedChars[start, end) by XOR with key.
    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public RxBusFloatWindowBean(int appMode, @NonNull String switchStatus) {
        Intrinsics.checkNotNullParameter(switchStatus, decodeChars(0, 12, 4135));
        this.appMode = appMode;
        this.switchStatus = switchStatus;
    }

    public final int getAppMode() {
        return this.appMode;
    }

    public final void setAppMode(int appMode) {
        this.appMode = appMode;
    }

    @NonNull
    public final String getSwitchStatus() {
        return this.switchStatus;
    }

    public final void setSwitchStatus(@NonNull String switchStatus) {
        Intrinsics.checkNotNullParameter(switchStatus, decodeChars(12, 19, -11930));
        this.switchStatus = switchStatus;
    }
}

package ru.lanrivo.common.entity.rxbusbean;

import androidx.annotation.NonNull;
import ru.lanrivo.common.entity.Device.DeviceEntity;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007", d2 = {"Lru/lanrivo/common/entity/rxbusbean/RxBusDeviceReactivationBean;",
        "", "deviceEntity", "Lru/lanrivo/common/entity/Device/DeviceEntity;",
        "(Lru/lanrivo/common/entity/Device/DeviceEntity;)V", "getDeviceEntity",
        "()Lru/lanrivo/common/entity/Device/DeviceEntity;", "lib-common_release"}, k = 1, mv = {1, 7, 1}, xi = 48)
public final class RxBusDeviceReactivationBean {
    private static short[] encodedChars = {9978, 9979, 9960, 9975, 9981, 9979, 9947, 9968, 9962, 9975, 9962, 9959};

    @NonNull
    private final DeviceEntity deviceEntity;

    // Decodes encodedChars[start, end) by XOR with key.
    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public RxBusDeviceReactivationBean(@NonNull DeviceEntity deviceEntity) {
        Intrinsics.checkNotNullParameter(deviceEntity, decodeChars(0, 12, 9886));
        this.deviceEntity = deviceEntity;
    }

    @NonNull
    public final DeviceEntity getDeviceEntity() {
        return this.deviceEntity;
    }
}

// Stand-in for the Nordic Android scanner compat library: ScanFilter (device name, address and
// service UUID are the parts matched; the others are kept as given).
package no.chuangan.android.support.v18.scanner;

import android.os.ParcelUuid;

public final class ScanFilter {
    final String deviceName;
    final String deviceAddress;
    final ParcelUuid serviceUuid;

    public ScanFilter(String deviceName, String deviceAddress, ParcelUuid uuid, ParcelUuid uuidMask,
                      ParcelUuid serviceDataUuid, byte[] serviceData, byte[] serviceDataMask,
                      int manufacturerId, byte[] manufacturerData, byte[] manufacturerDataMask,
                      ParcelUuid solicitationUuid) {
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
        this.serviceUuid = uuid;
    }

    android.bluetooth.le.ScanFilter toPlatform() {
        android.bluetooth.le.ScanFilter.Builder builder = new android.bluetooth.le.ScanFilter.Builder();
        if (deviceName != null) builder.setDeviceName(deviceName);
        if (deviceAddress != null) builder.setDeviceAddress(deviceAddress);
        if (serviceUuid != null) builder.setServiceUuid(serviceUuid);
        return builder.build();
    }
}

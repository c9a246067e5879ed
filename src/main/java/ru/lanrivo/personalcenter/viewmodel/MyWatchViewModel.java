/*
 * Queries the watches bonded to this phone through the Wear Engine device client and posts the
 * resulting list to bondedDevices for the screen to observe. Unlike the other view models, it
 * extends the raw BaseViewModel type and uses no model.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import android.content.Context;
import androidx.annotation.NonNull;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.wearengine.HiWear;
import com.huawei.wearengine.device.Device;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.base.BaseViewModel;

import unnamed.MutableEvent;

public class MyWatchViewModel extends BaseViewModel {

    public MutableEvent<List<Device>> bondedDevices = new MutableEvent<>();

    public MyWatchViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The context is handed to HiWear.getDeviceClient. The task returns at once and the result
     * arrives later through the listeners, so bondedDevices has no new value right after this
     * method returns.
     */
    public void loadBondedDevices(Context context) {
        // The list is posted on success. On failure an empty list is posted, so observers still get
        // an event when the query fails.
        HiWear.getDeviceClient(context).getBondedDevices()
                .addOnSuccessListener(new OnSuccessListener<List<Device>>() {
                    @Override
                    public void onSuccess(List<Device> deviceList) {
                       bondedDevices.setValue(deviceList);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        bondedDevices.setValue(new ArrayList<Device>());
                    }
                });
    }
}

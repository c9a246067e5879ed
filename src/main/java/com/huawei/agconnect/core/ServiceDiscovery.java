package com.huawei.agconnect.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The manifest component whose metadata names the service registrars (RegistrarLoader reads it);
 * it is never bound.
 */
public class ServiceDiscovery extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

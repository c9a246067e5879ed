package com.huawei.agconnect.core;

import android.content.Context;

import java.util.List;

/** A component that names the services it offers; RegistrarLoader finds it by the manifest's metadata. */
public interface ServiceRegistrar {

    void initialize(Context context);

    List<Service> getServices(Context context);
}

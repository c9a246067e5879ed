/*
 * Keeps registered services in a concurrent map keyed by each service's unique id. register
 * inserts a service only if its id is not already present, then activates it; unregister removes
 * it and deactivates it; findServiceById scans the map for a matching id string. Log and exception
 * texts are assembled at run time from slices of an XOR-encoded table through decode. onStart does
 * nothing here, and the listener is stored but never read in this class.
 */
package com.qiyukf.android.extension.servicekeeper.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.qiyukf.android.extension.util.SdkConfig;
import com.qiyukf.android.extension.log.ErrorLog;
import com.qiyukf.android.extension.servicekeeper.dispatcher.ServiceDispatcher;
import com.qiyukf.android.extension.servicekeeper.exception.ServiceException;
import com.qiyukf.android.extension.servicekeeper.service.Service2;
import com.qiyukf.android.extension.servicekeeper.spec.ServiceKeeperSpec;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>基础的服务管理者</p>
 */
public abstract class BaseServiceManager<ServiceUniqueId extends ServiceKeeperSpec, ServiceTick extends Service2> implements
        ServiceManager<ServiceUniqueId, ServiceTick> {

    /**
     * XOR-encoded character table. Callers pass decode a slice [start, end) and a key; the slices
     * used here are 0–1, 1–35, 35–46, 46–88, 88–102, 102–152 and 152–163.
     */
    private static short[] encodedStrings = {4406, 3992, 4072, 4072, 4072, 4091, 4069, 4023, 4000, 4002, 4012, 4022,
            4017, 4000, 4023, 4073, 4069, 4022, 4000, 4023, 4019, 4012, 4006, 4000, 4069, 4016, 4011, 4012, 4020, 4016,
            4000, 3980, 4001, 4095, 4069, 5845, 5849, 5770, 5788, 5771, 5775, 5776, 5786, 5788, 5827, 5849, 1657, 1633,
            1622, 1622, 1611, 1622, 1566, 1540, 1632, 1617, 1620, 1608, 1613, 1607, 1605, 1616, 1601, 1540, 1623, 1601,
            1622, 1618, 1613, 1607, 1601, 1623, 1540, 1617, 1610, 1613, 1621, 1617, 1601, 1645, 1600, 1540, 1610, 1605,
            1609, 1601, 1600, 1540, 7383, 7299, 7320, 7383, 7301, 7314, 7312, 7326, 7300, 7299, 7314, 7301, 7383, 7382,
            9037, 9029, 9075, 9060, 9056, 9087, 9077, 9075, 9053, 9075, 9075, 9062, 9075, 9060, 9035, 9019, 9019, 9019,
            9000, 9014, 9059, 9080, 9060, 9075, 9073, 9087, 9061, 9058, 9075, 9060, 9018, 9014, 9061, 9075, 9060, 9056,
            9087, 9077, 9075, 9014, 9059, 9080, 9087, 9063, 9059, 9075, 9055, 9074, 9004, 9014, 9391, 9379, 9456, 9446,
            9457, 9461, 9450, 9440, 9446, 9401, 9379};

    /**
     * Lookups depend on the id type's equals and hashCode. The map is public, so code outside
     * register and unregister can change it without activate or deactivate being called.
     */
    public ConcurrentHashMap<ServiceUniqueId, ServiceTick> services = new ConcurrentHashMap<>();

    public ServiceDispatcher listener;

    /**
     * 解码内置的字符串
     */
    private static String decode(int start, int end, int key) {
        // The result has end - start characters; for example, decode(0, 1, 4461) returns one char
        // equal to encodedStrings[0] XOR 4461.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // The XOR is done in int and cast back to char, so only the low 16 bits are kept.
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Empty hook; IpcServiceManager overrides it and calls super first.
     */
    @Override
    public void onStart() {

    }

    /**
     * 用于设置对应的数据回调
     */
    @Override
    public final void setListener(@NonNull ServiceDispatcher listener) {
        // A later call replaces the earlier listener.
        this.listener = listener;
    }

    /**
     * 提供服务
     */
    @Override
    public ServiceTick register(@NonNull ServiceTick service)
            throws ServiceException {
        // Unchecked cast; the key is taken from the service itself, so the id must be stable while
        // the service is registered.
        final ServiceUniqueId id = (ServiceUniqueId) service.getUniqueId();
        // putIfAbsent is atomic: it returns the existing service or null. When two threads
        // register the same id, only one insert succeeds.
        final ServiceTick self = services.putIfAbsent(id, service);
        final String prefix = decode(0, 1, 4461);

        if (self != null) {
            // On a duplicate id the earlier service stays mapped and active, and the new service
            // is neither stored nor activated.
            throw new ServiceException(prefix + getClass()
                    .getSimpleName() + decode(46, 88, 1572) + id + decode(88, 102, 7415));
        } else {

            // The check avoids building the message when logging is off.
            if (ErrorLog.isEnabled()) {

                ErrorLog.log(prefix + getClass().getSimpleName() + decode(1, 35, 4037) + id + decode(35, 46, 5881)
                        + service.getClass().getSimpleName());
            }
            // The service is already in the map when activate runs, so a concurrent
            // findServiceById can return it before it is active.
            service.activate();

            return service;
        }
    }

    @Nullable
    public final ServiceTick findServiceById(@NonNull String id) {
        // This is a linear scan comparing each key's getId() string. Map order is unspecified, so
        // if two ids share a string, either service may be returned.
        for (Map.Entry<ServiceUniqueId, ServiceTick> entry : services.entrySet()) {
            if (SdkConfig.isEqual(entry.getKey().getId(), id))
                return entry.getValue();
        }

        return null;
    }

    /**
     * 取消提供指定唯一id的服务
     */
    @Override
    public final ServiceTick unregister(@NonNull ServiceTick service) {
        // Removal goes by id equality, so any service carrying an equal id removes the mapped
        // instance, not just the same object.
        final ServiceUniqueId id = (ServiceUniqueId) service.getUniqueId();
        ServiceTick self = services.remove(id);
        // Only a service that was actually mapped is deactivated. An unknown id returns null and
        // changes nothing.
        if (self != null) {
            self.deactivate();
            if (ErrorLog.isEnabled())
                ErrorLog.log(decode(102, 152, 8982) + id + decode(152, 163, 9347) + self.getClass()
                        .getSimpleName());

        }
        return self;
    }

    /**
     * 取消全部服务
     */
    @Override
    public void clearServices() {
        // Entries are dropped without deactivate being called on them, unlike in unregister.
        services.clear();
    }
}

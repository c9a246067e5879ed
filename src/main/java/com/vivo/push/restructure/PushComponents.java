/*
 * Central holder for the push components: one shared instance, filled once by init, then read
 * through its getters. The first non-null context passed to init fixes every component, and later
 * calls change nothing. Before init succeeds, every getter returns null. The settings store is
 * built first because both the stat reporter and the push client take it as input.
 */
package com.vivo.push.restructure;

import android.content.Context;

import com.vivo.push.PushClient;
import com.vivo.push.PushClientImpl;
import com.vivo.push.channel.SettingsReader;
import com.vivo.push.restructure.callback.AccountProvider;
import com.vivo.push.restructure.callback.MessageSource;
import com.vivo.push.restructure.callback.PushRegistryImpl;
import com.vivo.push.restructure.callback.ServicePackageScanner;
import com.vivo.push.restructure.chain.step.ChainBuilder;
import com.vivo.push.restructure.net.NetFactory;
import com.vivo.push.restructure.net.PushStatReporter;
import com.vivo.push.util.DeviceContext;

/**
 *  各类组件的工厂
 *
 */
public final class PushComponents {

    private Context mContext;

    private AccountProvider mSettingsStore;

    private NetFactory mNetFactory;

    private ChainBuilder mTaskFactory;

    private MessageSource mMessageSource;

    private SettingsReader mPushChannel;

    private PushClient mPushClient;

    private PushComponents() {
    }

    /**
     * 单例的持有对象
     */
    public static final class InstanceHolder {
        /**
         * Created when InstanceHolder is first touched, so the JVM's class initialisation gives
         * one instance without extra locking.
         */
        public static PushComponents instance = new PushComponents();
    }

    /**
     * 单例
     */
    public static PushComponents getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 初始化读取
     *
     * @param context 用户上下文
     */
    public synchronized void init(Context context) {
        // A null context is ignored and leaves the holder uninitialised, so later calls can still
        // set it up.
        if (context == null) {
            return;
        }
        // mContext doubles as the initialised flag: once set, repeated init calls return without
        // rebuilding anything.
        if (mContext == null) {
            mContext = context;
            DeviceContext deviceContext = new DeviceContext(context);
            mSettingsStore = new PushRegistryImpl(deviceContext);
            mNetFactory = new PushStatReporter((PushRegistryImpl) mSettingsStore);
            mTaskFactory = new ChainBuilder();
            mMessageSource = new ServicePackageScanner();
            mPushChannel = new SettingsReader(context);
            // getSettingsStore is synchronized on this same object; the call works here because
            // the lock init already holds is reentrant.
            mPushClient = new PushClientImpl(mPushChannel, getSettingsStore());
        }
    }

    public synchronized Context getContext() {
        return mContext;
    }

    /**
     * Not synchronized, unlike getContext and getSettingsStore, so it reads the field without
     * taking the lock that init holds.
     */
    public NetFactory getNetFactory() {
        return mNetFactory;
    }

    public ChainBuilder getTaskFactory() {
        return mTaskFactory;
    }

    public synchronized AccountProvider getSettingsStore() {
        return mSettingsStore;
    }

    public MessageSource getMessageSource() {
        return mMessageSource;
    }

    public SettingsReader getPushChannel() {
        return mPushChannel;
    }

    public PushClient getPushClient() {
        return mPushClient;
    }
}

package com.cyvenor.newbee.bcal;

import android.app.Application;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * The registry of BCAL services: implementation classes are registered under keys, and the first
 * getService of a key creates its one instance through the no-arg constructor.
 */
public final class NewBeeBCALContext {

    private static final NewBeeBCALContext sIns = new NewBeeBCALContext();

    private final Map<String, Class<? extends INewBeeBCALService>> mClasses = new HashMap<>();
    private final Map<String, INewBeeBCALService> mServices = new HashMap<>();
    private Application mApp;

    private NewBeeBCALContext() {
    }

    public static NewBeeBCALContext getIns() {
        return sIns;
    }

    public synchronized void init(Application app) {
        mApp = app;
    }

    public synchronized Application getApp() {
        return mApp;
    }

    /** Registers impl under key; a later registration of the key replaces it. */
    public synchronized void register(String key, Class<? extends INewBeeBCALService> impl) {
        mClasses.put(key, impl);
        mServices.remove(key);
    }

    /** The one instance registered under key, or null when nothing is (or it cannot be created). */
    @Nullable
    public synchronized INewBeeBCALService getService(String key) {
        INewBeeBCALService service = mServices.get(key);
        if (service != null) {
            return service;
        }
        Class<? extends INewBeeBCALService> impl = mClasses.get(key);
        if (impl == null) {
            return null;
        }
        try {
            service = impl.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
            return null;
        }
        mServices.put(key, service);
        return service;
    }
}

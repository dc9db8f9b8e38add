package com.cyvenor.newbee.vm;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

/**
 * View models shared by the whole process: get() returns the same instance to every screen, and
 * it can be called before any activity exists (the splash preloads the feed through it).
 */
public class NBShareViewModelProvider {
    private static final ViewModelStore sStore = new ViewModelStore();
    private static final ViewModelProvider sProvider =
            new ViewModelProvider(sStore, new ViewModelProvider.NewInstanceFactory());

    private NBShareViewModelProvider() {
    }

    @NonNull
    public static <T extends ViewModel> T get(@NonNull Class<T> modelClass) {
        synchronized (sStore) {
            return sProvider.get(modelClass);
        }
    }
}

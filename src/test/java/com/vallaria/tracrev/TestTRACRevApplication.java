/*
 * Prepares the JVM before the app's own onCreate runs: it installs the key store provider and sets
 * the VM name that Retrofit reads.
 */
package com.vallaria.tracrev;

import keystore.AndroidKeyStoreProvider;

/**
 * The host's part of the start under Robolectric, which takes this class for the manifest's
 * Application by its name: the device's key store, and Retrofit answering on the main thread as it
 * does on a device (it asks the VM's name), before the app starts.
 */
public class TestTRACRevApplication extends TRACRevApplication {

    @Override
    public void onCreate() {
        AndroidKeyStoreProvider.install();
        System.setProperty("java.vm.name", "Dalvik");
        super.onCreate();
    }
}

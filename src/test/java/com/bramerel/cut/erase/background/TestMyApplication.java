/*
 * Sets up two process-wide conditions in a static initialiser that runs once, when the application
 * class is first loaded.
 */
package com.bramerel.cut.erase.background;

import server.ContentServer;

/**
 * The host's part of the start and the tests: Robolectric creates this in place of MyApplication
 * (its "Test" + application name rule). Before the app runs, Retrofit picks its Android platform, as on a
 * device, so its callbacks arrive on the main thread (it looks for the "Dalvik" VM only while its
 * Platform class initialises), and the content-server stand-in is serving.
 */
public class TestMyApplication extends MyApplication {
    static {
        String vm = System.getProperty("java.vm.name");
        // The previous value is kept and put back in finally, so only Platform's class
        // initialisation sees "Dalvik".
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Class.forName with initialise set to true makes Platform choose its platform now,
            // while the property reads Dalvik.
            Class.forName("retrofit2.Platform", true, TestMyApplication.class.getClassLoader());
            ContentServer.start();
        } catch (Exception e) {
            // Any failure becomes an unchecked exception, so the class fails to initialise and no
            // test runs against a half-prepared host.
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}

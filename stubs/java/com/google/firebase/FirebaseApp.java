package com.google.firebase;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase's app registry: named apps holding the application context; making one
 * again under a name replaces it. FirebaseInitProvider makes the default one.
 */
public class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";
    private static final Map<String, FirebaseApp> APPS = new HashMap<>();

    private final Context applicationContext;
    private final String name;

    private FirebaseApp(Context applicationContext, String name) {
        this.applicationContext = applicationContext;
        this.name = name;
    }

    public static FirebaseApp initializeApp(Context context) {
        return initializeApp(context, DEFAULT_APP_NAME);
    }

    public static FirebaseApp initializeApp(Context context, String name) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        FirebaseApp firebaseApp = new FirebaseApp(app, name);
        synchronized (APPS) {
            // Replaces an app already under the name; Firebase throws IllegalStateException for a
            // name already in use.
            APPS.put(name, firebaseApp);
        }
        return firebaseApp;
    }

    public static FirebaseApp getInstance() {
        return getInstance(DEFAULT_APP_NAME);
    }

    public static FirebaseApp getInstance(String name) {
        synchronized (APPS) {
            FirebaseApp app = APPS.get(name);
            if (app == null) {
                throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
            }
            return app;
        }
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getName() {
        return name;
    }
}

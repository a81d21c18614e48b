package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * Stand-in for Firebase Remote Config, a service that is not rebuilt here: values are the
 * in-app defaults read from an XML resource, and a fetch finds nothing new.
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final FirebaseApp app;
    private final Map<String, String> defaults = new HashMap<>();

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Task.forResult(null);
    }

    /**
     * Parses the XML on the calling thread and returns a task that is already finished, whereas
     * Firebase's setDefaultsAsync completes its task later, off the caller's thread.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        try (XmlResourceParser parser = app.getApplicationContext().getResources().getXml(resourceId)) {
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getName().equals("key")) {
                    key = parser.nextText();
                } else if (event == XmlPullParser.START_TAG && parser.getName().equals("value")) {
                    value = parser.nextText();
                } else if (event == XmlPullParser.END_TAG && parser.getName().equals("entry")) {
                    defaults.put(key, value);
                }
            }
            return Task.forResult(null);
        } catch (Exception e) {
            return Task.forException(e);
        }
    }

    public String getString(String key) {
        String value = defaults.get(key);
        return value == null ? "" : value;
    }

    public Task<Boolean> fetchAndActivate() {
        return Task.forResult(false);
    }
}

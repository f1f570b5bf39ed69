/*
 * Wraps one named SharedPreferences file per open call, all from the application context set by
 * init. Plain values go straight through with fixed defaults; entities are serialized with
 * ObjectOutputStream, Base64-encoded and kept as strings, and getEntity reverses both steps.
 */
package com.prirara.lib_commom.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences by name. Entities are stored Java-serialized (Base64 text), so they come back
 * as the class they were stored as.
 */
public class SharedPrefUtil {

    private static Context sContext;

    private final SharedPreferences mPrefs;

    private SharedPrefUtil(SharedPreferences prefs) {
        mPrefs = prefs;
    }

    public static void init(Context context) {
        // init must run before the first open; the application context outlives any screen passed
        // in.
        sContext = context.getApplicationContext();
    }

    public static SharedPrefUtil open(String name) {
        // A new wrapper on each call; Android keeps one SharedPreferences per name, so wrappers of
        // the same name see each other's writes.
        return new SharedPrefUtil(sContext.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    /** Null when the key is not stored. */
    public String getString(String key) {
        return mPrefs.getString(key, null);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        mPrefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return mPrefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return mPrefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    public void remove(String key) {
        mPrefs.edit().remove(key).apply();
    }

    /** The stored object, or null when none is stored or it cannot be read back. */
    public Object getEntity(String key) {
        String text = mPrefs.getString(key, null);
        if (text == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(
                new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            return null;
        }
    }

    /** The object and everything it holds must be Serializable. */
    public void putEntity(String key, Object value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The stream is closed before toByteArray is read, which flushes its last bytes.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            // An object that is not Serializable fails here with NotSerializableException, and
            // nothing is stored.
            throw new IllegalArgumentException("cannot store " + key + ": " + e, e);
        }
        putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
    }
}

/*
 * Wraps one SharedPreferences file with typed reads and writes and a migration hook. The
 * constructor opens the file, reads its version and calls migrate before returning, so migration
 * is done before the new store is used.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import prefs.exceptions.StoreException;
import prefs.storage.ContextHolder;

/**
 * A versioned key-value store in the SharedPreferences file of the given name. When the stored
 * version is older than VERSION (a new store is version 0), migrate(stored, VERSION) runs once, as
 * the store is made; the subclass records the new version there.
 */
public abstract class BaseStore {
    /** The version of the stored keys that migrate brings older stores up to. */
    public static final int VERSION = 3;

    public final ContextHolder storage;

    protected BaseStore(Context context, String name) {
        storage = new ContextHolder(context, name);
        int version = storage.getVersion();
        if (version < VERSION) {
            // This runs inside the base constructor, before the subclass's own fields are
            // assigned, so migrate can rely only on storage and static state. Example: a stored 1
            // calls migrate(1, 3); a stored 3 or higher calls nothing.
            migrate(version, VERSION);
        }
    }

    protected abstract void migrate(int oldVersion, int newVersion);

    /** The stored string; a key never written throws StoreException. */
    public final String getString(String key) throws StoreException {
        if (!storage.preferences.contains(key)) {
            throw new StoreException(key);
        }
        // A key that holds another type makes getString throw ClassCastException.
        return storage.preferences.getString(key, null);
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        return storage.preferences.getBoolean(key, defaultValue);
    }

    public final int getInt(String key, int defaultValue) {
        return storage.preferences.getInt(key, defaultValue);
    }

    public final long getLong(String key, long defaultValue) {
        return storage.preferences.getLong(key, defaultValue);
    }

    public final void putString(String key, String value) {
        edit().putString(key, value).apply();
    }

    public final void putBoolean(String key, boolean value) {
        edit().putBoolean(key, value).apply();
    }

    /**
     * Value comes before key here and in putLong, unlike putString and putBoolean.
     */
    public final void putInt(int value, String key) {
        edit().putInt(key, value).apply();
    }

    public final void putLong(long value, String key) {
        edit().putLong(key, value).apply();
    }

    /**
     * Each put applies its own editor. The value is visible in memory at once and written to disk
     * later, and it is not atomic with other puts.
     */
    private SharedPreferences.Editor edit() {
        return storage.preferences.edit();
    }
}

/*
 * Opens the named preferences file, private to the app, and reads or writes the store's version
 * number in it.
 */
package prefs.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The context a store was made with and its SharedPreferences file; the store's version is kept in
 * the same file under its own key.
 */
public final class ContextHolder {
    /**
     * This key shares the file with the store's own keys, so a store must not write it itself.
     */
    private static final String VERSION_KEY = "prefs.version";

    public final Context context;
    public final SharedPreferences preferences;

    public ContextHolder(Context context, String name) {
        this.context = context;
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getVersion() {
        // A file without the key reads as 0, the version of a new store.
        return preferences.getInt(VERSION_KEY, 0);
    }

    public void setVersion(int version) {
        preferences.edit().putInt(VERSION_KEY, version).apply();
    }
}

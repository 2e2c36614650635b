/*
 * Wraps the app's private SharedPreferences file to save and read one int, the last ringtone,
 * which reads as 0 if it was never saved.
 */
package com.zendedor.music_rai.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Accès aux SharedPreferences de l'application
 */

public class Setting_preference {

    Context _context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    int PRIVATE_MODE = Context.MODE_PRIVATE;
    private static final String PREF_NAME = "com.zendedor.music_rai";
    private static final String LAST_RINGTONE = "last_ringtone";

    public Setting_preference(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One editor is created here and reused for every update.
        editor = pref.edit();
    }

    public void updateLastRingtone(int lastRingtone) {
        editor.putInt(LAST_RINGTONE, lastRingtone);

        // commit writes synchronously, and its success result is ignored.
        editor.commit();
    }

    public int getLastRingtone() {
        // Returns 0 when no value has been saved yet.
        return pref.getInt(LAST_RINGTONE, 0);
    }
}

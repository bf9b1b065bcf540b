/*
 * Persists a PDF viewer's last page and zoom in a private SharedPreferences file named from a
 * fixed prefix plus the caller's tag, so each tag keeps its own pair.
 */
package com.talnotec.csc;

import android.content.Context;
import android.content.SharedPreferences;

public class PdfPreferences {
    private static final String PREFS_NAME = "PdfPreferences";
    private SharedPreferences sharedPreferences;

    public PdfPreferences(Context context, String fragmentTag) {
        sharedPreferences = context.getSharedPreferences(PREFS_NAME + fragmentTag, Context.MODE_PRIVATE);
    }

    /**
     * Returns 0 when nothing has been saved; getZoom likewise falls back to 1.0.
     */
    public int getPage() {
        return sharedPreferences.getInt("page", 0);
    }

    public float getZoom() {
        return sharedPreferences.getFloat("zoom", 1.0f);
    }

    /**
     * Both values go through one editor and one apply(), so they are committed together.
     */
    public void savePageAndZoom(int page, float zoom) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("page", page);
        editor.putFloat("zoom", zoom);
        editor.apply();
    }
}

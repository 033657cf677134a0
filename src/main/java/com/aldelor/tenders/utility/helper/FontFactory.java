/*
 * Loads typefaces from the app's asset fonts once, in the constructor, and hands them out through
 * getters that only return the stored references.
 */
package com.aldelor.tenders.utility.helper;

import android.content.Context;
import android.graphics.Typeface;

public class FontFactory {

    Typeface thin;
    Typeface medium;
    Typeface bold;
    Typeface light;
    Typeface regular;


    final String PROXIMA_THIN_MEDIUM=      "fonts/ProximaNovaAltThin.otf";
    final String PROXIMA_THIN_BOLD=        "fonts/ProximaNovaBold.otf";
    final String PROXIMA_REGULAR=        "fonts/ProximaNovaRegular.ttf";




    public FontFactory(Context context) {

        // Each call reads an asset file by path, so a name that matches no asset under fonts fails
        // here, at construction.
        thin = Typeface.createFromAsset(context.getAssets(), PROXIMA_THIN_MEDIUM);
        bold = Typeface.createFromAsset(context.getAssets(), PROXIMA_THIN_BOLD);
        regular = Typeface.createFromAsset(context.getAssets(), PROXIMA_REGULAR);
    }

    public Typeface getMedium() {
        return medium;
    }

    public Typeface getBold() {
        return bold;
    }

    public Typeface getLight() {
        return light;
    }

    public Typeface getRegular() {
        return regular;
    }

    public Typeface getThin() {
        return thin;
    }
}

package ir.nortatix.ideativity.utility;

import android.content.Context;
import android.graphics.Typeface;

import com.aldelor.tenders.utility.LogApp;

import java.lang.reflect.Field;

/**
 * Puts a font from assets in place of one of Typeface's static defaults, so views that use that
 * default draw with it.
 */
public class TypefaceUtil {

    /**
     * defaultFontNameToOverride names a static field of Typeface, e.g. "SERIF". Where the runtime
     * refuses to write that final field, the default stays as it was and the failure is logged.
     */
    public static void overrideFont(Context context, String defaultFontNameToOverride, String customFontFileNameInAssets) {
        try {
            Typeface customFontTypeface = Typeface.createFromAsset(context.getAssets(), customFontFileNameInAssets);
            Field defaultFontTypefaceField = Typeface.class.getDeclaredField(defaultFontNameToOverride);
            defaultFontTypefaceField.setAccessible(true);
            defaultFontTypefaceField.set(null, customFontTypeface);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            LogApp.e("TypefaceUtil", "Can not set custom font " + customFontFileNameInAssets + " instead of " + defaultFontNameToOverride, e);
        }
    }
}

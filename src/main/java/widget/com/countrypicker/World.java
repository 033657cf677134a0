package widget.com.countrypicker;

import android.content.Context;
import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Flag drawables of the countries and continents listed in assets/countries.csv. Each line is
 * "id,iso2,name": id is the CountryConstants id, and the flag is drawable flag_<iso2>. A line with
 * no id and no iso2 is a continent, whose flag is flag_continent_<name>. In both names every
 * character other than a-z and 0-9 becomes '_'. Where an id or a name is listed twice, the first
 * line wins.
 */
public class World {

    private static final Map<Integer, Integer> flagsById = new HashMap<>();
    private static final Map<String, Integer> flagsByName = new HashMap<>();

    /**
     * Reads the table once; later calls do nothing.
     */
    public static synchronized void init(Context context) {
        if (!flagsByName.isEmpty()) {
            return;
        }
        Resources resources = context.getResources();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("countries.csv"), StandardCharsets.UTF_8))) {
            reader.readLine();
            String line;
            while ((line = reader.readLine()) != null) {
                String[] columns = line.split(",", 3);
                String drawable = columns[1].isEmpty() ? "flag_continent_" + resourceName(columns[2]) : "flag_" + resourceName(columns[1]);
                int flag = resources.getIdentifier(drawable, "drawable", context.getPackageName());
                if (!columns[0].isEmpty()) {
                    flagsById.putIfAbsent(Integer.valueOf(columns[0]), flag);
                }
                flagsByName.putIfAbsent(columns[2].toLowerCase(Locale.ROOT), flag);
            }
        } catch (IOException e) {
            throw new IllegalStateException("assets/countries.csv can not be read", e);
        }
    }

    private static String resourceName(String text) {
        return text.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "_");
    }

    /**
     * Drawable id of the flag for a CountryConstants id; 0 when the id is not listed.
     */
    public static int getFlagOf(int code) {
        Integer flag = flagsById.get(code);
        return flag != null ? flag : 0;
    }

    /**
     * Drawable id of the flag for a country or continent name, any letter case; 0 when the name
     * is null or not listed.
     */
    public static int getFlagOf(String name) {
        Integer flag = name != null ? flagsByName.get(name.toLowerCase(Locale.ROOT)) : null;
        return flag != null ? flag : 0;
    }
}

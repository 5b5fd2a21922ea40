/*
 * Static maps list each group's tunes as numbered XML resources. getTitles turns a group index
 * into the titles of its tunes in number order, and getTuneNumber finds a title's number in
 * allTunes. title reads a resource's title once and caches it per resource id.
 */
package engine;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.velvebex.classicalrealpiano.R;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The tunes of each group of Piano_Song_Keyboard_Activity.instrumentGroups, each map from the tune's
 * 1-based number in its group to its XML resource; Favorites are numbers of allTunes.
 */
public class TuneRepository {
    public static TuneRepository instance;
    public static Map<Integer, Integer> allTunes = tunes(R.xml.tune_ode_to_joy, R.xml.tune_fur_elise,
            R.xml.tune_twinkle_twinkle, R.xml.tune_mary_had_a_little_lamb, R.xml.tune_frere_jacques,
            R.xml.tune_house_of_the_rising_sun, R.xml.tune_jana_gana_mana, R.xml.tune_mountain_king);
    public static Map<Integer, Integer> rockRiffTunes = tunes(R.xml.tune_house_of_the_rising_sun);
    public static Map<Integer, Integer> hindiTunes = tunes(R.xml.tune_jana_gana_mana);
    public static Map<Integer, Integer> movieTunes = tunes(R.xml.tune_mountain_king);
    public static Map<Integer, Integer> classicalTunes = tunes(R.xml.tune_ode_to_joy, R.xml.tune_fur_elise);
    public static Map<Integer, Integer> newTunes = tunes(R.xml.tune_frere_jacques);
    public static Map<Integer, Integer> kidsTunes = tunes(R.xml.tune_twinkle_twinkle,
            R.xml.tune_mary_had_a_little_lamb, R.xml.tune_frere_jacques);
    /**
     * Numbers into allTunes: 1, 3 and 5 are the ode to joy, twinkle twinkle and frere jacques
     * resources.
     */
    static final int[] FAVORITES = {1, 3, 5};
    public final Context context;
    final Map<Integer, String> titles = new HashMap<>();

    public TuneRepository(Context context) {
        this.context = context.getApplicationContext();
    }

    static Map<Integer, Integer> tunes(int... resIds) {
        // A TreeMap keeps the keys sorted, so values() walks the tunes in number order.
        Map<Integer, Integer> map = new TreeMap<>();
        for (int i = 0; i < resIds.length; i++) {
            map.put(i + 1, resIds[i]);
        }
        return map;
    }

    public String[] getTitles(int groupIdx) {
        ArrayList<String> list = new ArrayList<>();
        if (groupIdx == 1) {
            for (int number : FAVORITES) list.add(title(allTunes.get(number)));
        } else {
            // Index 1 is null because Favorites are handled above; groupIdx must be between 0 and
            // 7.
            Map<Integer, Integer>[] groups = new Map[]{allTunes, null, rockRiffTunes, hindiTunes, movieTunes,
                    classicalTunes, newTunes, kidsTunes};
            for (int resId : groups[groupIdx].values()) list.add(title(resId));
        }
        return list.toArray(new String[0]);
    }

    /**
     * A linear search, so a title shared by several resources gives the lowest number; the result
     * is the boxed number, or null when no tune has that title.
     */
    public Object getTuneNumber(String title) {
        for (Map.Entry<Integer, Integer> entry : allTunes.entrySet()) {
            if (title(entry.getValue()).equals(title)) return entry.getKey();
        }
        return null;
    }

    // The title attribute of the resource's tune tag.
    synchronized String title(int resId) {
        String title = titles.get(resId);
        if (title == null) {
            title = "";
            try (XmlResourceParser parser = context.getResources().getXml(resId)) {
                for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG && "tune".equals(parser.getName())) {
                        title = parser.getAttributeValue(null, "title");
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A failed parse or one with no tune tag caches the empty title, so that resource is
            // never parsed again.
            titles.put(resId, title);
        }
        return title;
    }
}

/*
 * Holds preference keys, fixed UI strings and the shared array of symbol drawables that
 * shuffelItems reorders in place.
 */
package com.peldafen.v5.lucky.dragon999.slots.utils;

import com.peldafen.v5.lucky.dragon999.slots.R;

import java.util.LinkedHashSet;
import java.util.Set;

public class Constants {
    public static final String MAX = "max";
    public static final String BET = "bet";
    public static final String NAME = "name";
    public static final String CREDITS = "credits";
    public static final String WINNINGS = "winnings";
    public static final String HIGHSCORE = "highScore";
    public static final String ID = "id";
    public static final String APP_COUNT = "count";
    public static final String INTERNET = "No Internet Connection Found";
    public static final String NUMBER_FORMAT = "#,##,###";

    public static final CharSequence PLEASE_WAIT = "Please Wait...";

    public static final String RATE_APP = "Would you like to rate our app?";

    public static int[] items = new int[] { R.drawable.char_1, R.drawable.char_2, R.drawable.char_3, R.drawable.char_5,
            R.drawable.char_6, R.drawable.char_4 };

    /**
     * Swaps the slot at the count of distinct picks with a random slot until every index has been
     * picked at least once, so the number of swaps varies. For example, picking 4 swaps items[0]
     * and items[4]; picking 4 again swaps items[1] and items[4] without growing the set. The
     * static array itself changes.
     */
    public static void shuffelItems() {
        java.util.Random rnd = new java.util.Random();
        Set<Integer> generated = new LinkedHashSet<Integer>();
        while (generated.size() < items.length) {
            Integer next = rnd.nextInt(items.length);
            int tmp = items[next];
            items[next] = items[generated.size()];
            items[generated.size()] = tmp;
            generated.add(next);
        }
    }
}

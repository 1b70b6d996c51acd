/*
 * Wraps the Utils preferences in static methods for credits, winnings, bet, high score, the max
 * flag, app count, name and id. Every accessor dereferences mUtils, so init must be called first.
 */
package com.peldafen.v5.lucky.dragon999.slots.utils;

import android.app.Activity;
import android.widget.TextView;

@SuppressWarnings("javadoc")
public class Session {
    private static Utils mUtils;
    
    public static void init(Activity activity) {
        mUtils = new Utils(activity);
    }

    public static void setCredits(int credits) {
        mUtils.setPreference(Constants.CREDITS, credits);
    }

    public static int getCredits() {
        return mUtils.getPreference(Constants.CREDITS, 0);
    }

    public static void setWinnings(int winnings) {
        mUtils.setPreference(Constants.WINNINGS, winnings);
    }

    public static int getWinnings() {
        return mUtils.getPreference(Constants.WINNINGS, 0);
    }

    public static void setBet(int bet) {
        mUtils.setPreference(Constants.BET, bet);
    }

    public static int getBet() {
        // A stored or missing value of 0 is read as 1.
        int bet = mUtils.getPreference(Constants.BET, 0);
        if (bet == 0) {
            bet = 1;
        }
        return bet;
    }

    public static void setHighScore(int highScore) {
        mUtils.setPreference(Constants.HIGHSCORE, highScore);
    }

    public static int getHighScore() {
        return mUtils.getPreference(Constants.HIGHSCORE, 0);
    }

    public static void setMax(boolean max) {
        mUtils.setPreference(Constants.MAX, max);
    }

    public static boolean isMax() {
        return mUtils.getPreference(Constants.MAX, false);
    }
    
    public static int getAppCount() {
        // Defaults to 1 when nothing has been stored.
        return mUtils.getPreference(Constants.APP_COUNT, 1);
    }

    public static void setAppCount(int count) {
        mUtils.setPreference(Constants.APP_COUNT, count);
    }
    
    public static String getName() {
        // Returns an empty string when no name is stored, which Dialog treats as no name set.
        return mUtils.getPreference(Constants.NAME, "");
    }
    public static void setName(String name) {
        mUtils.setPreference(Constants.NAME, name);
    }
    
    public static String getId() {
        // Returns an empty string until RecordAsync or RestoreAsync stores an id.
        return mUtils.getPreference(Constants.ID, "");
    }

    public static void setId(String id) {
        mUtils.setPreference(Constants.ID, id);
    }
    
    /**
     * Steps the bet through 1, 2, 3 and back to 1, then shows it. A bet of 3 or more becomes 1,
     * and an unset bet reads as 1 and becomes 2.
     */
    public static void setBet(TextView txtBet) {
        int bet = Session.getBet();
        if (bet >= 3) {
            Session.setBet(1);
        } else {
            Session.setBet(bet + 1);
        }
        txtBet.setText("" + Session.getBet());
    }
}

/*
 * Turns a JSON array of player records into a list of Player objects by reading each element's id,
 * name and score.
 */
package com.peldafen.v5.lucky.dragon999.slots.sync;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AllPlayers {

    public static final String ID = "_id";
    public static final String NAME = "name";
    public static final String SCORE = "score";
    public static final String RANK = "rank";
    /**
     * Source array. It stays null when the no-argument constructor is used, and getPlayers then
     * returns null.
     */
    private JSONArray mJson;

    public AllPlayers() {

    }

    public AllPlayers(JSONArray jArry) {
        mJson = jArry;
    }

    /**
     * Builds one Player per element, in array order, and an empty array gives an empty list. One
     * element with a missing key or a non-numeric score makes the whole call return null, not a
     * partial list. Rank is not read.
     */
    public List<Player> getPlayers() {

        if (mJson != null) {
            List<Player> playerArry = new ArrayList<Player>();

            for (int i = 0; i < mJson.length(); i++) {
                try {

                    String id = mJson.getJSONObject(i).getString(ID);
                    String name = mJson.getJSONObject(i).getString(NAME);
                    double score = mJson.getJSONObject(i).getDouble(SCORE);
                    Player player = new Player(id, name, score);

                    playerArry.add(player);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            return playerArry;
        }
        return null;
    }

}

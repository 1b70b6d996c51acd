/*
 * Requests the player list with a GET to the players endpoint and returns the parsed response cast
 * to a JSONArray.
 */
package com.peldafen.v5.lucky.dragon999.slots.sync;

import org.json.JSONArray;

public class LeaderBoard {
    private JSONParser parser;

    public LeaderBoard() {
        parser = new JSONParser();
    }

    public JSONArray getAllPlayers() {
        return (JSONArray) parser.getJSONfromUrl(Urls.getAllPlayersUrl(), JSONParser.Type.GET);
    }
}

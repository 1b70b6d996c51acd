/*
 * Holds one leaderboard entry and builds the form parameters sent when a player is recorded.
 */
package com.peldafen.v5.lucky.dragon999.slots.sync;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Player {
    public String id;
    public String name;
    public double score;
    /**
     * Neither constructor sets rank, so it stays 0 unless something assigns it.
     */
    public int rank;

    public Player() {

    }

    public Player(String id, String name, double score) {
        this.id = id;
        this.name = name;
        this.score = score;
    }

    /**
     * Builds the request parameters for adding a player to the server.
     */
    public List<NameValuePair> mapPlayer(String name, String score, String imei) {
        // The parameters come only from the arguments, in the order IMEI, name, score; the
        // instance fields play no part.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("IMEI", imei));
        params.add(new BasicNameValuePair("name", name));
        params.add(new BasicNameValuePair("score", score));
        return params;
    }
}

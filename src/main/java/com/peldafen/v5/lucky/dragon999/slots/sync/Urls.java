/*
 * Holds the one players endpoint shared by the list, record and restore requests.
 */
package com.peldafen.v5.lucky.dragon999.slots.sync;

public class Urls {
    private static final String ALL_PLAYERS = "https://players.example:3006/api/players";

    public static String getAllPlayersUrl() {
        return ALL_PLAYERS;
    }
}

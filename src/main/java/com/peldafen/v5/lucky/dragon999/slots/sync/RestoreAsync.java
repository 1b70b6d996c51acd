/*
 * Appends the device IMEI as a path segment to the players endpoint and issues a GET through
 * JSONParser. It writes the first returned record's name and id into Session and returns nothing
 * to the caller.
 */
package com.peldafen.v5.lucky.dragon999.slots.sync;

import android.content.Context;
import android.os.AsyncTask;

import com.peldafen.v5.lucky.dragon999.slots.utils.Session;
import com.peldafen.v5.lucky.dragon999.slots.utils.Utils;

import org.json.JSONArray;

/**
 * Restores the player's id and name from the server, looked up by IMEI.
 */
public class RestoreAsync extends AsyncTask<Void, Void, Void> {

    private Utils mUtils;

    public RestoreAsync(Context context) {
        mUtils = new Utils(context);
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            JSONParser parser = new JSONParser();
            JSONArray json =
                    (JSONArray) parser.getJSONfromUrl(Urls.getAllPlayersUrl() + "/" + mUtils.getIMEINo(),
                            JSONParser.Type.GET);

            if (json != null) {
                // Only element 0 is read. On an empty array, getJSONObject throws, the catch below
                // absorbs it, and Session is left unchanged.
                String id = json.getJSONObject(0).getString("_id");
                String name = json.getJSONObject(0).getString("name");

                Session.setName(name);
                Session.setId(id);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

package com.peldafen.v5.lucky.dragon999.slots.sync;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONTokener;

/**
 * Fetches a URL and parses its body as JSON: a JSONArray or a JSONObject, null when either fails.
 */
public class JSONParser {

    public enum Type {
        GET
    }

    public Object getJSONfromUrl(String url, Type type) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(type.name());
            try {
                return new JSONTokener(UrlSync.readBody(connection)).nextValue();
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

/*
 * In the background, posts the device IMEI, a name and the current credits to the players
 * endpoint, then reads the reply to decide whether the name was accepted. A JSON reply with an _id
 * stores that id and the name in Session. A message containing "1", or a raw body of exactly "1",
 * counts as success when a name was passed. When built with the two views, onPostExecute either
 * flags the edit field or swaps it back to the label.
 */
package com.peldafen.v5.lucky.dragon999.slots.sync;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.peldafen.v5.lucky.dragon999.slots.utils.Session;
import com.peldafen.v5.lucky.dragon999.slots.utils.Utils;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class RecordAsync extends AsyncTask<String, Void, Boolean> {

    private Activity mActivity;
    private TextView mTextView;
    private EditText mEditText;

    public RecordAsync(Activity activity) {
        mActivity = activity;
    }

    public RecordAsync(Activity activity, TextView textView, EditText editText) {
        mActivity = activity;
        mTextView = textView;
        mEditText = editText;
    }

    @Override
    protected Boolean doInBackground(String... params) {

        String name = null;
        boolean updatedPlayername = false;
        try {

            try {
                // Reading params[0] throws when execute got no arguments. The catch leaves name
                // null, so the stored session name is sent instead.
                name = params[0];
            } catch (Exception e) {
                e.printStackTrace();
            }

            String IMEI = new Utils(mActivity).getIMEINo();
            // Sends the stored session name when no name was passed. Credits go as their decimal
            // string, for example 1500 becomes "1500".
            List<NameValuePair> playerValues =
                    new Player().mapPlayer(name == null ? Session.getName() : name,
                            String.valueOf(Session.getCredits()), IMEI);
            UrlSync urlSync = new UrlSync();

            String result =
                    urlSync.getUrlResponse(Urls.getAllPlayersUrl(), playerValues);

            JSONObject json = null;

            try {
                json = new JSONObject(result);
                String id = json.getString("_id");
                Session.setId(id);
                Session.setName(name);
                updatedPlayername = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if ((json.getString("message").contains("1"))) {
                    if (name != null) {
                        Session.setName(name);
                        updatedPlayername = true;
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
                // Reached when the reply was not a JSON object, so json is still null, or when it
                // had no message key. A plain body of "1" is then the success signal.
                if (result.equals("1")) {
                    if (name != null) {
                        Session.setName(name);
                        updatedPlayername = true;
                    }
                }

            }

            System.out.println("add player: " + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return updatedPlayername;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (mTextView != null) {
            // False means none of the success checks passed, and this screen reports that as a
            // taken name.
            if (!result) {
                mEditText.setError("Name already taken!");
                mEditText.requestFocus();
            } else {
                Toast.makeText(mActivity, "Player name updated!", Toast.LENGTH_LONG).show();
                mEditText.setVisibility(View.GONE);
                mTextView.setVisibility(View.VISIBLE);
                mTextView.setText(Session.getName());
            }
        }

    }
}

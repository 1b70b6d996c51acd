/*
 * Fetches the leaderboard off the UI thread. Back on the UI thread, it fills the given list view
 * through a LeaderBoardAdapter and closes the caller's progress dialog.
 */
package com.peldafen.v5.lucky.dragon999.slots.sync;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ListView;

import com.peldafen.v5.lucky.dragon999.slots.adapters.LeaderBoardAdapter;

import java.util.List;

import org.json.JSONArray;

public class AllPlayersAsync extends AsyncTask<Void, Void, List<Player>> {

    private ListView mListView;
    private Activity mActivity;
    private ProgressDialog mProgressDialog;

    public AllPlayersAsync(Activity activity, ListView listView, ProgressDialog progressDialog) {
        mActivity = activity;
        mListView = listView;
        mProgressDialog = progressDialog;
    }

    @Override
    protected List<Player> doInBackground(Void... params) {
        // Stays null if the fetch or the parse throws, because the catch below swallows the
        // exception. onPostExecute treats null as nothing to show.
        List<Player> values = null;
        try {
            LeaderBoard leaderBoard = new LeaderBoard();
            JSONArray json = leaderBoard.getAllPlayers();

            AllPlayers players = new AllPlayers(json);

            values = players.getPlayers();

        } catch (Exception e) {
        }
        return values;
    }

    @Override
    protected void onPostExecute(List<Player> result) {
        super.onPostExecute(result);
        if (result != null) {
            mListView.setAdapter(new LeaderBoardAdapter(mActivity, result));
        }
        // Runs whether or not data arrived, so the progress dialog passed in always gets
        // dismissed.
        mProgressDialog.dismiss();
    }
}

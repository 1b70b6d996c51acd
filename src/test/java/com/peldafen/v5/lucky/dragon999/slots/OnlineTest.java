package com.peldafen.v5.lucky.dragon999.slots;

import static com.peldafen.v5.lucky.dragon999.slots.StartApp.rows;
import static com.peldafen.v5.lucky.dragon999.slots.StartApp.runUntil;
import static com.peldafen.v5.lucky.dragon999.slots.StartApp.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.peldafen.v5.lucky.dragon999.slots.sync.JSONParser;
import com.peldafen.v5.lucky.dragon999.slots.sync.Player;
import com.peldafen.v5.lucky.dragon999.slots.sync.UrlSync;
import com.peldafen.v5.lucky.dragon999.slots.sync.Urls;
import com.peldafen.v5.lucky.dragon999.slots.utils.Constants;
import com.peldafen.v5.lucky.dragon999.slots.utils.Session;
import com.peldafen.v5.lucky.dragon999.slots.utils.Utils;

import leaderboard.LeaderboardServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OnlineTest {
    private static final String IMEI = "490154203237518";
    private final LeaderboardServer server = new LeaderboardServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        StartApp.setDeviceId(IMEI);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void addPlayer(String imei, String name, int score) throws Exception {
        new UrlSync().getUrlResponse(Urls.getAllPlayersUrl(), new Player().mapPlayer(name, "" + score, imei));
    }

    private static JSONArray devicePlayer() {
        return (JSONArray) new JSONParser().getJSONfromUrl(Urls.getAllPlayersUrl() + "/" + IMEI, JSONParser.Type.GET);
    }

    private static Dialog start() {
        Robolectric.buildActivity(MainActivity.class).setup();
        return ShadowDialog.getShownDialogs().get(0);
    }

    @Test
    public void leaderboardListsPlayersHighestFirstWithOwnRank() throws Exception {
        addPlayer("1", "Cy", 100);
        addPlayer("2", "Bob", 900);
        new Utils(RuntimeEnvironment.getApplication()).setPreference(Constants.CREDITS, 1500);
        Dialog dialog = start();
        ListView list = dialog.findViewById(R.id.list_player);
        runUntil(() -> list.getAdapter() != null);
        assertEquals("1,500", text(dialog.findViewById(R.id.txt_score)));
        assertEquals("1  1,500\n2 Bob 900\n3 Cy 100\n", rows(list));
        assertEquals("1", text(dialog.findViewById(R.id.txt_rank)));
    }

    @Test
    public void offlineLeaderboardToastsNoInternet() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        start();
        assertEquals(Constants.INTERNET, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changingTheNameKeepsItUnlessEmptyOrTaken() throws Exception {
        addPlayer("1", "Bob", 900);
        Dialog dialog = start();
        runUntil(() -> !Session.getId().isEmpty());
        EditText editName = dialog.findViewById(R.id.edit_name);

        dialog.findViewById(R.id.txt_name).performClick();
        editName.setText("  ");
        editName.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Tap to enter your name", text(dialog.findViewById(R.id.txt_name)));

        dialog.findViewById(R.id.txt_name).performClick();
        editName.setText("Bob");
        editName.onEditorAction(EditorInfo.IME_ACTION_DONE);
        runUntil(() -> editName.getError() != null);
        assertEquals("Name already taken!", editName.getError().toString());

        editName.setText("Zed");
        editName.onEditorAction(EditorInfo.IME_ACTION_DONE);
        runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Player name updated!", ShadowToast.getTextOfLatestToast());
        assertEquals("Zed", text(dialog.findViewById(R.id.txt_name)));
        assertEquals("Zed", Session.getName());
        assertEquals("Zed", devicePlayer().getJSONObject(0).getString("name"));
    }

    @Test
    public void startSendsTheStoredCredits() throws Exception {
        new Utils(RuntimeEnvironment.getApplication()).setPreference(Constants.CREDITS, 700);
        start();
        runUntil(() -> !Session.getId().isEmpty());
        assertEquals(700, devicePlayer().getJSONObject(0).getDouble("score"), 0);
        assertEquals(devicePlayer().getJSONObject(0).getString("_id"), Session.getId());
    }

    @Test
    public void startRestoresTheDevicesPlayer() throws Exception {
        addPlayer(IMEI, "Ann", 300);
        start();
        runUntil(() -> !Session.getId().isEmpty());
        assertEquals("Ann", Session.getName());
        assertEquals(devicePlayer().getJSONObject(0).getString("_id"), Session.getId());
    }
}

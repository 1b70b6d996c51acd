package com.peldafen.v5.lucky.dragon999.slots;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.net.BindException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import leaderboard.LeaderboardServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in its host, Robolectric, and prints what the leaderboard dialog shows. Not part of the plain
 * test run: mvn test -Dtest=StartApp. Uses the leaderboard stand-in on port 3006, or starts one in-process.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        LeaderboardServer server = new LeaderboardServer();
        try {
            server.start();
        } catch (BindException alreadyRunning) {
            server = null;
        }
        setDeviceId(System.getProperty("imei", "358240051111110"));
        Robolectric.buildActivity(MainActivity.class).setup();
        android.app.Dialog dialog = ShadowDialog.getShownDialogs().get(0);
        ListView list = dialog.findViewById(R.id.list_player);
        runUntil(() -> list.getAdapter() != null);
        System.out.println("name:  " + text(dialog.findViewById(R.id.txt_name)));
        System.out.println("score: " + text(dialog.findViewById(R.id.txt_score)));
        System.out.println("rank:  " + text(dialog.findViewById(R.id.txt_rank)));
        System.out.println(rows(list));
        if (server != null) {
            server.stop();
        }
    }

    static void setDeviceId(String imei) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
    }

    /** Lets background tasks finish and the main looper run, until done or 10 s have passed. */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The list's rows as shown: rank, name and score, a line each. */
    static String rows(ListView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.append(text(row.findViewById(R.id.txt_rank))).append(' ').append(text(row.findViewById(R.id.txt_name)))
                    .append(' ').append(text(row.findViewById(R.id.txt_score))).append('\n');
        }
        return rows.toString();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}

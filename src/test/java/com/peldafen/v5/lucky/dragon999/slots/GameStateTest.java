package com.peldafen.v5.lucky.dragon999.slots;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.peldafen.v5.lucky.dragon999.slots.sync.AllPlayers;
import com.peldafen.v5.lucky.dragon999.slots.sync.Player;
import com.peldafen.v5.lucky.dragon999.slots.utils.Constants;
import com.peldafen.v5.lucky.dragon999.slots.utils.Session;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameStateTest {

    @Test
    public void sessionKeepsValuesAcrossRestartsAndStepsTheBet() {
        Session.init(Robolectric.buildActivity(android.app.Activity.class).get());
        assertEquals(1, Session.getBet());
        assertEquals(1, Session.getAppCount());
        Session.setCredits(250);
        Session.setName("Ann");
        Session.setMax(true);

        Session.init(Robolectric.buildActivity(android.app.Activity.class).get());
        assertEquals(250, Session.getCredits());
        assertEquals("Ann", Session.getName());
        assertEquals(true, Session.isMax());

        TextView txtBet = new TextView(Robolectric.buildActivity(android.app.Activity.class).get());
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            Session.setBet(txtBet);
            shown.append(txtBet.getText());
        }
        assertEquals("231", shown.toString());
    }

    @Test
    public void shuffleKeepsEachSymbolOnce() {
        int[] before = Constants.items.clone();
        Constants.shuffelItems();
        int[] after = Constants.items.clone();
        Arrays.sort(before);
        Arrays.sort(after);
        assertArrayEquals(before, after);
    }

    @Test
    public void playersAreReadFromTheArrayAndNullWhenAFieldIsMissing() throws Exception {
        List<Player> players = new AllPlayers(new JSONArray("[{\"_id\":\"a\",\"name\":\"Ann\",\"score\":20}]")).getPlayers();
        assertEquals("Ann", players.get(0).name);
        assertEquals(20.0, players.get(0).score, 0);
        assertNull(new AllPlayers(new JSONArray("[{\"_id\":\"a\",\"score\":20}]")).getPlayers());
    }
}

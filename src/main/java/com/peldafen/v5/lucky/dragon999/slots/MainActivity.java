package com.peldafen.v5.lucky.dragon999.slots;

import android.app.Activity;
import android.os.Bundle;

import com.peldafen.v5.lucky.dragon999.slots.sync.NetworkManager;
import com.peldafen.v5.lucky.dragon999.slots.sync.RecordAsync;
import com.peldafen.v5.lucky.dragon999.slots.sync.RestoreAsync;
import com.peldafen.v5.lucky.dragon999.slots.utils.Dialog;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dialog dialog = new Dialog(this);
        if (NetworkManager.isConnected(this)) {
            new RestoreAsync(this).execute();
            new RecordAsync(this).execute();
        }
        dialog.showLeaderboard();
    }
}

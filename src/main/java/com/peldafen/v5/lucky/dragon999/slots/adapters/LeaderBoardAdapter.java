package com.peldafen.v5.lucky.dragon999.slots.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.peldafen.v5.lucky.dragon999.slots.R;
import com.peldafen.v5.lucky.dragon999.slots.sync.Player;
import com.peldafen.v5.lucky.dragon999.slots.utils.Dialog;
import com.peldafen.v5.lucky.dragon999.slots.utils.Session;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

public class LeaderBoardAdapter extends ArrayAdapter<Player> {

    private Activity mActivity;

    public LeaderBoardAdapter(Activity activity, List<Player> players) {
        super(activity, R.layout.row_player, players);
        mActivity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = mActivity.getLayoutInflater().inflate(R.layout.row_player, parent, false);
        }
        Player player = getItem(position);
        String rank = String.valueOf(position + 1);
        ((TextView) row.findViewById(R.id.txt_rank)).setText(rank);
        ((TextView) row.findViewById(R.id.txt_name)).setText(player.name);
        ((TextView) row.findViewById(R.id.txt_score))
                .setText(DecimalFormat.getInstance(Locale.US).format(player.score));
        if (player.id.equals(Session.getId())) {
            Dialog.mTxtRank.setText(rank);
        }
        return row;
    }
}

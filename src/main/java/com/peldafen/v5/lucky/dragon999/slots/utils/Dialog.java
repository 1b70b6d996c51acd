/*
 * Builds and shows the leaderboard dialog: the stored name and credits at the top, an editable
 * name, and a list that AllPlayersAsync fills after a short delay. Tapping the name swaps the
 * label for an edit field. Pressing Done or losing focus either restores the label when the entry
 * is blank or sends the name through RecordAsync, whose result decides whether the edit field
 * closes. Touches on the list outside the edit field clear its focus, which feeds the same
 * focus-loss path.
 */
package com.peldafen.v5.lucky.dragon999.slots.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldafen.v5.lucky.dragon999.slots.R;
import com.peldafen.v5.lucky.dragon999.slots.sync.AllPlayersAsync;
import com.peldafen.v5.lucky.dragon999.slots.sync.NetworkManager;
import com.peldafen.v5.lucky.dragon999.slots.sync.RecordAsync;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

@SuppressWarnings("javadoc")
public class Dialog {
    private Activity mActivity;
    /**
     * Public and static, so the rank label of the most recently shown dialog can be reached
     * without this instance; each showLeaderboard call replaces it.
     */
    public static TextView mTxtRank;

    public Dialog(Activity activity) {
        mActivity = activity;
        // Every Session accessor goes through the Utils that this call sets, so it must run before
        // the getName and getCredits calls below.
        Session.init(mActivity);
    }

    public void showLeaderboard() {

        final ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage(Constants.PLEASE_WAIT);
        // Not cancelable, so it stays up until AllPlayersAsync dismisses it.
        progressDialog.setCancelable(false);

        final AlertDialog menuDialog = new AlertDialog.Builder(mActivity).create();
        final InputMethodManager imm =
                (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The transparent window background leaves only the inflated layout's own drawing visible.
        menuDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        menuDialog.setCancelable(true);

        LayoutInflater linf = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = linf.inflate(R.layout.dialog_leaderboard, null);
        final ListView listPlayer = root.findViewById(R.id.list_player);
        final TextView txtName = root.findViewById(R.id.txt_name);
        final TextView txtScore = root.findViewById(R.id.txt_score);
        mTxtRank = root.findViewById(R.id.txt_rank);
        final EditText editName = root.findViewById(R.id.edit_name);

        // An empty stored name means none has been set yet, so a tap prompt is shown in its place.
        if (Session.getName().equals("")) {
            txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
        } else {
            txtName.setText(Session.getName());
        }
        // Uses US grouping with commas, so 1234567 credits show as 1,234,567.
        NumberFormat numberFormat = DecimalFormat.getInstance(Locale.US);
        String score = numberFormat.format(Session.getCredits());

        txtScore.setText(score);

        txtName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                txtName.setVisibility(View.GONE);
                editName.setVisibility(View.VISIBLE);
                editName.requestFocus();
                // SHOW_FORCED opens the keyboard at once on the field that has just become
                // visible.
                imm.showSoftInput(editName, InputMethodManager.SHOW_FORCED);
            }
        });
        editName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is handled and consumed; any other action returns false so
                // default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // A blank or whitespace-only entry cancels editing and puts the previous label
                    // back without contacting the server.
                    if (TextUtils.isEmpty(editName.getText().toString().trim())) {
                        editName.setVisibility(View.GONE);
                        txtName.setVisibility(View.VISIBLE);
                        if (Session.getName().equals("")) {
                            txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
                        } else {
                            txtName.setText(Session.getName());
                        }
                        imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
                    } else {
                        // If player entered their name, update player name
                        if (Session.getName().equals("")) {
                            // While no name is stored yet, the label keeps the tap prompt even
                            // though text was entered. Otherwise it shows the trimmed entry.
                            txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
                        } else {
                            if (!TextUtils.isEmpty(editName.getText().toString().trim())) {
                                txtName.setText(editName.getText().toString().trim());
                            } else {
                                txtName.setText(Session.getName());
                            }
                        }
                        imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
                        // Offline, nothing is sent and the edit field stays visible. Online,
                        // RecordAsync hides the field only when the name is accepted.
                        if (NetworkManager.isConnected(mActivity)) {
                            new RecordAsync(mActivity, txtName, editName)
                                    .execute(editName.getText().toString().trim());
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        listPlayer.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only on the first press while the edit field has focus; a press inside the
                // field's on-screen bounds is left alone.
                if (event.getAction() == MotionEvent.ACTION_DOWN && editName.isFocused()) {

                    Rect outRect = new Rect();
                    editName.getGlobalVisibleRect(outRect);

                    if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                        // Clearing focus fires the focus listener below, which submits or cancels
                        // the edit.
                        editName.clearFocus();
                        imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);

                    }
                }
                // Returning false lets the list still scroll and handle the touch itself.
                return false;
            }
        });

        editName.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The visibility check stops focus changes on the hidden field from acting once
                // editing has ended.
                if (editName.getVisibility() == View.VISIBLE) {

                    if (!hasFocus) {

                        if (TextUtils.isEmpty(editName.getText().toString().trim())) {

                            editName.setVisibility(View.GONE);
                            txtName.setVisibility(View.VISIBLE);
                            if (Session.getName().equals("")) {
                                txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
                            } else {
                                txtName.setText(Session.getName());
                            }

                            imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
                        } else {
                            // If player entered their name, update player name
                            if (Session.getName().equals("")) {
                                txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
                            } else {
                                if (!TextUtils.isEmpty(editName.getText().toString().trim())) {
                                    txtName.setText(editName.getText().toString().trim());
                                } else {
                                    txtName.setText(Session.getName());
                                }
                            }
                            imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
                            // Mirrors the Done handler, so losing focus with text in the field
                            // submits the name just as Done does.
                            if (NetworkManager.isConnected(mActivity)) {
                                new RecordAsync(mActivity, txtName, editName).execute(editName.getText()
                                        .toString().trim());
                            }
                        }

                    }
                }

            }
        });
        menuDialog.setView(root);
        menuDialog.show();
        // Offline, only a toast appears; neither the progress dialog nor the request starts.
        if (NetworkManager.isConnected(mActivity)) {
            progressDialog.show();
            // The request starts 1500 ms after the progress dialog appears. The dialog is handed
            // to the task so it can dismiss it when finished.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    new AllPlayersAsync(mActivity, listPlayer, progressDialog).execute();
                }
            }, 1500);
        } else {
            Toast.makeText(mActivity, Constants.INTERNET, Toast.LENGTH_LONG).show();
        }
        menuDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

}

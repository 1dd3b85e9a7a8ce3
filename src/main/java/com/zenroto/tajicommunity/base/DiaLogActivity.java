/*
 * A screen that clears saved login info on arrival and offers only a way back to login. A tap on
 * tv_login_details and the back button both start LoginActivity in a new task with the old task
 * cleared, then finish. onCreate builds the view before setListeners because DiaLoggo is assigned
 * only in buildContentView; reversing the order would throw NullPointerException.
 */
package com.zenroto.tajicommunity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.login.LoginActivity;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

public class DiaLogActivity extends Activity implements View.OnClickListener {

    /**
     * Null until buildContentView runs.
     */
    private TextView  DiaLoggo;


    private void setListeners() {
        DiaLoggo.setOnClickListener(this);

    }


    private void initAppState() {
        // Login info is cleared through both this activity and the application context.
        UserSessionUtils.clearLoginInfo(this);
        UserSessionUtils.clearLoginInfo(getApplicationContext());
    }


    private View buildContentView() {
        View diaLogView = View.inflate(this, R.layout.dialog_refrigeration, null);
        DiaLoggo = (TextView) diaLogView.findViewById(R.id.tv_login_details);
        return diaLogView;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so back from login
        // cannot return to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.tv_login_details) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(buildContentView());
        initAppState();
        setListeners();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        initAppState();
        setListeners();
    }

}

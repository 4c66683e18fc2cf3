/*
 * Reads three trimmed inputs and requires only the first two. It then starts GuestCheckinTask on
 * the thread pool, and the outcome comes back as a LoginStateEvent through EventBus. The screen
 * listens only between onStart and onStop. A failed attempt shows an error and leaves the inputs
 * for another try.
 */
package com.ralvaren.android.ui.auth;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvaren.android.activities.BaseActivity;
import com.ralvaren.android.network.GuestCheckinTask;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

import de.greenrobot.event.EventBus;
import unnamed.LoginStateEvent;

/**
 * Signs the guest in with last name, confirmation code and email. On success GuestCheckinTask
 * finishes this screen with RESULT_OK; a failed sign-in shows the error and the guest stays here.
 */
public class SignInActivity extends BaseActivity {

    private EditText lastNameInput;
    private EditText confirmationCodeInput;
    private EditText emailInput;
    private TextView errorMessage;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SignInActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        bindViews();
        setupToolbar();
        setToolbarTitle(getString(R.string.sign_in));

        lastNameInput = findViewById(R.id.first_login_parameter);
        confirmationCodeInput = findViewById(R.id.second_login_parameter);
        emailInput = findViewById(R.id.email);
        errorMessage = findViewById(R.id.errorMessage);

        findViewById(R.id.loginBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while started, so a LoginStateEvent posted while the screen is stopped
        // is not delivered here and shows no error.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    private void signIn() {
        // Trimming makes a field of only spaces count as empty below; the email is passed on
        // trimmed and may be empty.
        String lastName = lastNameInput.getText().toString().trim();
        String confirmationCode = confirmationCodeInput.getText().toString().trim();
        String email = emailInput.getText().toString().trim();

        // Only last name and confirmation code are required; the email is never checked here.
        if (TextUtils.isEmpty(lastName) || TextUtils.isEmpty(confirmationCode)) {
            showError(R.string.sign_in_missing_fields);
            return;
        }

        // A previous error is hidden before the new request, so an old message does not stay up
        // while it runs.
        errorMessage.setVisibility(View.GONE);
        // The thread-pool executor keeps the task from waiting behind other AsyncTasks on the
        // default serial executor.
        new GuestCheckinTask(this, lastName, confirmationCode, email).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * EventBus delivers onEventMainThread on the main thread, so the error view can be changed
     * here directly.
     */
    public void onEventMainThread(LoginStateEvent event) {
        // A successful sign-in has already finished this screen.
        if (!event.loggedIn) {
            showError(R.string.sign_in_failed);
        }
    }

    private void showError(int message) {
        errorMessage.setText(message);
        errorMessage.setVisibility(View.VISIBLE);
    }
}

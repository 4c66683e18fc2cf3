/*
 * Shows a sign-in button and a request-access form. Sign-in starts SignInActivity. A request reads
 * both inputs and runs RequestAccessTask on the thread pool, and the task's message is shown under
 * the form once it finishes.
 */
package com.ralvaren.android.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvaren.android.network.RequestAccessTask;
import com.ralvaren.android.ui.auth.SignInActivity;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

/**
 * The key tab for a guest who isn't signed in, or whose hotel has no profile screen: sign in, or
 * ask the hotel for access with a phone number or an email address.
 */
public class AccessFragment extends AbstractHotelFragment {

    private EditText phoneInput;
    private EditText emailInput;
    /**
     * Hidden until a request returns, then shows its message.
     */
    private TextView requestAccessInfo;

    public static AccessFragment newInstance() {
        return new AccessFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_access, container, false);
        phoneInput = view.findViewById(R.id.phone);
        emailInput = view.findViewById(R.id.email);
        requestAccessInfo = view.findViewById(R.id.request_access_info);

        view.findViewById(R.id.loginButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignInActivity.start(getActivity());
            }
        });
        view.findViewById(R.id.request_access_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAccess();
            }
        });
        return view;
    }

    @Override
    protected CharSequence provideTitle() {
        return getString(R.string.tab_key);
    }

    private void requestAccess() {
        // Both inputs are only trimmed; empty text goes to the task as it is.
        String phone = phoneInput.getText().toString().trim();
        String email = emailInput.getText().toString().trim();
        // The task sends its reason as the email and its access code as the phone number, for
        // the hotel's property id.
        new RequestAccessTask(getActivity(), hotel.getId(), email, phone) {
            @Override
            protected void onPostExecute(Result result) {
                super.onPostExecute(result);
                // The task can finish after the fragment has left its activity; the message is
                // then dropped.
                if (isAdded()) {
                    // The task's message is shown as it is, with no check of the outcome.
                    requestAccessInfo.setText(result.message);
                    requestAccessInfo.setVisibility(View.VISIBLE);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}

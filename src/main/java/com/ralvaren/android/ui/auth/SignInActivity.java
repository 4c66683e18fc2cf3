package com.ralvaren.android.ui.auth;

// SKELETON: replaced by the issue that writes this screen.
import android.content.Context;
import com.ralvaren.android.activities.BaseActivity;
public class SignInActivity extends BaseActivity {
    public static void start(Context context) { }
}

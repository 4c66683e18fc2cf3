/*
 * Gives screens two hooks, injectDependencies and handleIntent, that run before super.onCreate;
 * handleIntent also runs on every new intent. bindViews and setupToolbar work against the content
 * view, so they belong after the layout is set.
 */
package com.ralvaren.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: dependencies are injected and the intent read before the subclass's
 * onCreate body runs, the toolbar is the action bar, and views are bound through ButterKnife.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Toolbar toolbar;
    protected ImageView toolbarLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Running these before super.onCreate means fields and intent data are ready even for code
        // run during super.onCreate. A subclass's onCreate body sees them as soon as its own super
        // call returns.
        injectDependencies();
        handleIntent(getIntent());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first, so a later getIntent returns this intent rather than the one that
        // started the screen.
        setIntent(intent);
        handleIntent(intent);
    }

    protected void injectDependencies() {
    }

    protected void handleIntent(Intent intent) {
    }

    protected void bindViews() {
        ButterKnife.bind(this);
    }

    /**
     * The toolbar becomes the action bar; its title is hidden while the logo shows.
     */
    protected void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(toolbarLogo == null);
    }

    /**
     * Without a logo the toolbar shows the title instead.
     */
    protected void onToolbarLogoMissing() {
        if (toolbarLogo != null) {
            toolbarLogo.setVisibility(View.GONE);
        }
        // Relies on setupToolbar having installed the toolbar; before that, getSupportActionBar()
        // may return null, as it may for setToolbarTitle.
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    public void setToolbarTitle(CharSequence title) {
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(title);
    }
}

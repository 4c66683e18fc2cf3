/*
 * Starts by asking HotelLoader to load. When it completes with a ready loader holding a single
 * hotel, the screen enters the first hotel; otherwise it shows a failure message that can be
 * tapped to retry. Entering reuses the hotel already stored for this context when its id matches,
 * and otherwise runs EnterHotelTask. A hotel that needs guest sign-in sends the guest to
 * SignInActivity and is entered again on success. open reloads the hotel's languages, starts the
 * main screen and finishes.
 */
package com.ralvaren.android.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvaren.android.HotelLoader;
import com.ralvaren.android.HotelState;
import com.ralvaren.android.common.SessionStore;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.network.EnterHotelTask;
import com.ralvaren.android.ui.auth.SignInActivity;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

/**
 * The app's start: loads the configured hotel (or the property group's only hotel), enters it and
 * opens the main screen; a hotel for signed-in guests only opens after sign-in. A failed load can be
 * retried with a tap.
 */
public class LaunchActivity extends BaseActivity {
    /**
     * Request code that marks the sign-in result in onActivityResult.
     */
    private static final int SIGN_IN = 1;
    private TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        message = findViewById(R.id.launchMessage);
        // The message doubles as the retry button: tapping it starts the whole load again.
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
        load();
    }

    private void load() {
        message.setText(R.string.loading);
        final HotelLoader loader = HotelLoader.getInstance();
        loader.load(new HotelLoader.Callback() {
            @Override
            public void onComplete() {
                // Both checks must pass. If either fails, for example with several hotels, the
                // failure text stays up for a retry.
                if (loader.isReady() && loader.isSingleHotel()) {
                    enter(loader.getHotels().get(0).getId());
                } else {
                    message.setText(R.string.fail_to_load_hotel);
                }
            }
        });
    }

    private void enter(final int hotelId) {
        Hotel hotel = Hotel.from(this);
        // A stored hotel with the same id means it was already entered, so the task is skipped.
        if (hotel != null && hotel.getId() == hotelId) {
            open();
            return;
        }
        new EnterHotelTask(this, false, hotelId, new EnterHotelTask.OnHotelLoadedListener() {
            @Override
            public void onHotelLoaded(Hotel hotel) {
                // The task's hotel counts as entered only once Hotel.from also finds one for this
                // context. Otherwise a hotel requiring guest auth leads to sign-in, and anything
                // else, including a null hotel, shows the failure.
                if (hotel != null && Hotel.from(LaunchActivity.this) != null) {
                    open();
                } else if (hotel != null && hotel.isGuestAuthRequired()) {
                    // The hotel is kept only for a signed-in guest: sign in to it, then enter.
                    SessionStore.getInstance().setHotelId(hotelId);
                    startActivityForResult(new Intent(LaunchActivity.this, SignInActivity.class), SIGN_IN);
                } else {
                    message.setText(R.string.fail_to_load_hotel);
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SIGN_IN && resultCode == RESULT_OK) {
            // Uses the hotel id stored before sign-in started, so the second enter targets the
            // same hotel.
            enter(SessionStore.getInstance().getHotelId());
        } else if (requestCode == SIGN_IN) {
            // Backing out of the sign-in closes the app, as Back closes a first screen.
            finish();
        }
    }

    /**
     * finish removes the launch screen, so Back from the main screen does not return here; the
     * languages reload in the background.
     */
    private void open() {
        HotelState.getInstance().reload();
        MainActivity.start(this);
        finish();
    }
}

/*
 * onCreateView finds the text views and wires the log out button and the alarm switch.
 * showReservation fills the texts from HotelDataStore and SessionStore. It runs in onStart and on
 * each ReservationChangedEvent, which arrives only while the fragment is started, so changes made
 * while stopped appear on the next start. The switch handler requires the host activity to be
 * MainActivity.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.common.DateTextFormatter;
import com.ralvaren.android.common.SessionStore;
import com.ralvaren.android.fragments.AbstractHotelFragment;
import com.ralvaren.android.models.Reservation;
import com.ralvaren.android.network.LogoutTask;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

import java.util.Date;

import de.greenrobot.event.EventBus;

/**
 * The profile screen on the key tab: the signed-in guest's stored reservation and sign-in date,
 * the switch that turns the alarm clock on, and log out. The reservation is shown again whenever a
 * newer one is stored.
 */
public class ProfileFragmentFactory extends AbstractHotelFragment {

    /**
     * Held from onCreateView so showReservation can refill them without looking them up again.
     */
    private TextView userName;
    private TextView roomNumber;
    private TextView reservationNumber;
    private TextView signInDate;

    public static AbstractHotelFragment newInstance() {
        return new ProfileFragmentFactory();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        userName = view.findViewById(R.id.userName);
        roomNumber = view.findViewById(R.id.roomNumber);
        reservationNumber = view.findViewById(R.id.reservationNumber);
        signInDate = view.findViewById(R.id.signInDate);

        view.findViewById(R.id.logoutBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logging out runs off the main thread on the shared pool.
                new LogoutTask(getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
        ((CompoundButton) view.findViewById(R.id.alarmClockSwitch)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // The setting is stored first, then the key tab is shown; the cast throws if the
                // host isn't MainActivity.
                SessionStore.getInstance().setAlarmClockEnabled(checked);
                ((MainActivity) getActivity()).setTab(MainActivity.Tab.KEY_TAB);
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering before showReservation means a reservation stored right after this call
        // still triggers a refresh.
        EventBus.getDefault().register(this);
        showReservation();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected CharSequence provideTitle() {
        return getString(R.string.profile);
    }

    public void onEventMainThread(ReservationChangedEvent event) {
        showReservation();
    }

    private void showReservation() {
        Reservation reservation = HotelDataStore.getInstance().getReservation();
        // Without a stored reservation, the three texts keep whatever they showed before.
        if (reservation != null) {
            userName.setText(reservation.getFullName());
            // The format strings place the room and reservation numbers into localized text.
            roomNumber.setText(getString(R.string.profile_room_fmt, reservation.getRoomNumber()));
            reservationNumber.setText(getString(R.string.profile_reservation_fmt, reservation.getReservationNumber()));
        }
        Date signedIn = DateTextFormatter.parse(SessionStore.getInstance().getSignInDate());
        // A null parse result, as when no date is stored, leaves the sign-in line unchanged.
        if (signedIn != null) {
            signInDate.setText(getString(R.string.profile_signed_in_fmt, DateTextFormatter.formatInfoDate(getActivity(), signedIn)));
        }
    }
}

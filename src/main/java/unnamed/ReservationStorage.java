/*
 * Hands a guest's reservation to the shared HotelDataStore instance; the class has only static
 * members, and its private constructor keeps it from being instantiated.
 */
package unnamed;

import com.ralvaren.android.activities.BaseActivity;
import com.ralvaren.android.models.Reservation;

public final class ReservationStorage {
    private ReservationStorage() {
    }

    /**
     * Stores the guest's reservation; the activity in front, if any, hears of it through
     * ReservationChangedEvent.
     */
    public static void save(BaseActivity activity, Reservation reservation) {
        HotelDataStore.getInstance().setReservation(reservation);
    }
}

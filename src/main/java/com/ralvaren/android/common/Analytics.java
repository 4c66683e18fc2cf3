/*
 * Turns usage events into log lines under the Analytics tag: each event is a name plus its
 * details, printed by track as the name followed by the details in array form. Screens reach the
 * instance groups through the static fields, while item and inventory events are static methods. A
 * facility reaches the log as its id, or null when absent.
 */
package com.ralvaren.android.common;

import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.inventory.Inventory;

import java.util.Arrays;

import timber.log.Timber;

/**
 * Usage events. No analytics service is bundled, so the events go to the log.
 */
public final class Analytics {
    public static final NavigationEvents navigation = new NavigationEvents();
    public static final CartEvents cart = new CartEvents();
    public static final LoginEvents login = new LoginEvents();
    public static final ServiceRequestEvents serviceRequests = new ServiceRequestEvents();

    private Analytics() {
    }

    /**
     * Details are varargs, so a call with none logs an empty array; for example
     * track("cart_place_order", 3) logs "cart_place_order [3]".
     */
    static void track(String event, Object... details) {
        Timber.tag("Analytics").i("%s %s", event, Arrays.toString(details));
    }

    /**
     * Lets events with no facility still log, with null in the facility's place.
     */
    private static Integer facilityId(Facility facility) {
        return facility == null ? null : facility.getId();
    }

    public static final class NavigationEvents {
        public void back() {
            track("navigation_back");
        }

        public void hotelTab() {
            track("navigation_hotel_tab");
        }

        public void keyTab() {
            track("navigation_key_tab");
        }

        public void myStayTab() {
            track("navigation_my_stay_tab");
        }
    }

    public static final class CartEvents {
        public void placeOrder(int quantity) {
            track("cart_place_order", quantity);
        }
    }

    public static final class LoginEvents {
        /**
         * Named track, so it reaches the outer method through the class name; an unqualified call
         * would find only this no-argument method.
         */
        public void track() {
            Analytics.track("login");
        }
    }

    public static final class ServiceRequestEvents {
        public void track(Facility facility, int serviceId, String note) {
            // Only whether a note was written is logged, not its text; a null or empty note logs
            // false.
            Analytics.track("service_request", facilityId(facility), serviceId, note != null && !note.isEmpty());
        }
    }

    public static final class ItemEvents {
        private ItemEvents() {
        }

        public static void trackItemStatusSelect(Inventory inventory, Facility facility, int itemId) {
            // The inventory must not be null, as its id is read directly; the facility may be
            // null.
            track("item_status_select", inventory.getId(), facilityId(facility), itemId);
        }

        public static void trackItemDelete(Inventory inventory, Facility facility, Integer itemId) {
            track("item_delete", inventory.getId(), facilityId(facility), itemId);
        }

        public static void trackItemUpdate(Inventory inventory, Facility facility, Integer itemId) {
            track("item_update", inventory.getId(), facilityId(facility), itemId);
        }
    }

    public static final class InventoryEvents {
        private InventoryEvents() {
        }

        public static void trackItemInsert(Inventory inventory, Facility facility) {
            track("item_insert", inventory.getId(), facilityId(facility));
        }
    }
}

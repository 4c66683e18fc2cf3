/*
 * Lists the screens and fragments that receive field injection from a per-activity graph obtained
 * from AppComponent.plus. Each inject fills the given object's fields from that graph and from the
 * application graph behind it.
 */
package com.ralvaren.android.activities;

import com.ralvaren.android.fragments.FacilityFragment;
import com.ralvaren.android.fragments.FacilityGroupFragment;
import com.ralvaren.android.fragments.InventoryItemTypesFragment;
import com.ralvaren.android.fragments.MyApartmentFragment;
import com.ralvaren.android.fragments.ServiceFormFragment;
import com.ralvaren.android.ui.editticket.EditInventoryItemActivity;

/**
 * The graph of one activity, a part of the app's, with unnamed.ActivityModule.
 */
public interface ActivityComponent {
    void inject(MainActivity activity);

    void inject(EditInventoryItemActivity activity);

    void inject(InventoryItemTypesFragment fragment);

    void inject(FacilityFragment fragment);

    void inject(FacilityGroupFragment fragment);

    void inject(MyApartmentFragment fragment);

    void inject(ServiceFormFragment fragment);
}

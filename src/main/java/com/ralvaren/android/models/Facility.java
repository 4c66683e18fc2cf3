/*
 * Describes one hotel facility as read from the server, keeping its services, menus, web surfaces
 * and inventories as raw lists behind package-private accessors. The public getters pass each raw
 * list through ListUtils.copyOf. isSingleFunctionAndHasSingleItem combines those four getters with
 * the isSingleFunction flag.
 */
package com.ralvaren.android.models;

import android.os.Parcelable;

import com.ralvaren.android.models.inventory.Inventory;

import java.util.List;

import unnamed.AutoParcelGson;
import unnamed.ListUtils;

/**
 * A facility of the hotel: its services, menus, web surfaces and inventories.
 */
@AutoParcelGson
public abstract class Facility extends AliceSortableEntity<Facility> implements Parcelable {
    public abstract String getName();

    public abstract String getPhone();

    public abstract String getInformation();

    abstract Image icon();

    abstract Image backgroundImage();

    public abstract String getStartTimeS();

    public abstract String getEndTimeS();

    abstract KeyValue facilityTypeInternal();

    public abstract FacilityGroup getFacilityGroup();

    abstract List<Service> servicesRaw();

    abstract List<Menu> menusRaw();

    abstract List<Inventory> inventoriesRaw();

    abstract List<WebSurface> webSurfacesRaw();

    public abstract boolean isPreventOffHourRequests();

    public abstract boolean isSingleFunction();

    public List<Service> getServices() {
        return ListUtils.copyOf(servicesRaw());
    }

    public List<Menu> getMenus() {
        return ListUtils.copyOf(menusRaw());
    }

    public List<WebSurface> getWebSurfaces() {
        return ListUtils.copyOf(webSurfacesRaw());
    }

    public List<Inventory> getInventories() {
        return ListUtils.copyOf(inventoriesRaw());
    }

    /**
     * A single-function facility whose services, menus, web surfaces and inventories add up to
     * exactly one item.
     */
    public boolean isSingleFunctionAndHasSingleItem() {
        // The four counts are summed. One service and nothing else gives true, while one service
        // plus one menu sums to 2 and gives false even when isSingleFunction is set.
        return isSingleFunction()
                && getServices().size() + getMenus().size() + getWebSurfaces().size() + getInventories().size() == 1;
    }

    public String getBackgroundUrl() {
        // Null when the facility has no background image.
        return Image.urlIfNonNull(backgroundImage());
    }
}

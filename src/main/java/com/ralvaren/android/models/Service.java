/*
 * Holds a requestable service whose view-only and hide-special-instructions flags come straight
 * from the server. Each ServiceOption is one field of its request form and describes itself
 * through FieldDescriptor.
 */
package com.ralvaren.android.models;

import android.os.Parcelable;

import java.util.List;

import unnamed.AutoParcelGson;

/**
 * A service a guest can request, with the options its form asks for.
 */
@AutoParcelGson
public abstract class Service extends AliceSortableEntity<Service> implements Parcelable {
    public abstract String getName();

    public abstract String getInformation();

    abstract Image image();

    public abstract boolean isViewOnly();

    public abstract boolean isHideSpecialInstructions();

    public abstract List<ServiceOption> getServiceOptions();
}

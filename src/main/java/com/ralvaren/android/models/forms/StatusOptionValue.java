/*
 * StatusOptionValue is a parcelable option whose value holds a workflow status name.
 */
package com.ralvaren.android.models.forms;

import android.os.Parcelable;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class StatusOptionValue implements Parcelable, OptionValue
{
    @Override
    public abstract String getValue();

}

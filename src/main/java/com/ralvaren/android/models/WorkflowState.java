/*
 * WorkflowState holds a ticket's current workflow state id and the status options the ticket can
 * take.
 */
package com.ralvaren.android.models;

import android.os.Parcelable;

import com.ralvaren.android.models.forms.StatusOptionValue;

import java.util.List;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class WorkflowState implements Parcelable
{
    public abstract int currentStateId();
    public abstract List<StatusOptionValue> values();
}

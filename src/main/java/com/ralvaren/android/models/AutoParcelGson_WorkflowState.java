/*
 * Immutable pair of a current state id and its list of status option values, built from JSON or a
 * Parcel. values is required, which lets equals and hashCode call it directly without null checks.
 * Equality compares the id and then the lists element by element, so a list that a Parcel restores
 * as a different List class still equals the original when its elements are equal.
 */
package com.ralvaren.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvaren.android.models.forms.StatusOptionValue;

import java.util.List;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_WorkflowState extends WorkflowState {

    AutoParcelGson_WorkflowState(
            int currentStateId,
            List<StatusOptionValue> values) {
        this.currentStateId = currentStateId;
        if (values == null) {
            throw new NullPointerException("Null values");
        }
        this.values = values;
    }

    @SerializedName("currentStateId")
    private final int currentStateId;

    @Override
    public int currentStateId() {
        return currentStateId;
    }

    @SerializedName("values")
    private final List<StatusOptionValue> values;

    @Override
    public List<StatusOptionValue> values() {
        return values;
    }

    @Override
    public String toString() {
        return "WorkflowState{"
                + "currentStateId=" + currentStateId
                + ", values=" + values
                + "}";
    }

    /**
     * Accepts any WorkflowState and reads it only through its accessors, so equality does not
     * depend on the concrete class.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof WorkflowState) {
            WorkflowState that = (WorkflowState) o;
            return (this.currentStateId == that.currentStateId())
                    && (this.values.equals(that.values()));
        }
        return false;
    }

    /**
     * Example: with currentStateId 5, the first step gives 1 * 1000003 = 1000003, then 1000003 ^ 5
     * = 1000006. That is multiplied by 1000003 and xored with values.hashCode(); an empty list
     * contributes 1, as the List contract defines.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.currentStateId;
        h *= 1000003;
        h ^= this.values.hashCode();
        return h;
    }

    public static final Parcelable.Creator<AutoParcelGson_WorkflowState> CREATOR =
            new Parcelable.Creator<AutoParcelGson_WorkflowState>() {
        @Override
        public AutoParcelGson_WorkflowState createFromParcel(Parcel in) {
            return new AutoParcelGson_WorkflowState(in);
        }

        @Override
        public AutoParcelGson_WorkflowState[] newArray(int size) {
            return new AutoParcelGson_WorkflowState[size];
        }
    };

    /**
     * Reads the id and then the list, matching writeToParcel; the list is checked for null again
     * by the public constructor.
     */
    private AutoParcelGson_WorkflowState(Parcel in) {
        this(
                ((java.lang.Integer) in.readValue(CL)).intValue(),
                (java.util.List<com.ralvaren.android.models.forms.StatusOptionValue>) in.readValue(CL)
        );
    }

    private static final ClassLoader CL =
            AutoParcelGson_WorkflowState.class.getClassLoader();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(currentStateId);
        dest.writeValue(values);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

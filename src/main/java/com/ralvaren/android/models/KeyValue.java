/*
 * Holds a key and its display value, read by Gson from "key" and "value" or built directly. Two
 * instances are equal only when both strings match, nulls included.
 */
package com.ralvaren.android.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A server enumeration value: the key the code matches on and its display text.
 */
public class KeyValue implements Serializable {
    @SerializedName("key")
    private final String key;
    @SerializedName("value")
    private final String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof KeyValue)) {
            return false;
        }
        KeyValue that = (KeyValue) o;
        return (key == null ? that.key == null : key.equals(that.key))
                && (value == null ? that.value == null : value.equals(that.value));
    }

    @Override
    public int hashCode() {
        // Null parts count as 0, so a KeyValue with both parts null hashes to 0, and equal pairs
        // always hash alike.
        return 31 * (key == null ? 0 : key.hashCode()) + (value == null ? 0 : value.hashCode());
    }
}

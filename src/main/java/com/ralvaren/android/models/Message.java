/*
 * Holds one conversation message's text, creation date and author. The date and author accessors
 * are package-private, and the public getters are how code outside this package reads them.
 */
package com.ralvaren.android.models;

import android.os.Parcelable;

import java.util.Date;

import unnamed.AutoParcelGson;

/**
 * One message of a ticket's conversation.
 */
@AutoParcelGson
public abstract class Message implements Parcelable, AliceEntity {
    public abstract String text();

    abstract Date creationDate();

    abstract String authorName();

    public Date getCreationDate() {
        return creationDate();
    }

    /**
     * The staff member who wrote it; null for the guest's own messages.
     */
    public String getAuthorName() {
        return authorName();
    }
}

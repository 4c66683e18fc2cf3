/*
 * Adds an optional sort index to Comparable, so implementers can be ordered by position.
 */
package com.ralvaren.android.models;

/**
 * An entity with an optional position; a null sortIndex sorts first.
 */
public interface Sortable<T> extends Comparable<T> {
    Integer getSortIndex();
}

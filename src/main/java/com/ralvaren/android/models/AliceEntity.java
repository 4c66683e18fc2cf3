package com.ralvaren.android.models;

/**
 * Identifies an entity. Comparisons of alice server resources are performed
 * using this one field.
 */
public interface AliceEntity {

  /**
   * Ids are compared with ==, and AliceSortableEntity uses the id directly as its hash.
   */
  int getId();
}

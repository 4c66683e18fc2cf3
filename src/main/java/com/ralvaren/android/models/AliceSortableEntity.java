package com.ralvaren.android.models;

/**
 * Base class for many of model objects. Sortable objects support optional sorting.
 *
 * Entities are compared by sortIndex, and can have {@code null} sortIndex values. Entities with
 * lower sortIndex appear before entities with higher sortIndex values, and entities with a
 * {@code null} sortIndex appear before entities that have one.
 *
 * Equality and hash code are based on the id.
 */
public abstract class AliceSortableEntity<T extends AliceSortableEntity<T>> implements AliceEntity,
    Sortable<T> {

  @Override public boolean equals(Object o) {
    if (this == o)
      return true;
    // An exact class match is required, so a subclass instance never equals a parent-class
    // instance with the same id.
    if (o == null || getClass() != o.getClass())
      return false;

    AliceSortableEntity<?> that = (AliceSortableEntity<?>) o;
    return getId() == that.getId();
  }

  @Override public int hashCode() {
    // The id itself is the hash, which keeps it consistent with id-only equality.
    return getId();
  }

  /**
   * This can return 0 for unequal entities. For example, two different ids with the same sortIndex
   * compare as 0.
   */
  @Override public int compareTo(T another) {
    return compare(this, another);
  }

  static <T extends Sortable> int compare(T first, T second) {
    Integer a = first.getSortIndex();
    Integer b = second.getSortIndex();
    if (a == null && b == null) {
      return 0;
    } else if (a == null) {
      return -1;
    } else if (b == null) {
      return 1;
    } else {
      // For example, indexes 3 and 5 give -2, so 3 sorts first.
      return a - b;
    }
  }

}

/*
 * Keeps one value of type T, replaced by setValue.
 */
package unnamed;

public class ValueHolder<T> {
    protected T value;

    public void setValue(T newValue) { value = newValue; }
    public void clear(T emptyValue) { value = null; }
}

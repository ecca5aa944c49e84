/*
 * Returns its argument unchanged, so null in gives null out.
 */
package unnamed;

public class NullSafe{
    public static<T> T passThrough(T value) {
        if(value == null) return null;

        return value;
    }
}

package unnamed;

public class NullSafe{
    /**
     * Returns its argument unchanged. Null in gives null out.
     */
    public static<T> T passThrough(T i) {
        if(i == null) return null;

        return i;
    }
}

/*
 * Declares getValue, which never returns a value and throws NullPointerException.
 */
package unnamed;

public class StringProvider {
    public String getValue() {
        throw null;
    }
}

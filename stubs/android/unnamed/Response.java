// Stand-in for the reply type that an unknown SDK (not served) hands to CompleteListener; only
// the type is used.
package unnamed;

public class Response {
}

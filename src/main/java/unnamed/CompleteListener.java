/*
 * Single-method callback that receives a Response through onComplete.
 */
package unnamed;

public interface CompleteListener {
    void onComplete(Response response);
}

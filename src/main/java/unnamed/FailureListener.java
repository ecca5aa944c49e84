package unnamed;

/**
 * Single-method callback that receives the RefreshLayout. It can be a lambda.
 */
public interface FailureListener {
    void onFailure(RefreshLayout refreshLayout);
}

// Stand-in for Huawei HMF's OnFailureListener (com.huawei.hmf.tasks, not served).
package unnamed;

public interface OnFailureListener {
    void onFailure(Exception exception);
}

// Stand-in for Huawei HMF's OnSuccessListener (com.huawei.hmf.tasks, not served).
package unnamed;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}

// Stand-in for Huawei HMF's OnCompleteListener (com.huawei.hmf.tasks, not served).
package unnamed;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}

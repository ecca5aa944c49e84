// Stand-in for Huawei HMF's Task (com.huawei.hmf.tasks, not served): a result that arrives later,
// with the listeners it is watched through.
package unnamed;

public abstract class Task<TResult> {

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener);

    public abstract Exception getException();

    public abstract TResult getResult();

    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();
}

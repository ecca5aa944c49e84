// Stand-in for Huawei HMF's failure-listener adapter (com.huawei.hmf.tasks internals, not served):
// on completion, passes a failed (not cancelled) task's exception to the listener on the executor.
package unnamed;

import java.util.concurrent.Executor;

public final class FailureNotifier<TResult> implements OnCompleteListener<TResult> {
    private final Executor executor;
    private final OnFailureListener listener;

    public FailureNotifier(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task<TResult> task) {
        if (!task.isSuccessful() && !task.isCanceled()) {
            Exception exception = task.getException();
            executor.execute(() -> listener.onFailure(exception));
        }
    }
}

// Stand-in for Huawei HMF's success-listener adapter (com.huawei.hmf.tasks internals, not served):
// on completion, passes a successful result to the listener on the executor.
package unnamed;

import java.util.concurrent.Executor;

public final class SuccessNotifier<TResult> implements OnCompleteListener<TResult> {
    private final Executor executor;
    private final OnSuccessListener<TResult> listener;

    public SuccessNotifier(Executor executor, OnSuccessListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task<TResult> task) {
        if (task.isSuccessful()) {
            TResult result = task.getResult();
            executor.execute(() -> listener.onSuccess(result));
        }
    }
}

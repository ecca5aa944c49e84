/*
 * Holds a task's outcome once. setResult or setException completes it under the lock and records
 * the value. It then wakes threads waiting on the lock and runs the queued listeners, and any
 * later completion call is ignored. Listeners added after completion run at once on the caller's
 * thread, while queued ones run inside the lock on the completing thread. Success and failure
 * listeners are wrapped in SuccessNotifier or FailureNotifier with an executor, by default
 * TaskExecutors.getExecutor(), and go through the same path.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class TaskImpl<TResult> extends Task<TResult> {
    public final Object lock = new Object();
    public boolean isComplete;
    public volatile boolean isCanceled;
    public TResult result;
    public Exception exception;
    /**
     * Set to null after notification. addCompletionListener checks completion under the same lock
     * before adding, so it never adds to the nulled list.
     */
    public List<OnCompleteListener<TResult>> listeners = new ArrayList<>();

    @Override
    public final Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListener(TaskExecutors.getExecutor(), listener);
    }

    @Override
    public final Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        return addOnSuccessListener(TaskExecutors.getExecutor(), listener);
    }

    public final Task<TResult> addCompletionListener(OnCompleteListener<TResult> listener) {
        boolean complete;
        synchronized (lock) {
            // The check and the add share one lock hold, so a listener cannot slip in between
            // completion and notification.
            complete = isComplete();
            if (!complete) {
                listeners.add(listener);
            }
        }
        // Already finished: notify right away instead of queueing
        if (complete) {
            listener.onComplete(this);
        }
        return this;
    }

    @Override
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public final void setException(Exception e) {
        synchronized (lock) {
            if (isComplete) {
                return;
            }
            isComplete = true;
            exception = e;

            lock.notifyAll();
            notifyListeners();
        }
    }

    public final void setResult(TResult result) {
        synchronized (lock) {
            if (isComplete) {
                return;
            }
            isComplete = true;
            this.result = result;

            lock.notifyAll();
            notifyListeners();
        }
    }

    @Override
    public final TResult getResult() {
        synchronized (lock) {
            // A stored failure is rethrown wrapped in RuntimeException, and before completion this
            // returns null.
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            // Requires completion, no cancellation and no stored exception.
            return isComplete &&
                    !isCanceled() &&
                    exception == null;
        }
    }

    @Override
    public final boolean isCanceled() {
        return isCanceled;
    }

    public final void notifyListeners() {
        synchronized (lock) {
            for (OnCompleteListener<TResult> listener : listeners) {
                try {
                    listener.onComplete(this);
                } catch (RuntimeException e) {
                    // An unchecked exception from a listener propagates as is, and a checked one
                    // is wrapped. Either stops the loop, so later listeners are not called.
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            listeners = null;
        }
    }

    public final boolean isComplete() {
        synchronized (lock) {
            return isComplete;
        }
    }

    public final Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return addCompletionListener(new FailureNotifier(executor, listener));
    }

    public final Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<TResult> listener) {
        return addCompletionListener(new SuccessNotifier(executor, listener));
    }

}

/*
 * A Task completed once through setResult or setException. Listeners added before completion run
 * on the completing thread; those added after run at once.
 */
package taskcore;

import java.util.ArrayList;
import java.util.List;

import tasks.OnCompleteListener;
import tasks.OnFailureListener;
import tasks.Task;

public class TaskImpl<TResult> extends Task<TResult> {
    public boolean complete;
    public TResult result;
    public Exception exception;
    public final List<OnCompleteListener<TResult>> completeListeners = new ArrayList<>();
    public final List<OnFailureListener> failureListeners = new ArrayList<>();

    @Override
    public synchronized boolean isComplete() {
        return complete;
    }

    @Override
    public synchronized TResult getResult() {
        return result;
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }

    @Override
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        synchronized (this) {
            if (!complete) {
                completeListeners.add(listener);
                return this;
            }
        }
        listener.onComplete(this);
        return this;
    }

    @Override
    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        synchronized (this) {
            if (!complete) {
                failureListeners.add(listener);
                return this;
            }
        }
        if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }

    public void setResult(TResult result) {
        complete(result, null);
    }

    public void setException(Exception e) {
        complete(null, e);
    }

    public final void complete(TResult result, Exception e) {
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
            this.exception = e;
        }
        for (OnCompleteListener<TResult> listener : completeListeners) {
            listener.onComplete(this);
        }
        if (e != null) {
            for (OnFailureListener listener : failureListeners) {
                listener.onFailure(e);
            }
        }
        completeListeners.clear();
        failureListeners.clear();
    }
}

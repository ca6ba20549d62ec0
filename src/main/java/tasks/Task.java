package tasks;

/** The result of work that completes later, with a value or an exception. */
public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);
}

/*
 * Lets a Handler run work for an owner object without keeping that owner alive. Messages that
 * arrive after the owner has been garbage-collected are dropped, and the rest are passed to
 * onOwnerMessage along with the owner.
 */
package app.liveness;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 只以弱引用持有 owner 的 Handler，owner 被回收后不再分发消息。
 */
public abstract class WeakHandler<T> extends Handler {
    public WeakReference<T> mWeakReference;

    public WeakHandler(Looper looper, T owner) {
        super(looper);
        mWeakReference = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // The reference is read once into a local, so the owner cannot be collected between the
        // null check and the call.
        T owner = mWeakReference.get();

        if (owner == null) {
            return;
        }

        onOwnerMessage(owner, msg);
    }

    public abstract void onOwnerMessage(T owner, Message msg);
}

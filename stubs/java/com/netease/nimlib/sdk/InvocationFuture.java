// Stand-in for the NetEase IM SDK (not served by any registry): in-process, see NimServer.
package com.netease.nimlib.sdk;

/** The outcome of a call; the in-process SDK has it at once and hands it to the callback when set. */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}

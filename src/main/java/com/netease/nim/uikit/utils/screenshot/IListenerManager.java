/*
 * Contract to start and stop listening and register a reporting callback.
 */
package com.netease.nim.uikit.utils.screenshot;

public interface IListenerManager {

    void startListen();

    void stopListen();

    void setListenerManagerCallback(IListenerManagerCallback listenerManagerCallback);
}

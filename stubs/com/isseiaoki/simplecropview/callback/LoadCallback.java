// Working replacement for the crop view library (com.isseiaoki.simplecropview), which no reachable
// registry serves.
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {
    void onSuccess();

    void onError(Throwable e);
}

/*
 * Callback with separate success and failure notifications.
 */
package com.albemex.sdk.framework;

public interface ResultListener {
    void success();
    void fail();
}

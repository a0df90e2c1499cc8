// Small working replacement for the Logan logging library (not served by a registry): the result
// of an upload, its HTTP code (-1 when nothing was sent) and the answer's body.
package com.dianping.logan;

public interface SendLogCallback {
    void onLogSendCompleted(int statusCode, byte[] data);
}

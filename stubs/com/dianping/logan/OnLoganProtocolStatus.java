// Small working replacement for the Logan logging library (not served by a registry): the status
// callback of its file operations.
package com.dianping.logan;

public interface OnLoganProtocolStatus {
    void loganProtocolStatus(String cmd, int code);
}

/*
 * Callback interface that hands a message string to its implementer.
 */
package com.albemex.sdk.custom.dialog;

public interface CheckResult {
    void getCheckResult(String messageContent);

}

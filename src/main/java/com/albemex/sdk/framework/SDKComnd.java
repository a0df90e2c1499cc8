/*
 * Commands an SDK can handle; UNKNOW marks an unrecognized command.
 */
package com.albemex.sdk.framework;

public enum SDKComnd {
    PAY,LOGIN,SHARE,VOICE,UNKNOW
}

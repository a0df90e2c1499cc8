package com.albemex.sdk.tools;

/**
 * Platform settings that the game hands to UtilTools.setPlatformConfig; platformConfig() gives
 * them to the script as JSON (the fields of the object's own class).
 */
public class PlatformConfigInfo {
}

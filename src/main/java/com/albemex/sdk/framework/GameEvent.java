/*
 * Event carrying a type and an optional string payload, which setDataString sets and returns this
 * for chaining.
 */
package com.albemex.sdk.framework;

public class GameEvent{
    public static enum Type{
        AgreeLicense
    }
    public Type type;
    public String dataStr = null;

    public GameEvent(Type type){
        this.type = type;
    }

    public GameEvent setDataString(String str){
        this.dataStr = str;
        return this;
    }
}

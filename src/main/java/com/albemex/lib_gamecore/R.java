package com.albemex.lib_gamecore;

public final class R {
    private R() {}
}

package com.albemex.logan;

public final class R {
    private R() {}
}

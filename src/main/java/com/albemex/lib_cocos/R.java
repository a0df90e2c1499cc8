package com.albemex.lib_cocos;

public final class R {
    private R() {}

    public static final class string {
        private string() {}
        public static final int done = 0x7f0c0046;
        public static final int go = 0x7f0c0053;
        public static final int next = 0x7f0c005b;
        public static final int search = 0x7f0c00a4;
        public static final int send = 0x7f0c00a6;
        public static final int tip_disable_safe_input_type = 0x7f0c00ae;
    }
}

package com.tencent.tac.messaging.vendor;

public final class R {
    public static final class string {
        public static final int app_name = 2131623990;

        private string() {
        }
    }

    private R() {
    }
}

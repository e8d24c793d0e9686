package org.norredex.nativescript_inappbrowser;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ic_arrow_back_black = 0x7f0800a9;
        public static int ic_arrow_back_white = 0x7f0800ab;
    }
}

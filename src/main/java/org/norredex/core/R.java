package org.norredex.core;

public final class R {
    private R()
    {

    }

    public static final class id {
        private id() {}

        public static int nativescript_accessibility_id = 0x7f090169;
    }
}

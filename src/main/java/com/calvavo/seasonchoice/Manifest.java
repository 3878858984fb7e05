/*
 * Exposes the app's custom JPush message permission name as a string constant.
 */
package com.calvavo.seasonchoice;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.calvavo.seasonchoice.permission.JPUSH_MESSAGE";
    }
}

/*
 * Declares the name string of the app's cloud-to-device messaging permission.
 */
package com.dravivio.apiolado;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.dravivio.apiolado.permission.C2D_MESSAGE";
    }
}

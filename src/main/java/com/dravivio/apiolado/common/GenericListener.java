/*
 * Single-method callback; SessionController passes true on success and false on no match or
 * cancellation.
 */
package com.dravivio.apiolado.common;

public interface GenericListener {
    void result(Boolean success);
}

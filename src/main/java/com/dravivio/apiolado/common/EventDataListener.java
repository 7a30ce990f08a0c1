/*
 * Callback with one method for a Boolean result and one for an error message.
 */
package com.dravivio.apiolado.common;

public interface EventDataListener {
    void onSuccess(Boolean success);
    void onFailed(String error);
}

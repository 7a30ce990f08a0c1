/*
 * Callback that receives the Event a user picked from a list.
 */
package com.dravivio.apiolado.common;

import com.dravivio.apiolado.model.Event;

public interface EventSelectionListener {
    void onSelection(Event event);
}

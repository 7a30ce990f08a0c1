package com.app.general.helpers;

/**
 * An item ListFilterHelper can match by name or by content.
 */
public interface CustomFilterByName {
    String getName();

    String getContent();
}

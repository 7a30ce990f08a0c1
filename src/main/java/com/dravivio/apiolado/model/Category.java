package com.dravivio.apiolado.model;

/**
 * Event type a screen can subscribe to on the EventBus.
 */
public class Category {
}

package com.dravivio.apiolado.model;

/**
 * A promo badge name and its colour as a "#RRGGBB" string.
 */
public class PromoBadge {
    private final String name;
    private final String color;

    public PromoBadge(String name, String color) {
        this.name = name;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }
}

/*
 * Describes a promotion by its title, link, image, description, categories and badge, and keeps a
 * static list of promos that getItem searches by title. Coupon reads a promo's title, description
 * and image link.
 */
package com.dravivio.apiolado.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Promo.
 */

public class Promo implements Serializable {

    /**
     * Shared mutable list; whatever code fills it decides which promos getItem can find.
     */
    public static List<Promo> PRODUCTOS = new ArrayList<Promo>();

    private String title = "";
    private String link = "";
    private String image_link = "";
    private String description = "";
    private String[] categories = new String[0];
    private String badge = "";

    /**
     * Promo.
     */
    public Promo(String title, String link, String image_link, String description, String[] categories, String badge) {
        // Stores the categories array that was passed in, so later changes to that array show
        // through getCategories.
        this.title = title;
        this.link = link;
        this.image_link = image_link;
        this.description = description;
        this.categories = categories;
        this.badge = badge;
    }

    /**
     * Obtiene un elemento por su titulo.
     */
    public static Promo getItem(String title) {
        // Linear search that returns the first match or null; a null title matches a promo whose
        // title is null.
        for (Promo bean : PRODUCTOS) {
            if (bean.getTitle() == title || (title != null && title.equals(bean.getTitle()))) {
                return bean;
            }
        }
        return null;
    }

    public String getTitle() {
        return title;
    }

    public String getImage_link() {
        return image_link;
    }

    public String getDescription() {
        return description;
    }

    public String[] getCategories() {
        return categories;
    }

    public String getBadge() {
        return badge;
    }
}

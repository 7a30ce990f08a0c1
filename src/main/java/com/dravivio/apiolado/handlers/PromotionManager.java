/*
 * Maps promotion type names to display badges with a colour. It also saves and restores a list of
 * Promo objects as one Gson JSON string in the app's default shared preferences.
 */
package com.dravivio.apiolado.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dravivio.apiolado.model.Coupon;
import com.dravivio.apiolado.model.Promo;
import com.dravivio.apiolado.model.PromoBadge;
import com.firebase.client.ChildEventListener;
import com.firebase.client.Firebase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PromotionManager {
    private static volatile PromotionManager sSoleInstance;
    ChildEventListener mChildListener;

    public ArrayList<Coupon> dataSource = new ArrayList<>();

    Firebase mFirebaseRef = new Firebase("https://example-project.firebaseio.example/");

    private PromotionManager() {
        if (sSoleInstance != null) {
            throw new RuntimeException("single instance exception");
        }
    }

    public static PromotionManager shared() {
        if(sSoleInstance == null) {
            synchronized (CouponManager.class) {
                if(sSoleInstance == null)
                {
                    sSoleInstance = new PromotionManager();
                }
            }
        }
        return sSoleInstance;
    }

    /**
     * Builds a new list on every call: four known promo type names, each with a hex colour string.
     */
    public static ArrayList<PromoBadge> badges() {
        ArrayList<PromoBadge> badges = new ArrayList<>();
        badges.add( new PromoBadge("PROMO", "#DC143C"));
        badges.add( new PromoBadge("A LA GORRA", "#00FF00"));
        badges.add( new PromoBadge("GRATIS", "#FF00FF"));
        badges.add( new PromoBadge("INFO", "#00FFFF"));
        return  badges;
    }

    /**
     * Uses an exact, case-sensitive name match. An unknown name yields a new black "GENERIC" badge
     * rather than null.
     */
    public PromoBadge getBadgeWithName(String name) {
        for(PromoBadge p : badges()) {
            if(p.getName().equals(name)) {
                return p;
            }
        }
        return new PromoBadge("GENERIC", "#000000");
    }

    /**
     * Overwrites the whole list as one JSON string under "discounts". commit writes synchronously,
     * and its boolean result is ignored.
     */
    public void setDiscounts(ArrayList<Promo> promos,  Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        String json = gson.toJson(promos);
        editor.putString("discounts", json);
        editor.commit();
    }

    public  ArrayList<Promo> getDiscounts(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        // If nothing was saved, the default "" is parsed, and Gson returns null for empty input,
        // so callers get null rather than an empty list.
        String json = settings.getString("discounts", "");
        // The anonymous TypeToken subclass keeps the generic element type, so entries come back as
        // Promo objects rather than generic maps.
        Type type = new TypeToken<ArrayList<Promo>>(){}.getType();
        return gson.fromJson(json, type);
    }
}

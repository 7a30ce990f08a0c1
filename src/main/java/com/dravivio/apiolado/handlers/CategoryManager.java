/*
 * Keeps the user's discount-category choices as "true"/"false" strings in preferences through
 * DataToPref, one key per category, and reads them back either as one chosen name or as a map of
 * flags. updateSubscriptionsWithList calls clear before setting a category, so earlier choices are
 * reset first. get and currentCategory return the first key found holding "true", or an empty
 * string when none does or the context is null.
 */
package com.dravivio.apiolado.handlers;

import android.content.Context;

import com.dravivio.apiolado.application.Application;
import com.app.general.utils.DataToPref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryManager {
    /**
     * volatile so that threads reading outside the lock in shared() see the instance fully built.
     */
    private static volatile CategoryManager sSoleInstance;

    /**
     * Throws if an instance already exists, so a second construction, for example through
     * reflection, can't replace the shared one.
     */
    private CategoryManager() {
        if (sSoleInstance != null) {
            throw new RuntimeException("single instance exception");
        }
    }

    /**
     * Double-checked locking: the unlocked check skips synchronisation once the instance exists,
     * and the check inside the lock stops two threads that both saw null from each building one.
     */
    public static CategoryManager shared() {
        if(sSoleInstance == null) {
            synchronized (CategoryManager.class) {
                if(sSoleInstance == null)
                {
                    sSoleInstance = new CategoryManager();
                }
            }
        }
        return sSoleInstance;
    }

    /**
     * Stores the flag as the string "true" or "false" under the category name. A null context
     * writes nothing, and a null status throws when unboxed.
     */
    public void set( String category, Boolean status, Context context) {
        if(context != null) {
            DataToPref.setSharedPreferanceData(context, category, (status) ? "true" : "false");
        }
    }

    /**
     * The status argument isn't read. Walks the DiscountCategories constants in declaration order
     * and returns the first whose stored value is exactly "true".
     */
    public String get(Boolean status, Context context) {
        if(context != null) {

            for(Application.DiscountCategories d : Application.DiscountCategories.values()) {
                String value = DataToPref.getSharedPreferanceData(context, d.toString());
                if("true".equals(value)) {
                    return d.toString();
                }
            }
        }
        return "";
    }

    public Map<String, String> getSubscriptions(Context context) {
        Map<String,String> response = new HashMap<>();
        if(context != null) {
            String todos = getSharedPreferenceFor("todos", context); response.put("todos", todos);
            String milongas = getSharedPreferenceFor("milongas", context); response.put("milongas", milongas);
            String zapatos = getSharedPreferenceFor("zapatos", context); response.put("zapatos", zapatos);
            String clases = getSharedPreferenceFor("clases", context); response.put("clases", clases);
            // The preference key is "otros" but the map key is "varios", so callers look this
            // entry up as "varios".
            String varios = getSharedPreferenceFor("otros", context); response.put("varios", varios);
        }
        return response;
    }

    public Map<String, String> getAllSubscriptions(Context context) {
        Map<String,String> response = new HashMap<>();
        if(context != null) {
            String todos = getSharedPreferenceFor("todos", context); response.put("todos", todos);
            response.put("milongas", "true");
            response.put("zapatos", "true");
            response.put("clases", "true");
            response.put("varios", "true");
        }
        return response;
    }


    /**
     * Only cat.get(0) is used. An empty list throws IndexOutOfBoundsException after clear has
     * already reset every flag. For example, cat = [2] sets the constant whose toPos() is 2.
     */
    public  void updateSubscriptionsWithList(List<Integer> cat, Context context) {
        shared().clear(context);

        for(Application.DiscountCategories d : Application.DiscountCategories.values()) {
            if(d.toPos() == cat.get(0)) {
                shared().set(d.toString(), true, context);
            }
        }
    }




    /**
     * Returns "true" for a null context, but callers in this class reach it only with a non-null
     * context.
     */
    private String getSharedPreferenceFor(String key, Context context) {
        if(context != null) {
            return DataToPref.getSharedPreferanceData(context, key);
        }
        return "true";
    }


    /**
     * HashMap has no fixed key order, so when several flags are "true" it isn't defined which name
     * is returned. The "otros" flag comes back under the name "varios".
     */
    public String currentCategory(Context context) {
        Map<String,String> response = shared().getSubscriptions(context);

        List<String> keys = new ArrayList<>(response.keySet());

        for(int i=0; i<keys.size(); i++) {
            String value = response.get(keys.get(i));
            if(value.equals("true")) {
                return keys.get(i);
            }
        }
        return "";
    }

    /**
     * Writes "false" to all five preference keys. A null context leaves them unchanged.
     */
    public void clear(Context context) {
        if(context != null) {
            DataToPref.setSharedPreferanceData(context,"zapatos", "false");
            DataToPref.setSharedPreferanceData(context,"milongas", "false");
            DataToPref.setSharedPreferanceData(context,"clases", "false");
            DataToPref.setSharedPreferanceData(context,"otros", "false");
            DataToPref.setSharedPreferanceData(context,"todos", "false");
        }
    }


}

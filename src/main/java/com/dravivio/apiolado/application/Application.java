/*
 * Holds shared constants: service endpoints, feed category names, and the key strings that
 * SessionController uses both as Firebase node and field names and as SharedPreferences keys.
 */
package com.dravivio.apiolado.application;

public class Application {
    public static final String FIRE_BASE_URL = "https://your-project-id.firebaseio.com/";
    public static final String API_URL = "https://www.store.example/?feed=apioladoxml";
    public static final String EMAIL = "info@store.example";
    public static final String TERMS_URL = "http://www.store.example/terminos-y-condiciones/";

    /**
     * Category names; each equals the text of the DiscountCategories constant with the same name.
     */
    public static class FEED {
        public static final String MILONGAS = "milongas";
        public static final String ZAPATOS = "zapatos";
        public static final String CLASES = "clases";
        public static final String OTROS = "otros";
        public static final String TODOS = "todos";
    }

    /**
     * USERS names the Firebase node that user records are pushed under. The other keys name record
     * fields and also the preference entries written by setSharedUser and removed by
     * clearSharedUser. EMAIL is the child that getUserByEmail orders and matches on.
     */
    public static class USERS {
        public static final String USERS = "users";
        public static final String LOGGED = "logged";
        public static final String USER_ID = "userId";
        public static final String FIRST_NAME = "firstName";
        public static final String LAST_NAME = "lastName";
        public static final String EMAIL = "email";
        public static final String DATE = "date";
        public static final String MONTH = "month";
        public static final String YEAR = "year";
        public static final String GENDER = "gender";
        public static final String PROFILE_PIC = "profilePic";
        public static final String PHONE_NO = "phoneNo";
        public static final String STATUS = "status";
        public static final String DEVICE_TOKEN = "deviceToken";
        public static final String NOTIFICATION = "notification";
    }

    /**
     * getUserByEmail rejects a snapshot whose key contains IS_ONLINE.
     */
    public static class ACTIVE_STATUS {
        public static final String ACTIVE_STATUS = "activeStatus";
        public static final String IS_ONLINE = "isOnline";
        public static final String USER_ID = "userId";
    }

    public enum DiscountCategories {
        MILONGAS("milongas", 0), ZAPATOS("zapatos", 1), CLASES("clases", 2), OTROS("otros", 3), TODOS("todos", 4);

        private final String text;
        private final int pos;

        DiscountCategories(String text, int index) {
            this.text = text;
            pos = index;
        }

        @Override
        public String toString() {
            return text;
        }

        /**
         * Returns the position given at declaration, not ordinal(), although the two match in the
         * current order.
         */
        public int toPos() {
            return pos;
        }
    }
}

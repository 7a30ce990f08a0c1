/*
 * Plain record for a push notification, with an id, a title, the notification text and an integer
 * timestamp, each defaulting to empty or zero and mapped by Jackson.
 */
package com.dravivio.apiolado.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

public class PushNotification implements Serializable {
    /**
     * Id
     */
    @JsonIgnoreProperties(ignoreUnknown = true) public String id = "";

    /**
     * Info
     */
    @JsonIgnoreProperties(ignoreUnknown = true) public String title = "";
    @JsonIgnoreProperties(ignoreUnknown = true) public String notification = "";
    @JsonIgnoreProperties(ignoreUnknown = true) public int timestamp = 0;
}

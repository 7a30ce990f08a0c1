/*
 * Holds an event record that Jackson can map and Java can serialize: text details, coordinates,
 * contact data, schedule strings and status flags, each with a non-null default. hasValidData
 * reports whether the fields that a complete event needs have been filled in.
 */
package com.dravivio.apiolado.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

public class Event implements Serializable {

    /**
     * Id
     */
    @JsonIgnoreProperties(ignoreUnknown = true) public String id = "";

    /**
     * Info
     */
    @JsonIgnoreProperties(ignoreUnknown = true) public String title = "";
    @JsonIgnoreProperties(ignoreUnknown = true) public String description = "";
    @JsonIgnoreProperties(ignoreUnknown = true) public String locationName = "";
    @JsonIgnoreProperties(ignoreUnknown = true) public String locationCity = "";
    @JsonIgnoreProperties(ignoreUnknown = true) public String imageURL = "";
    @JsonIgnoreProperties(ignoreUnknown = true) public int timestamp = 0;
    @JsonIgnoreProperties(ignoreUnknown = true) public Double latitude = 0.0;
    @JsonIgnoreProperties(ignoreUnknown = true) public Double longitude = 0.0;

    /**
     * Others
     */
    @JsonIgnoreProperties(ignoreUnknown = true) public int date = 0;
    @JsonIgnoreProperties(ignoreUnknown = true) public String url = "";
    @JsonIgnoreProperties(ignoreUnknown = true) public String email = "";
    @JsonIgnoreProperties(ignoreUnknown = true) public String phone = "";
    @JsonIgnoreProperties(ignoreUnknown = true) public String sender = "";
    @JsonIgnoreProperties(ignoreUnknown = true) public String location = "";
    @JsonIgnoreProperties(ignoreUnknown = true) public Boolean isApproved = false;
    @JsonIgnoreProperties(ignoreUnknown = true) public String startTime = "";
    @JsonIgnoreProperties(ignoreUnknown = true) public String endTime = "";
    @JsonIgnoreProperties(ignoreUnknown = true) public String type = "";
    @JsonIgnoreProperties(ignoreUnknown = true) public Double price = 0.;
    @JsonIgnoreProperties(ignoreUnknown = true) public Boolean isCancelled = false;
    @JsonIgnoreProperties(ignoreUnknown = true) public Boolean isVIP = false;

    /**
     * Evento.
     */
    public Event() {
        // Resets only the listed fields; id, title, description, locationName, locationCity and
        // imageURL keep the values from their initializers.
        this.timestamp = 0;
        this.latitude = 0.;
        this.longitude = 0.;
        this.date = 0;

        this.url = "";
        this.email = "";
        this.phone = "";
        this.sender = "";
        this.location = "";
        this.isApproved = false;
        this.startTime = "";
        this.endTime = "";
        this.type = "";
        this.price = 0.;
        this.isCancelled = false;
        this.isVIP = false;
    }

    public Boolean hasValidData() {
        // Requires nine text fields to be non-empty and date to be positive; id, url, phone,
        // locationName, imageURL, price and the flags are not checked. A null in any checked
        // string that is reached throws NullPointerException instead of returning false, and
        // evaluation stops at the first empty field.
        if (
                !this.title.isEmpty() &&
                !this.description.isEmpty() &&
                !this.email.isEmpty() && 
                !this.sender.isEmpty() &&
                !this.location.isEmpty() &&
                !this.locationCity.isEmpty() &&
                !this.startTime.isEmpty() &&
                !this.endTime.isEmpty() &&
                !this.type.isEmpty() &&
                 this.date > 0 
                ) {
            return true;
        } else {
            return false;
        }
    }
}

/*
 * Profile record whose fields all start non-null: the strings as empty and isAdmin as false, so
 * the getters return those defaults until a setter replaces them. The setters accept any value,
 * null included, without checks. hasValidData reads four of the strings.
 */
package com.dravivio.apiolado.model;

/**
 * User stored under "users". A plain bean, so the database maps it through its getters and
 * setters.
 */
public class User {

    private String userId = "";
    private String firstName = "";
    private String lastName = "";
    private String email = "";
    /**
     * Day, month and year are kept as three separate strings, and nothing here checks their
     * format.
     */
    private String date = "";
    private String month = "";
    private String year = "";
    private String gender = "";
    private String profilePic = "";
    private String phoneNo = "";
    private String status = "";
    /**
     * A Boolean object rather than a primitive, so setIsAdmin(null) is accepted and getIsAdmin
     * then returns null.
     */
    private Boolean isAdmin = false;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getMonth() { return month; }
    public void setMonth(String month) { this.month = month; }
    public String getYear() { return year; }
    public void setYear(String year) { this.year = year; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getProfilePic() { return profilePic; }
    public void setProfilePic(String profilePic) { this.profilePic = profilePic; }
    public String getPhoneNo() { return phoneNo; }
    public void setPhoneNo(String phoneNo) { this.phoneNo = phoneNo; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public Boolean getIsAdmin() { return isAdmin; }
    public void setIsAdmin(Boolean isAdmin) { this.isAdmin = isAdmin; }

    /**
     * True when the four fields the register form fills are all non-empty.
     */
    public Boolean hasValidData() {
        // The && chain stops at the first empty field: with firstName "x" and lastName "", it
        // returns false at the second check without reading email. A null stored in a field that
        // the chain reaches makes isEmpty throw a NullPointerException.
        return !firstName.isEmpty() && !lastName.isEmpty() && !email.isEmpty() && !status.isEmpty();
    }
}

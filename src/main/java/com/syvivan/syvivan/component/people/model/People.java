/*
 * Holds a person's id and three phone numbers. Only the phones have setters, so the id is filled
 * another way, for example by JSONParser as the tests do.
 */
package com.syvivan.syvivan.component.people.model;

public class People {

    private String id;
    private String mobilePhone;
    private String officePhone;
    private String homePhone;

    public String getId() {
        return id;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getOfficePhone() {
        return officePhone;
    }

    public void setOfficePhone(String officePhone) {
        this.officePhone = officePhone;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }
}

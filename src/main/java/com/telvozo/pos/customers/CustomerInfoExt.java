/*
 * Holds one delivery customer as mutable fields filled from a row of the customers table. Callers
 * fill its addresses by adding to the list that getAddresses returns.
 */
package com.telvozo.pos.customers;

import com.telvozo.pos.ticket.AddressInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A delivery customer with its addresses.
 */
public class CustomerInfoExt {

    private int id;
    private String name;
    private String phone;
    /**
     * Final and created empty, so getAddresses never returns null; the list itself is handed out
     * and changed in place.
     */
    private final List<AddressInfo> addresses = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<AddressInfo> getAddresses() {
        return addresses;
    }
}

/*
 * Carries one row of the addresses table as mutable fields: the generated id, the owning
 * customer's id and ten text fields. DataLogicCustomers fills it from a result set and writes the
 * same ten text fields, in this order, when inserting.
 */
package com.telvozo.pos.ticket;

/**
 * A delivery address of a customer, a row of the addresses table.
 */
public class AddressInfo {

    /**
     * Stays zero on a new address until set; AddAddressCustomer returns the new id rather than
     * setting it here.
     */
    private int id;
    /**
     * Must hold the owning customer's id before the insert; AddCustomer sets it from the new
     * customer's generated key.
     */
    private int idCustomer;
    private String address;
    private String city;
    private String zipCode;
    private String entryCode;
    /**
     * Each of these fields maps one to one onto the addresses column of the same lower-case name.
     */
    private String escalier;
    private String etage;
    private String interphone;
    private String batiment;
    private String appartement;
    private String societe;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIdCustomer() {
        return idCustomer;
    }

    public void setIdCustomer(int idCustomer) {
        this.idCustomer = idCustomer;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getEntryCode() {
        return entryCode;
    }

    public void setEntryCode(String entryCode) {
        this.entryCode = entryCode;
    }

    public String getEscalier() {
        return escalier;
    }

    public void setEscalier(String escalier) {
        this.escalier = escalier;
    }

    public String getEtage() {
        return etage;
    }

    public void setEtage(String etage) {
        this.etage = etage;
    }

    public String getInterphone() {
        return interphone;
    }

    public void setInterphone(String interphone) {
        this.interphone = interphone;
    }

    public String getBatiment() {
        return batiment;
    }

    public void setBatiment(String batiment) {
        this.batiment = batiment;
    }

    public String getAppartement() {
        return appartement;
    }

    public void setAppartement(String appartement) {
        this.appartement = appartement;
    }

    public String getSociete() {
        return societe;
    }

    public void setSociete(String societe) {
        this.societe = societe;
    }
}

/*
 * Holds one bill's details as eleven string fields. They are filled either all at once through the
 * full constructor or one at a time through setters that each return this, so calls chain, as in
 * new Bill().setReceiver(r).setPhoneNumber(p). equals and hashCode both rest on billTime alone, so
 * bills in a HashSet, or used as HashMap keys, collapse whenever their billTime values match,
 * whatever their other fields hold.
 */
package com.jaltetix.model;

public class Bill {
    private String billContent;
    /**
     * Cost is stored as text and nothing here parses or checks it, so any sum or comparison must
     * convert it first.
     */
    private String billCost;
    private String billFrom;
    private String billTime;
    private String billTo;
    private String companyTitle;// 公司抬头
    private String localCity;// 本地城市
    private String phoneNumber;// 电话号码
    private String postAddress;// 邮寄地址
    private String postageType;// 邮寄方式
    private String receiver;// 收件人


    /**
     * Leaves every field null; fill them afterwards with the chainable setters.
     */
    public Bill() {
    }

    /**
     * Arguments come in the same order as the field declarations and are all strings, so swapping
     * two adjacent arguments still compiles without complaint.
     */
    public Bill(String billContent, String billCost, String billFrom, String billTime, String billTo, String companyTitle, String localCity, String phoneNumber, String postAddress, String postageType, String receiver) {
        this.billContent = billContent;
        this.billCost = billCost;
        this.billFrom = billFrom;
        this.billTime = billTime;
        this.billTo = billTo;
        this.companyTitle = companyTitle;
        this.localCity = localCity;
        this.phoneNumber = phoneNumber;
        this.postAddress = postAddress;
        this.postageType = postageType;
        this.receiver = receiver;
    }

    public String getPostAddress() {
        return postAddress;
    }

    public Bill setPostAddress(String postAddress) {
        this.postAddress = postAddress;
        return this;
    }

    public String getBillContent() {
        return billContent;
    }

    public Bill setBillContent(String billContent) {
        this.billContent = billContent;
        return this;
    }

    public String getBillCost() {
        return billCost;
    }

    public Bill setBillCost(String billCost) {
        this.billCost = billCost;
        return this;
    }

    public String getBillFrom() {
        return billFrom;
    }

    public Bill setBillFrom(String billFrom) {
        this.billFrom = billFrom;
        return this;
    }

    public String getBillTime() {
        return billTime;
    }

    public Bill setBillTime(String billTime) {
        this.billTime = billTime;
        return this;
    }

    public String getBillTo() {
        return billTo;
    }

    public Bill setBillTo(String billTo) {
        this.billTo = billTo;
        return this;
    }

    public String getCompanyTitle() {
        return companyTitle;
    }

    public Bill setCompanyTitle(String companyTitle) {
        this.companyTitle = companyTitle;
        return this;
    }

    public String getLocalCity() {
        return localCity;
    }

    public Bill setLocalCity(String localCity) {
        this.localCity = localCity;
        return this;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Bill setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public String getPostageType() {
        return postageType;
    }

    public Bill setPostageType(String postageType) {
        this.postageType = postageType;
        return this;
    }

    public String getReceiver() {
        return receiver;
    }

    public Bill setReceiver(String receiver) {
        this.receiver = receiver;
        return this;
    }

    /**
     * Equality looks only at billTime, so two bills with the same time but different content, cost
     * or receiver compare equal. A bill with a null billTime equals only bills whose billTime is
     * also null.
     */
    @Override
    public boolean equals(Object o) {
        // The same reference returns true before any field is read.
        if (this == o) return true;
        // instanceof is false for null, so equals(null) returns false; instances of subclasses of
        // Bill still pass this check.
        if (!(o instanceof Bill)) return false;
        Bill b = (Bill) o;
        return this.billTime == null ? b.getBillTime() == null : this.billTime.equals(b.getBillTime());
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals uses, so equal bills always share a hash, and a
        // null billTime hashes to 0. Calling setBillTime on a bill already stored in a hash-based
        // collection changes its hash and can leave it unreachable there.
        return billTime == null ? 0 : billTime.hashCode();
    }
}

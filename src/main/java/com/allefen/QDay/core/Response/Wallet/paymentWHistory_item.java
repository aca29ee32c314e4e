/*
 * Holds one record of getPaymentsHistory's list: an int "val", an int status, and the date and
 * trackingCode as plain strings.
 */
package com.allefen.QDay.core.Response.Wallet;

import com.fasterxml.jackson.annotation.JsonProperty;

public class paymentWHistory_item {

    @JsonProperty("val")
    private int val;

    /**
     * status is a raw int that is not interpreted here; an absent key reads as 0.
     */
    @JsonProperty("status")
    private int status;

    /**
     * date stays a string with no parsing, so its format is whatever the JSON sends.
     */
    @JsonProperty("date")
    private String date;

    @JsonProperty("trackingCode")
    private String trackingCode;

    public int getVal() {
        return val;
    }

    public String getTrackingCode() {
        return trackingCode;
    }

    public int getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }
}

package com.lorrovik.dl.materialacquisition.order.domain;

import com.lorrovik.dl.api.POJO;

/**
 * The rejection details given when an invoice is disapproved: the status code to answer the
 * supplier with and a reason text.
 */
public class InvoiceRejection extends POJO {

    private static final long serialVersionUID = 1L;

    private String code;
    private String reason;

    /**
     * With the empty constructor and setters the rejection can be filled in field by field; both
     * fields start null.
     */
    public InvoiceRejection() {
    }

    public InvoiceRejection(String code, String reason) {
        this.code = code;
        this.reason = reason;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}

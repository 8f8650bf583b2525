/*
 * Serializable holder for one opened payment order, so the whole object can go into an Intent
 * extra and be read back on the other side; all five fields stay null until their setters run.
 */
package com.torvelio.Utils;

import java.io.Serializable;

/**
 * The CCAvenue order the school server opened (bhimtal_ini_pay_log.php), handed from FeePaymentFragment to
 * CCAvenueActivity as the extra "order".
 */
public class orderDetails implements Serializable {

    private String enc_val;
    private String redirect_url;
    private String cancel_url;
    private String order_id;
    private String access_code;

    /**
     * Stores the value as given; no setter here checks for null or empty input.
     */
    public void setEnc_val(String enc_val) {
        this.enc_val = enc_val;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public String getCancel_url() {
        return cancel_url;
    }

    public void setCancel_url(String cancel_url) {
        this.cancel_url = cancel_url;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getAccess_code() {
        return access_code;
    }

    public void setAccess_code(String access_code) {
        this.access_code = access_code;
    }
}

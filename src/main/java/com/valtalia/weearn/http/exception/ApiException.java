/*
 * Wraps a failed server result, a BaseEntity, in a checked exception whose message joins the
 * entity's code and message with a comma.
 */
package com.valtalia.weearn.http.exception;

import com.valtalia.weearn.bean.BaseEntity;

public class ApiException extends Exception {

    private BaseEntity be;

    public ApiException(BaseEntity be) {
        super(be.getCode() + ", " + be.getMessage());
        this.be = be;
    }

    public BaseEntity getBe() {
        return be;
    }

    public void setBe(BaseEntity be) {
        this.be = be;
    }
}

package com.quarinex.component.base;

/**
 * Base of the server's answers: errno 0 means success, errmsg tells why not.
 */
public class RespModel {
    private int errno;
    private String errmsg;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}

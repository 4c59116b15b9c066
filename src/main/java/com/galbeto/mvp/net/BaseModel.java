package com.galbeto.mvp.net;

/**
 * Envelope every server answer has: a code (200 is success) and a message.
 */
public class BaseModel {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

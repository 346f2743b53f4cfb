package com.bp.launcher.model;

/**
 * The back end's envelope: code 0 is success, result holds the JSON of the answer.
 */
public class ResponseModel {
    public int code;
    public String msg;
    public String result;

    public boolean success() {
        return code == 0;
    }
}

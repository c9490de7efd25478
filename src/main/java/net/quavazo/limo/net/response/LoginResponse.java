package net.quavazo.limo.net.response;

import net.quavazo.limo.data.bean.UserInfo;

/**
 * flag 1: data is the logged-in user with a fresh token. Otherwise errMessage says why.
 */
public class LoginResponse {
    private int flag;
    private String errMessage;
    private UserInfo data;

    public int getFlag() {
        return flag;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public UserInfo getData() {
        return data;
    }
}

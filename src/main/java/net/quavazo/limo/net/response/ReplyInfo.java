package net.quavazo.limo.net.response;

/**
 * flag 1 is success; otherwise errMessage says why.
 */
public class ReplyInfo {
    private int flag;
    private String errMessage;

    public int getFlag() {
        return flag;
    }

    public String getErrMessage() {
        return errMessage;
    }
}

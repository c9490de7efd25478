/*
 * Response body whose one field, msg, is read through getMsg.
 */
package net.quavazo.limo.net.response;

public class UpHeaderInfo {
    private String msg;

    public String getMsg() {
        return msg;
    }
}

/*
 * Gson fills errMessage alone; any other key in the reply is dropped.
 */
package net.quavazo.limo.net.response;

public class InsertFriend {
    private String errMessage;

    public String getErrMessage() {
        return errMessage;
    }
}

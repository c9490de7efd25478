/*
 * Only errMessage is read from the sendTopic reply; Gson drops other keys.
 */
package net.quavazo.limo.net.response;

public class SendTopicInfo {
    private String errMessage;

    public String getErrMessage() {
        return errMessage;
    }
}

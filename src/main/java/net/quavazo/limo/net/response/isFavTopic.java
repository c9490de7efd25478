/*
 * Holds a favourite-check reply with an error message and a flag, both private Strings behind
 * accessors.
 */
package net.quavazo.limo.net.response;

public class isFavTopic {
    /**
     * errMessage :
     * flag : 1
     */

    private String errMessage;
    /**
     * flag is text, compared as a String.
     */
    private String flag;

    public String getErrMessage() {
        return errMessage;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}

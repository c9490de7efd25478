/*
 * Holds only an error message string, readable as a public field or through its accessors.
 */
package net.quavazo.limo.net.response;

public class disFollow {
    /**
     * errMessage :
     */

    public String errMessage;

    public String getErrMessage() {
        return errMessage;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }
}

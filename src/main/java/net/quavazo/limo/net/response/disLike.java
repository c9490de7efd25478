/*
 * Response body with one status string, read through getError.
 */
package net.quavazo.limo.net.response;

/**
 * error "0" is success.
 */
public class disLike {
    private String error;

    public String getError() {
        return error;
    }
}

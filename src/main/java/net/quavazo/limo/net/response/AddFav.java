/*
 * Carries one server field, error, filled by Gson and read through getError.
 */
package net.quavazo.limo.net.response;

/**
 * error "0" is success.
 */
public class AddFav {
    private String error;

    public String getError() {
        return error;
    }
}

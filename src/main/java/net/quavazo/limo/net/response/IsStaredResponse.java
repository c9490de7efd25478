package net.quavazo.limo.net.response;

/**
 * userRelation 1 or 3: the user follows the other one.
 */
public class IsStaredResponse {
    private int userRelation;

    public int getUserRelation() {
        return userRelation;
    }
}

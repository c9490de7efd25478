package net.quavazo.limo.net.response;

import java.util.List;

/**
 * One page of a user's favourites: {"favorite":[post...]}.
 */
public class UserFavInfo {
    private List<FavoriteBean> favorite;

    public List<FavoriteBean> getFavorite() {
        return favorite;
    }

    public static class FavoriteBean extends PostItem {
    }
}

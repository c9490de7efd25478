/*
 * Shows the logged-in user's favourites in MyListActivity's list, through a MyFavAdapter given
 * that user's id as a string.
 */
package net.quavazo.limo.view.activity;

import android.os.Bundle;

import net.quavazo.limo.adapter.MyFavAdapter;
import net.quavazo.limo.model.UserModel;

/**
 * Favourite topics of the logged-in user.
 */
public class FavActivity extends MyListActivity {

    MyFavAdapter myFavAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myFavAdapter = new MyFavAdapter("" + UserModel.getInstance().getUserInfo().userId, this, this);
        // The adapter's refresh and loadMore are handed over as the list's pull and scroll
        // actions.
        initList("我的收藏", myFavAdapter, myFavAdapter::refresh, myFavAdapter::loadMore);
    }
}

/*
 * Lists the current user's own topics through MyTopicAdapter, using the shared list screen.
 */
package net.quavazo.limo.view.activity;

import android.os.Bundle;

import net.quavazo.limo.adapter.MyTopicAdapter;
import net.quavazo.limo.model.UserModel;

/**
 * Topics the logged-in user started.
 */
public class MyTopicActivity extends MyListActivity {

    MyTopicAdapter myTopicAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user id is turned into a string by concatenation before it reaches the adapter.
        myTopicAdapter = new MyTopicAdapter("" + UserModel.getInstance().getUserInfo().userId, this, this);
        initList("我的主题", myTopicAdapter, myTopicAdapter::refresh, myTopicAdapter::loadMore);
    }
}

/*
 * Lists the topics the current user replied to through MyReplyAdapter, using the shared list
 * screen.
 */
package net.quavazo.limo.view.activity;

import android.os.Bundle;

import net.quavazo.limo.adapter.MyReplyAdapter;
import net.quavazo.limo.model.UserModel;

/**
 * Topics the logged-in user replied to.
 */
public class ReplyActivity extends MyListActivity {

    MyReplyAdapter myReplyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initList must follow super.onCreate, which binds the views it uses.
        myReplyAdapter = new MyReplyAdapter("" + UserModel.getInstance().getUserInfo().userId, this, this);
        initList("我的回复", myReplyAdapter, myReplyAdapter::refresh, myReplyAdapter::loadMore);
    }
}

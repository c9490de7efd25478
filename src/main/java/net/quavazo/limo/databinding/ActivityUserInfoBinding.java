/*
 * Binds a UserInfo object to the views of the activity_user_info layout and keeps them in step
 * with it. The constructor takes the layout's views out of one index-mapped array and then marks
 * everything dirty. setUserInfo and property-change callbacks from the observed UserInfo set bits
 * in mDirtyFlags. executeBindings later reads and clears those bits and refreshes only the views
 * tied to them. The userId decides which of two groups of views is shown, while the image id,
 * nickname and two counts feed the header image and text views; the static inflate and bind
 * methods return a ready instance.
 */
package net.quavazo.limo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.quavazo.limo.BR;
import net.quavazo.limo.R;
import net.quavazo.limo.data.bean.UserInfo;
import net.quavazo.limo.utils.DataBindingUtils;

public class ActivityUserInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills: slots 8 to 26 hold
        // views found by id, and slots 0 to 7 are the tagged views that receive bound values, so
        // the two ranges must not overlap and the size passed to mapBindings (27) must exceed the
        // highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 8);
        sViewsWithIds.put(R.id.iv_mobile, 9);
        sViewsWithIds.put(R.id.iv_wechat, 10);
        sViewsWithIds.put(R.id.tv_title_dynamic, 11);
        sViewsWithIds.put(R.id.tv_dynamic, 12);
        sViewsWithIds.put(R.id.tv_title_follow, 13);
        sViewsWithIds.put(R.id.tv_title_fans, 14);
        sViewsWithIds.put(R.id.rl_topic, 15);
        sViewsWithIds.put(R.id.ll_topic, 16);
        sViewsWithIds.put(R.id.tv_topic_num, 17);
        sViewsWithIds.put(R.id.rl_reply, 18);
        sViewsWithIds.put(R.id.ll_reply, 19);
        sViewsWithIds.put(R.id.tv_reply_num, 20);
        sViewsWithIds.put(R.id.rl_fav, 21);
        sViewsWithIds.put(R.id.ll_fav2, 22);
        sViewsWithIds.put(R.id.tv_fav_num, 23);
        sViewsWithIds.put(R.id.ll_modify, 24);
        sViewsWithIds.put(R.id.ll_feed, 25);
        sViewsWithIds.put(R.id.ll_exit, 26);
    }
    // views
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final CircleImageView ivHeader;
    @NonNull
    public final ImageView ivMobile;
    @NonNull
    public final ImageView ivWechat;
    @NonNull
    public final LinearLayout llExit;
    @NonNull
    public final LinearLayout llFav2;
    @NonNull
    public final LinearLayout llFeed;
    @NonNull
    public final LinearLayout llModify;
    @NonNull
    public final LinearLayout llReply;
    @NonNull
    public final LinearLayout llTopic;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final RelativeLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    public final LinearLayout rlFav;
    @NonNull
    public final LinearLayout rlReply;
    @NonNull
    public final LinearLayout rlTopic;
    @NonNull
    public final TextView tvDynamic;
    @NonNull
    public final TextView tvFans;
    @NonNull
    public final TextView tvFavNum;
    @NonNull
    public final TextView tvFollow;
    @NonNull
    public final TextView tvReplyNum;
    @NonNull
    public final TextView tvTitleDynamic;
    @NonNull
    public final TextView tvTitleFans;
    @NonNull
    public final TextView tvTitleFollow;
    @NonNull
    public final TextView tvTopicNum;
    @NonNull
    public final TextView tvUsername;
    // variables
    @Nullable
    private UserInfo mUserInfo;

    public ActivityUserInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable slots; slot 0 is the one setUserInfo later uses to
        // listen to the UserInfo object.
        super(bindingComponent, root, 1);
        // mapBindings walks the inflated view tree once and fills 27 slots, taking tagged views by
        // their tag index and the others through the id map above.
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.ivBack = (ImageView) bindings[8];
        this.ivHeader = (CircleImageView) bindings[3];
        // Each view that receives bound values has its tag cleared once it has been located,
        // leaving the tag unset afterwards.
        this.ivHeader.setTag(null);
        this.ivMobile = (ImageView) bindings[9];
        this.ivWechat = (ImageView) bindings[10];
        this.llExit = (LinearLayout) bindings[26];
        this.llFav2 = (LinearLayout) bindings[22];
        this.llFeed = (LinearLayout) bindings[25];
        this.llModify = (LinearLayout) bindings[24];
        this.llReply = (LinearLayout) bindings[19];
        this.llTopic = (LinearLayout) bindings[16];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.rlFav = (LinearLayout) bindings[21];
        this.rlReply = (LinearLayout) bindings[18];
        this.rlTopic = (LinearLayout) bindings[15];
        this.tvDynamic = (TextView) bindings[12];
        this.tvFans = (TextView) bindings[7];
        this.tvFans.setTag(null);
        this.tvFavNum = (TextView) bindings[23];
        this.tvFollow = (TextView) bindings[6];
        this.tvFollow.setTag(null);
        this.tvReplyNum = (TextView) bindings[20];
        this.tvTitleDynamic = (TextView) bindings[11];
        this.tvTitleFans = (TextView) bindings[14];
        this.tvTitleFollow = (TextView) bindings[13];
        this.tvTopicNum = (TextView) bindings[17];
        this.tvUsername = (TextView) bindings[4];
        this.tvUsername.setTag(null);
        setRootTag(root);
        // Marks every binding as due, so the first pass fills all views even if setUserInfo is
        // never called; with mUserInfo null the userId-null group is the one shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is flag 6, which is part of every mask tested in executeBindings (for
                // example 0x40 & 0x45 is nonzero), so this single bit forces all five view
                // updates.
                mDirtyFlags = 0x40L;
        }
        // Schedules an executeBindings pass instead of touching the views here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed, including changes that arrived after the
            // last pass cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than userInfo, so a caller that sets variables by id can
        // tell that this layout has no such variable.
        boolean variableSet = true;
        if (BR.userInfo == variableId) {
            setUserInfo((UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserInfo(@Nullable UserInfo userInfo) {
        // Moves the listener in slot 0 from the previous UserInfo to the new one, or drops it for
        // null; this listener is what routes later property changes to onFieldChange.
        updateRegistration(0, userInfo);
        this.mUserInfo = userInfo;
        synchronized(this) {
            // Flag 0 is in every mask, so replacing the object refreshes all bound views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
    }
    @Nullable
    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, matching the count of 1 given to the constructor; any
        // other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeUserInfo((UserInfo) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id from UserInfo into its own dirty bit so that only the dependent views
     * are redone; true tells the caller a rebind is needed, and an unknown property returns false
     * and changes nothing.
     */
    private boolean onChangeUserInfo(UserInfo userInfo, int fieldId) {
        // whole object changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // userId
        if (fieldId == BR.userId) {
            synchronized(this) {
                    // A userId change (0x2) falls only inside the 0x43 mask, so only the
                    // visibility of the two view groups is recomputed.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // img_pic_id
        if (fieldId == BR.img_pic_id) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // nickName
        if (fieldId == BR.nickName) {
            synchronized(this) {
                    // Example: a nickName change sets 0x8; 0x8 & 0x49 is nonzero, but 0x8 masked
                    // with 0x45, 0x61, 0x51 or 0x43 is zero, so only the username text is
                    // rewritten.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // fansNum
        if (fieldId == BR.fansNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // friendsNum
        if (fieldId == BR.friendsNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a change that arrives while
            // views are being updated sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userInfoImgPicId = null;
        java.lang.String stringValueOfUserInfoFriendsNum = null;
        java.lang.String userInfoNickName = null;
        // mUserInfo is read once, so the whole pass works on the same object even if setUserInfo
        // replaces it meanwhile.
        net.quavazo.limo.data.bean.UserInfo userInfo = mUserInfo;
        java.lang.String stringValueOfUserInfoFansNum = null;
        int userInfoUserIdNullVisible = 0;
        java.lang.Integer userInfoUserId = null;
        int userInfoUserIdNotNullVisible = 0;

        // 0x7f covers flags 0 through 6, so any dirty bit enters this value-reading block; each
        // inner mask combines the object bit, the full-refresh bit and one property bit.
        if ((dirtyFlags & 0x7fL) != 0) {


            if (((dirtyFlags & 0x45L) != 0)) {

                    if (userInfo != null) {
                        // read userInfo.img_pic_id
                        userInfoImgPicId = userInfo.getImg_pic_id();
                    }
            }
            if (((dirtyFlags & 0x61L) != 0)) {

                    // read ("") + (userInfo.friendsNum)
                    stringValueOfUserInfoFriendsNum = "" + String.valueOf(userInfo != null ? userInfo.getFriendsNum() : null);
            }
            if (((dirtyFlags & 0x51L) != 0)) {

                    // read ("") + (userInfo.fansNum)
                    stringValueOfUserInfoFansNum = "" + String.valueOf(userInfo != null ? userInfo.getFansNum() : null);
            }
            if (((dirtyFlags & 0x49L) != 0)) {

                    if (userInfo != null) {
                        // read userInfo.nickName
                        userInfoNickName = userInfo.getNickName();
                    }
            }
            // The two visibility values are always opposites: a null userId, including the case of
            // a null userInfo, gives VISIBLE to the first and GONE to the second, and any non-null
            // userId reverses that.
            if (((dirtyFlags & 0x43L) != 0)) {

                    if (userInfo != null) {
                        // read userInfo.userId
                        userInfoUserId = userInfo.getUserId();
                    }

                    // read userInfo.userId == null ? View.VISIBLE : View.GONE
                    userInfoUserIdNullVisible = (userInfoUserId == null) ? View.VISIBLE : View.GONE;
                    // read userInfo.userId != null ? View.VISIBLE : View.GONE
                    userInfoUserIdNotNullVisible = (userInfoUserId != null) ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // setImage receives null when userInfo is null, because userInfoImgPicId then keeps
            // its initial value.
            DataBindingUtils.setImage(this.ivHeader, userInfoImgPicId);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // ivHeader, mboundView5 and tvUsername show only when a userId exists; mboundView1 and
            // mboundView2 show only when it is absent.
            this.ivHeader.setVisibility(userInfoUserIdNotNullVisible);
            this.mboundView1.setVisibility(userInfoUserIdNullVisible);
            this.mboundView2.setVisibility(userInfoUserIdNullVisible);
            this.mboundView5.setVisibility(userInfoUserIdNotNullVisible);
            this.tvUsername.setVisibility(userInfoUserIdNotNullVisible);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.tvFans, stringValueOfUserInfoFriendsNum);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.tvFollow, stringValueOfUserInfoFansNum);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.tvUsername, userInfoNickName);
        }
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil.inflate so the layout can be attached to the given parent,
        // and casts the binding it returns for this layout.
        return (ActivityUserInfoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_user_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds directly, so the returned root is not attached to
        // any view group.
        return bind(inflater.inflate(R.layout.activity_user_info, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityUserInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must be this layout's marker; any other view, such as the root of a
        // different layout, is rejected with a RuntimeException before its children are mapped.
        if (!"layout/activity_user_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserInfoBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): userInfo.userId
        flag 2 (0x4L): userInfo.img_pic_id
        flag 3 (0x8L): userInfo.nickName
        flag 4 (0x10L): userInfo.fansNum
        flag 5 (0x20L): userInfo.friendsNum
        flag 6 (0x40L): null
    flag mapping end*/
}

/*
 * Binds layout_toolbar's views and keeps the avatar and the account text in step with one
 * UserInfo. setUserInfo, or a property notification from that UserInfo, sets bits in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits under the lock and
 * rewrites only the views whose bits are set. The flag mapping at the end of the class names each
 * bit, and 0x10 is the full-invalidation bit that invalidateAll sets.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.quavazo.limo.BR;
import net.quavazo.limo.R;
import net.quavazo.limo.data.bean.UserInfo;
import net.quavazo.limo.utils.DataBindingUtils;

/**
 * Binding for R.layout.layout_toolbar, the account area, search box and send button of the Home,
 * Newest and Essence tabs. The avatar follows userInfo.img_pic_id, the account text shows the
 * nickname when logged in (userId != null) and "登录" otherwise.
 */
public class LayoutToolbarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The number given to each id is its slot in the array that mapBindings returns, which the
        // constructor reads back.
        sViewsWithIds.put(R.id.ll_account, 3);
        sViewsWithIds.put(R.id.tv_search, 4);
        sViewsWithIds.put(R.id.rl_send, 5);
        sViewsWithIds.put(R.id.tv_send, 6);
    }
    // views
    @NonNull
    public final CircleImageView ivHeader;
    @NonNull
    public final LinearLayout llAccount;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlSend;
    @NonNull
    public final TextView tvAccount;
    @NonNull
    public final TextView tvSearch;
    @NonNull
    public final TextView tvSend;
    // variables
    @Nullable
    private UserInfo mUserInfo;

    public LayoutToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable fields the binding watches: the single UserInfo, at
        // local field id 0.
        super(bindingComponent, root, 1);
        // Slots 0 to 2 come from the tags (root, iv_header, tv_account), 3 to 6 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivHeader = (CircleImageView) bindings[1];
        this.ivHeader.setTag(null);
        this.llAccount = (LinearLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlSend = (RelativeLayout) bindings[5];
        this.tvAccount = (TextView) bindings[2];
        this.tvAccount.setTag(null);
        this.tvSearch = (TextView) bindings[4];
        this.tvSend = (TextView) bindings[6];
        setRootTag(root);
        // Schedules a first full bind, so the views are filled even before any UserInfo is set;
        // with none, the account text shows the login label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing any pending bits with 0x10. Both masks
                // used in executeBindings, 0x15 and 0x1b, include that bit, so one rebind redraws
                // both views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet applied a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // userInfo is the only variable this layout knows. Any other id returns false, so the
        // caller can tell that the variable does not belong to this layout.
        if (BR.userInfo == variableId) {
            setUserInfo((UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserInfo(@Nullable UserInfo userInfo) {
        // Moves the listener from the previous UserInfo to this one at slot 0, so later property
        // notifications arrive through onFieldChange.
        updateRegistration(0, userInfo);
        this.mUserInfo = userInfo;
        synchronized(this) {
            // Bit 0x1 is in both masks, so a new UserInfo redraws both the avatar and the account
            // text.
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
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, so any other local id falls through to
                // false.
                return onChangeUserInfo((UserInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserInfo(UserInfo userInfo, int fieldId) {
        // whole object changed (UserInfo.set)
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // userId
        if (fieldId == BR.userId) {
            synchronized(this) {
                    // Example: a userId notification sets 0x2, which matches 0x1b but not 0x15, so
                    // the account text is redone and the avatar is not.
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
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Other properties return false, so no rebind is requested for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a change that arrives while the
            // views are being written sets fresh bits and gets its own rebind.
            mDirtyFlags = 0;
        }
        java.lang.String userInfoImgPicId = null;
        java.lang.String userInfoNickName = null;
        net.quavazo.limo.data.bean.UserInfo userInfo = mUserInfo;
        java.lang.Integer userInfoUserId = null;
        java.lang.String userInfoUserIdNullLoginUserInfoNickName = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x15 is userInfo (0x1), img_pic_id (0x4) and full invalidation (0x10).
            if (((dirtyFlags & 0x15L) != 0)) {

                    // With no UserInfo the id stays null and setImage receives null.
                    if (userInfo != null) {
                        // read userInfo.img_pic_id
                        userInfoImgPicId = userInfo.getImg_pic_id();
                    }
            }
            // 0x1b is userInfo, userId (0x2), nickName (0x8) and full invalidation.
            if (((dirtyFlags & 0x1bL) != 0)) {

                    // A null UserInfo also leaves userId null, so having no user and being logged
                    // out both show the login text.
                    if (userInfo != null) {
                        // read userInfo.userId
                        userInfoUserId = userInfo.getUserId();
                        // read userInfo.nickName
                        userInfoNickName = userInfo.getNickName();
                    }

                    // read userInfo.userId == null ? "登录" : userInfo.nickName
                    userInfoUserIdNullLoginUserInfoNickName = (userInfoUserId == null) ? "登录" : userInfoNickName;
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Runs only when an input of the image changed, so a nickname update does not reload
            // the avatar.
            DataBindingUtils.setImage(this.ivHeader, userInfoImgPicId);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            TextViewBindingAdapter.setText(this.tvAccount, userInfoUserIdNullLoginUserInfoNickName);
        }
    }

    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks this class from the layout id and calls its constructor.
        return (LayoutToolbarBinding) DataBindingUtil.inflate(inflater, R.layout.layout_toolbar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, so the tag check below still applies.
        return bind(inflater.inflate(R.layout.layout_toolbar, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutToolbarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of the view must carry the tag layout/layout_toolbar_0; binding any other view
        // throws RuntimeException.
        if (!"layout/layout_toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutToolbarBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): userInfo.userId
        flag 2 (0x4L): userInfo.img_pic_id
        flag 3 (0x8L): userInfo.nickName
        flag 4 (0x10L): null
    flag mapping end*/
}

/*
 * Binds the fragment_video layout: a CoordinatorLayout whose Toolbar holds an included
 * layout_video_toolbar binding, plus an AppBarLayout and a SmartRefreshLayout with a RecyclerView.
 * It keeps one UserInfo and forwards it to the included video toolbar binding. setUserInfo and the
 * change callbacks mark bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the lock and decides whether to push the UserInfo down. The static inflate and
 * bind methods produce instances, with bind refusing views whose root tag does not name this
 * layout.
 */
package net.quavazo.limo.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.quavazo.limo.BR;
import net.quavazo.limo.R;
import net.quavazo.limo.data.bean.UserInfo;

public class FragmentVideoBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * 0x1 records a UserInfo change, 0x2 a change from the included video toolbar and 0x4 a full
     * invalidation. The field is read and written only under synchronized (this).
     */
    private long mDirtyFlags;
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final Toolbar mboundView1;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final SmartRefreshLayout srl;
    @Nullable
    public final LayoutVideoToolbarBinding toolbar;
    @Nullable
    private UserInfo mUserInfo;

    public FragmentVideoBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 2 is the number of observed local field ids: 0 is the UserInfo and 1 is the included
        // video toolbar binding, as handled in onFieldChange.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1L;
        // Six slots: 0 is the root, 1 the inner Toolbar and 2 the include. Slot 3 is the app bar,
        // 4 the SmartRefreshLayout and 5 the RecyclerView, so rv and srl are not in field order.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, FragmentVideoBinding.sIncludes, FragmentVideoBinding.sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[3];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Toolbar) bindings[1];
        this.mboundView1.setTag(null);
        this.rv = (RecyclerView) bindings[5];
        this.srl = (SmartRefreshLayout) bindings[4];
        this.toolbar = (LayoutVideoToolbarBinding) bindings[2];
        this.setContainedBinding(this.toolbar);
        this.setRootTag(root);
        // Sets the flags from -1 to 0x4, so the first pass forwards the UserInfo to the toolbar
        // even before one is set, in which case it is null.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 clears any pending 0x1 or 0x2 bits, which is harmless because 0x4
            // alone triggers the forward in executeBindings.
            this.mDirtyFlags = 4L;
        }
        this.toolbar.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Accepts only the userInfo variable. Other ids return false with no state change.
        if (BR.userInfo == variableId) {
            this.setUserInfo((UserInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUserInfo(@Nullable final UserInfo UserInfo) {
        // Subscribes to the new UserInfo under local field id 0, so its change notifications reach
        // onFieldChange case 0.
        this.updateRegistration(0, UserInfo);
        this.mUserInfo = UserInfo;
        synchronized (this) {
            // Example: flags 0 become 0x1, and 0x1 & 0x5 = 0x1, so the next pass calls
            // toolbar.setUserInfo with this value.
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
    }

    @Nullable
    public UserInfo getUserInfo() {
        return this.mUserInfo;
    }

    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeUserInfo((UserInfo) object, fieldId);
            }
            case 1: {
                return this.onChangeToolbar((LayoutVideoToolbarBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeUserInfo(final UserInfo UserInfo, final int fieldId) {
        // Only a whole-object change (BR._all) counts, because executeBindings forwards the
        // UserInfo as a single object. Any other field id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbar(final LayoutVideoToolbarBinding LayoutVideoToolbarBinding, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // 0x2 is not part of the 0x5 mask below, so a toolbar change does not re-send the
                // UserInfo; the toolbar's own pass covers it.
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Taking and clearing the flags in one locked step keeps bits set during this pass for
            // the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final UserInfo userInfo = this.mUserInfo;
        // 0x5 matches a UserInfo change (0x1) or full invalidation (0x4). Example: dirty = 0x2
        // gives 0, so the toolbar keeps its previous UserInfo.
        if ((dirtyFlags & 0x5L) != 0x0L) {
            this.toolbar.setUserInfo(userInfo);
        }
        // This runs every pass, so the included binding applies its own pending changes regardless
        // of this binding's flags.
        this.executeBindingsOn(this.toolbar);
    }

    @NonNull
    public static FragmentVideoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVideoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (FragmentVideoBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_video, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentVideoBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVideoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflation without a parent is followed by bind, so this path also goes through the root
        // tag check.
        return bind(inflater.inflate(R.layout.fragment_video, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentVideoBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVideoBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A null or foreign root tag throws RuntimeException before the constructor maps views
        // from the wrong layout.
        if (!"layout/fragment_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVideoBinding(bindingComponent, view);
    }

    static {
        // Six slots match mapBindings. The include of layout_video_toolbar sits inside slot 1 and
        // its binding takes slot 2.
        sIncludes = new IncludedLayouts(6);
        FragmentVideoBinding.sIncludes.setIncludes(1, new String[]{"layout_video_toolbar"}, new int[]{2}, new int[]{R.layout.layout_video_toolbar});
        sViewsWithIds = new SparseIntArray();
        FragmentVideoBinding.sViewsWithIds.put(R.id.appbar, 3);
        FragmentVideoBinding.sViewsWithIds.put(R.id.srl, 4);
        FragmentVideoBinding.sViewsWithIds.put(R.id.rv, 5);
    }
}

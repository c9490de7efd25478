/*
 * Binds the fragment_home layout: a CoordinatorLayout root holding a Toolbar with an included
 * layout_toolbar binding, an AppBarLayout, a TabLayout and a ViewPager. It holds one UserInfo
 * value and passes it down to the included toolbar binding. Setters and change callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes those bits and clears them
 * under the lock, then pushes the value down. The static inflate and bind methods create
 * instances, and bind rejects any view whose root tag does not name this layout.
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
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.quavazo.limo.BR;
import net.quavazo.limo.R;
import net.quavazo.limo.data.bean.UserInfo;

public class FragmentHomeBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The bits are 0x1 for a changed UserInfo, 0x2 for a change reported by the included toolbar
     * and 0x4 for a full invalidation. It is only touched inside synchronized (this), so a bit set
     * while executeBindings runs is not lost when that method clears the field.
     */
    private long mDirtyFlags;
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final Toolbar mboundView1;
    @NonNull
    public final TabLayout tablayout;
    @Nullable
    public final LayoutToolbarBinding toolbar;
    @Nullable
    private UserInfo mUserInfo;
    @NonNull
    public final ViewPager vp;

    public FragmentHomeBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 2 is the count of local field ids watched for changes: 0 is the UserInfo and 1 is
        // the included toolbar, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        // Fills six slots. Slot 0 is the root, 1 the inner Toolbar and 2 the included toolbar
        // binding; 3 to 5 are the views found by id through sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, FragmentHomeBinding.sIncludes, FragmentHomeBinding.sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[3];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Toolbar) bindings[1];
        this.mboundView1.setTag(null);
        this.tablayout = (TabLayout) bindings[4];
        this.toolbar = (LayoutToolbarBinding) bindings[2];
        this.setContainedBinding(this.toolbar);
        this.vp = (ViewPager) bindings[5];
        this.setRootTag(root);
        // Replaces the -1 set above with 0x4, so the first executeBindings forwards the UserInfo
        // to the toolbar, still null if none has been set.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, which drops any pending 0x1 or 0x2 bits; 0x4 on its
            // own already makes executeBindings forward the UserInfo.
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
        // userInfo is the only variable accepted. Any other id returns false and changes nothing.
        if (BR.userInfo == variableId) {
            this.setUserInfo((UserInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUserInfo(@Nullable final UserInfo UserInfo) {
        // Registers this binding for change notifications from the new UserInfo under local field
        // id 0. Later changes to that object then reach onFieldChange case 0.
        this.updateRegistration(0, UserInfo);
        this.mUserInfo = UserInfo;
        synchronized (this) {
            // Example: with the flags at 0 this gives 0x1. Since 0x1 & 0x5 is non-zero, the next
            // executeBindings calls toolbar.setUserInfo.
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
                return this.onChangeToolbar((LayoutToolbarBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeUserInfo(final UserInfo UserInfo, final int fieldId) {
        // Only a whole-object change (BR._all) marks this binding dirty, since executeBindings
        // forwards the UserInfo as one object. A single-property id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbar(final LayoutToolbarBinding LayoutToolbarBinding, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // The flags are copied and cleared together under the lock. A setter running during
            // the binding pass therefore leaves its bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final UserInfo userInfo = this.mUserInfo;
        // 0x5 covers a UserInfo change (0x1) and a full invalidation (0x4). Example: flags of 0x2
        // alone give 0x2 & 0x5 = 0, so the toolbar keeps the UserInfo it already has.
        if ((dirtyFlags & 0x5L) != 0x0L) {
            this.toolbar.setUserInfo(userInfo);
        }
        // This runs on every pass, so the included binding applies its own pending changes even
        // when nothing here was dirty.
        this.executeBindingsOn(this.toolbar);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (FragmentHomeBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_home, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The root view's tag identifies the layout. A null or different tag throws
        // RuntimeException before any binding is built on the wrong view tree.
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeBinding(bindingComponent, view);
    }

    static {
        // Sized to the six binding slots. The single include sits inside slot 1, the Toolbar, and
        // its binding fills slot 2.
        sIncludes = new IncludedLayouts(6);
        FragmentHomeBinding.sIncludes.setIncludes(1, new String[]{"layout_toolbar"}, new int[]{2}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        FragmentHomeBinding.sViewsWithIds.put(R.id.appbar, 3);
        FragmentHomeBinding.sViewsWithIds.put(R.id.tablayout, 4);
        FragmentHomeBinding.sViewsWithIds.put(R.id.vp, 5);
    }
}

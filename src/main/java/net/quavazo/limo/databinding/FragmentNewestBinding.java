/*
 * Binds the fragment_newest layout to a list screen. The layout holds an app bar with an included
 * layout_toolbar binding, a SmartRefreshLayout around a RecyclerView, a ShimmerFrameLayout and a
 * loading TextView. The only bound value is a UserInfo, which is handed to the included toolbar
 * binding. Callers set it through setVariable or setUserInfo, and that sets a dirty bit and
 * schedules a rebind. executeBindings reads and clears the bits and then forwards the value. The
 * other views are exposed as fields for the fragment to drive directly, and the static inflate and
 * bind methods create the binding.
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
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.quavazo.limo.BR;
import net.quavazo.limo.R;
import net.quavazo.limo.data.bean.UserInfo;

public class FragmentNewestBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 means the UserInfo was replaced or changed as a whole. Bit 0x2 means the included
     * toolbar reported a change, and 0x4 means everything was invalidated. Every access holds the
     * binding's monitor.
     */
    private long mDirtyFlags;
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final Toolbar mboundView1;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final ShimmerFrameLayout shimmerViewContainer;
    @Nullable
    public final LayoutToolbarBinding toolbar;
    @NonNull
    public final TextView tvLoading;
    @Nullable
    private UserInfo mUserInfo;

    public FragmentNewestBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Two local field ids are observed: 0 for the UserInfo and 1 for the included toolbar
        // binding. onFieldChange switches on these same ids.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1L;
        // The array has eight slots. Slots 0 and 1 are the root and inner Toolbar, 2 is the
        // include, and 3 to 7 are the id-mapped views in the order listed in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, FragmentNewestBinding.sIncludes, FragmentNewestBinding.sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[3];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Toolbar) bindings[1];
        this.mboundView1.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[4];
        this.rv = (RecyclerView) bindings[5];
        this.shimmerViewContainer = (ShimmerFrameLayout) bindings[6];
        this.toolbar = (LayoutToolbarBinding) bindings[2];
        this.setContainedBinding(this.toolbar);
        this.tvLoading = (TextView) bindings[7];
        this.setRootTag(root);
        // Overwrites the initial -1 with 0x4, so the first binding pass forwards the current
        // UserInfo, possibly null, to the toolbar.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment, so any earlier 0x1 or 0x2 bits are discarded; 0x4 alone is
            // enough to forward the UserInfo again.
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
        // Pending work can also sit only in the included toolbar, so this binding reports true
        // when the child has bindings left even though its own flags are clear.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only the userInfo variable is handled. For any other id the method returns false and
        // leaves the binding untouched.
        if (BR.userInfo == variableId) {
            this.setUserInfo((UserInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUserInfo(@Nullable final UserInfo UserInfo) {
        // Observes the new UserInfo under local field id 0, so notifications from it arrive in
        // onFieldChange case 0.
        this.updateRegistration(0, UserInfo);
        this.mUserInfo = UserInfo;
        synchronized (this) {
            // Example: from flags 0, setting a UserInfo yields 0x1. Since 0x1 & 0x5 = 0x1, the
            // next pass pushes it to the toolbar.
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
        // Passed on so the included toolbar binding uses the same lifecycle owner as this one.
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
        // Only BR._all, a whole-object change, sets a bit, because executeBindings forwards the
        // UserInfo as one object. Other field ids return false and change nothing.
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
                // Bit 0x2 is outside the 0x5 mask in executeBindings. Such a change is handled by
                // the toolbar's own pass, not by re-sending the UserInfo.
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // The read and reset happen together under the lock, so bits set by a setter during
            // this pass remain for the following pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final UserInfo userInfo = this.mUserInfo;
        // 0x5 selects a UserInfo change (0x1) or a full invalidation (0x4). Example: dirty = 0x6
        // gives 0x6 & 0x5 = 0x4, so the UserInfo is forwarded.
        if ((dirtyFlags & 0x5L) != 0x0L) {
            this.toolbar.setUserInfo(userInfo);
        }
        // This always runs, so the include's own pending bindings execute even when no bit here
        // was set.
        this.executeBindingsOn(this.toolbar);
    }

    @NonNull
    public static FragmentNewestBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewestBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (FragmentNewestBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_newest, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentNewestBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewestBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root tag check applies to
        // this path as well.
        return bind(inflater.inflate(R.layout.fragment_newest, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentNewestBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewestBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The root tag names the layout. Any other tag, or none, throws RuntimeException rather
        // than binding a mismatched view tree.
        if (!"layout/fragment_newest_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNewestBinding(bindingComponent, view);
    }

    static {
        // Eight slots match the array size passed to mapBindings. The one include lives inside
        // slot 1 and its binding goes in slot 2.
        sIncludes = new IncludedLayouts(8);
        FragmentNewestBinding.sIncludes.setIncludes(1, new String[]{"layout_toolbar"}, new int[]{2}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        FragmentNewestBinding.sViewsWithIds.put(R.id.appbar, 3);
        FragmentNewestBinding.sViewsWithIds.put(R.id.refreshLayout, 4);
        FragmentNewestBinding.sViewsWithIds.put(R.id.rv, 5);
        FragmentNewestBinding.sViewsWithIds.put(R.id.shimmer_view_container, 6);
        FragmentNewestBinding.sViewsWithIds.put(R.id.tv_loading, 7);
    }
}

/*
 * Binds the fragment_ess layout, whose only bound value is a UserInfo that it passes down to an
 * included toolbar layout binding. The constructor maps the layout's views and the included
 * LayoutToolbarBinding from one array, registers that child and marks the binding dirty. Changes
 * to the UserInfo object as a whole, or to the child binding, set bits in mDirtyFlags.
 * executeBindings hands userInfo to the toolbar binding when its bits call for it and then runs
 * the toolbar's own pending bindings. Invalidation, the pending-binding check and the lifecycle
 * owner are all forwarded to the child.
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

public class FragmentEssBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The included layout_toolbar sits inside the Toolbar at slot 1, and its binding is stored
        // in slot 2 of the 8-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1,
            new String[] {"layout_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.rv, 5);
        sViewsWithIds.put(R.id.shimmer_view_container, 6);
        sViewsWithIds.put(R.id.tv_loading, 7);
    }
    // views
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
    // variables
    @Nullable
    private UserInfo mUserInfo;

    public FragmentEssBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two observed slots: 0 for the UserInfo and 1 for the toolbar child binding.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[3];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Toolbar) bindings[1];
        this.mboundView1.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[4];
        this.rv = (RecyclerView) bindings[5];
        this.shimmerViewContainer = (ShimmerFrameLayout) bindings[6];
        this.toolbar = (LayoutToolbarBinding) bindings[2];
        // Registers the toolbar as a child of this binding, which routes its changes to
        // onFieldChange through slot 1.
        setContainedBinding(this.toolbar);
        this.tvLoading = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x5 mask, so the next pass pushes userInfo to the toolbar.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated as well, so its own views are redone in the same pass.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the toolbar counts as pending here, because this binding's
        // executeBindings is what runs it.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        updateRegistration(0, userInfo);
        this.mUserInfo = userInfo;
        synchronized(this) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included toolbar binding uses the same lifecycle owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserInfo((UserInfo) object, fieldId);
            case 1 :
                return onChangeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change is tracked here; a change to a single UserInfo property returns
     * false and sets no bit in this binding.
     */
    private boolean onChangeUserInfo(UserInfo userInfo, int fieldId) {
        // whole object changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A toolbar change sets 0x2, which lies outside the 0x5 mask, so it never resends userInfo; it
     * only marks a rebind as owed.
     */
    private boolean onChangeToolbar(LayoutToolbarBinding toolbarBinding, int fieldId) {
        // whole object changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.quavazo.limo.data.bean.UserInfo userInfo = mUserInfo;

        // Example: after setUserInfo the flags are 0x1, and 0x1 & 0x5 is nonzero, so the toolbar
        // receives the object; a pass triggered only by 0x2 skips this call.
        if ((dirtyFlags & 0x5L) != 0) {
            this.toolbar.setUserInfo(userInfo);
        }
        // Runs the toolbar's pending bindings now, in the same pass, whether or not any of this
        // binding's own flags were set.
        executeBindingsOn(toolbar);
    }

    @NonNull
    public static FragmentEssBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEssBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentEssBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_ess, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentEssBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEssBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds directly, so the returned root is not attached to
        // any view group.
        return bind(inflater.inflate(R.layout.fragment_ess, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentEssBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEssBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must be the fragment_ess marker; any other view is rejected with a
        // RuntimeException before the constructor maps its children.
        if (!"layout/fragment_ess_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentEssBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): null
    flag mapping end*/
}

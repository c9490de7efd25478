package net.quavazo.limo.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates getLayout() and hands the fresh view to initView. With the argument "isLazyLoad",
 * loadData runs only once the view exists, the page is visible and not hidden, and it runs again
 * on each visibility change until the subclass sets isLoadDataCompleted.
 */
public abstract class BaseFragment extends Fragment {

    protected boolean isLoadDataCompleted;
    private boolean isLazyLoad;
    private boolean isViewCreated;

    public abstract int getLayout();

    protected abstract void getArgs();

    protected abstract void initDataBinding(LayoutInflater inflater, ViewGroup container);

    protected abstract void initView(View view);

    public abstract void loadData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // a new view has a new, empty adapter
        isLoadDataCompleted = false;
        getArgs();
        initDataBinding(inflater, container);
        View view = inflater.inflate(getLayout(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        isLazyLoad = getArguments() != null && getArguments().getBoolean("isLazyLoad");
        if (isLazyLoad) {
            lazyLoad();
        } else {
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isLazyLoad) lazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isLazyLoad) lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
    }

    private void lazyLoad() {
        if (isViewCreated && getUserVisibleHint() && !isHidden() && !isLoadDataCompleted) {
            loadData();
        }
    }
}

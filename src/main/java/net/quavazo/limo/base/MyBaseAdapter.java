/*
 * Uses the same disposal scheme as BasePresenter, for adapters that make their own requests.
 * subscribe collects the requests, and ON_DESTROY disposes them, but only after the adapter has
 * been added as an observer of a Lifecycle.
 */
package net.quavazo.limo.base;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.v7.widget.RecyclerView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the adapter's requests and disposes them when its owner is destroyed.
 */
public abstract class MyBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LifecycleObserver {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    protected void subscribe(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // clear keeps the container reusable, so later subscribe calls are still collected.
        compositeDisposable.clear();
    }
}

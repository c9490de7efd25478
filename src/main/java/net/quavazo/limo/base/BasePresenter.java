/*
 * Subclasses pass each Rx subscription to subscribe. Once the presenter is added as an observer,
 * the owner's ON_DESTROY clears the container and disposes every pending request.
 */
package net.quavazo.limo.base;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the presenter's requests and disposes them when its owner is destroyed.
 */
public abstract class BasePresenter implements LifecycleObserver {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    protected void subscribe(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // clear, unlike dispose, leaves the CompositeDisposable usable, so subscriptions added
        // after this are still tracked.
        compositeDisposable.clear();
    }
}

/*
 * RxJava helpers: a transformer that subscribes upstream on the io scheduler and delivers on the
 * Android main thread, and a countdown stream that ticks once per second.
 */
package net.quavazo.limo.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RxJavaUtils {
    /**
     * RxJava处理线程转换的Operator操作
     * */
    public static <T> ObservableTransformer<T,T> applySchedules(){
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * RxJava设置的时间周期
     * @param start 秒为单位的时间
     * @return RxJava倒计时的Observable
     */
    public static Observable<Long> countTime(int start){
        // Negative starts are clamped to 0. interval emits 0, 1, 2… one second apart, starting
        // after the first second, and mapping start−n while taking start+1 items yields 3, 2, 1, 0
        // for start 3 before completing.
        if (start<0){start=0;}
        int finalStart = start;
        return Observable.interval(1,TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .map(aLong -> finalStart-aLong)
                .take(start+1);
    }
}

/*
 * Shows one image full screen in a zoomable view, loading it from the URL in the fragment
 * arguments and showing download progress on a bar until the load completes or fails. newInstance
 * packs the URLs into the arguments. onCreateView then inflates and binds the views itself, reads
 * the arguments, sets up display and zoom, registers the progress and display listeners, and only
 * then starts the load. A tap on the image finishes the hosting activity, and activity results are
 * passed on to the Umeng share API.
 */
package net.quavazo.limo.view.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.umeng.socialize.UMShareAPI;

import me.panpf.sketch.SketchImageView;
import me.panpf.sketch.decode.ImageAttrs;
import me.panpf.sketch.request.CancelCause;
import me.panpf.sketch.request.DisplayListener;
import me.panpf.sketch.request.DisplayOptions;
import me.panpf.sketch.request.DownloadOptions;
import me.panpf.sketch.request.ErrorCause;
import me.panpf.sketch.request.ImageFrom;

import net.quavazo.limo.R;
import net.quavazo.limo.base.BaseFragment;

public class ImageDetailFragment extends BaseFragment {
    /**
     * Set in onCreateView from the arguments; keeps its previous value, null on a fresh instance,
     * when that argument is missing.
     */
    String imgUrl;
    String thumbUrl;
    public static final String FRAGMENT_ARGS_IMGURL = "imgUrl";
    public static final String FRAGMENT_ARGS_IMGTHUMB = "thumbUrl";
    @BindView(R.id.iv_sk)
    SketchImageView ivSk;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.bga_pb)
    BGAProgressBar bgaPb;


    @Override
    public int getLayout() {
        return R.layout.fragment_image_detail;
    }

    @Override
    protected void getArgs() {

    }

    @Override
    protected void initView(View v) {

    }

    @Override
    protected void initDataBinding(LayoutInflater inflater, ViewGroup container) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_image_detail, container, false);
        ButterKnife.bind(this, v);

        // A value is copied only when non-null, so a missing key leaves the field unchanged;
        // getArguments() must itself be non-null, which holds for instances made by newInstance.
        if (getArguments().getString(FRAGMENT_ARGS_IMGURL) != null) {
            imgUrl = getArguments().getString(FRAGMENT_ARGS_IMGURL);
        }
        if (getArguments().getString(FRAGMENT_ARGS_IMGTHUMB) != null) {
            thumbUrl = getArguments().getString(FRAGMENT_ARGS_IMGTHUMB);
        }

        DisplayOptions mDisplayOptions;
        DownloadOptions mDownloadOptions;

        mDisplayOptions = new DisplayOptions();
        // GIF decoding is enabled so animated images are decoded as animations rather than as a
        // single frame.
        mDisplayOptions.setDecodeGifImage(true);
        ivSk.setZoomEnabled(true);
        // Block display for large images is kept running rather than paused, so zooming in can
        // show sharper detail.
        ivSk.getZoomer().getBlockDisplayer().setPause(false);
        mDownloadOptions = new DownloadOptions();
        ivSk.setOptions(mDisplayOptions);
        // Progress is scaled to a percent, e.g. 300 of 1200 bytes gives (300 / 1200f) * 100 = 25;
        // the float cast keeps the division from truncating to 0. Once the bar is gone, later
        // callbacks leave it untouched.
        ivSk.setDownloadProgressListener((totalLength, completedLength) -> {
            if (bgaPb.getVisibility() != View.GONE) {
                bgaPb.setProgress((int) (((float) completedLength / totalLength) * 100));
            }
        });
        // The bar appears when a load starts and is hidden on both completion and error, so it
        // does not stay on screen after a finished request; a cancel leaves it as it is.
        ivSk.setDisplayListener(new DisplayListener() {
            @Override
            public void onStarted() {
                bgaPb.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCompleted(@android.support.annotation.NonNull Drawable drawable, @android.support.annotation.NonNull ImageFrom imageFrom, @android.support.annotation.NonNull ImageAttrs imageAttrs) {
                bgaPb.setVisibility(View.GONE);
            }

            @Override
            public void onError(@android.support.annotation.NonNull ErrorCause errorCause) {
                bgaPb.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "图片加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCanceled(@android.support.annotation.NonNull CancelCause cancelCause) {

            }
        });

        // Options and listeners are set before this call so that the start and progress callbacks
        // of this load reach them.
        ivSk.displayImage(imgUrl);

        // Tapping the image closes the whole hosting activity, not just this fragment.
        ivSk.getZoomer().setOnViewTapListener((view, x, y) -> getActivity().finish());

        return v;
    }


    @Override
    public void loadData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the result to the share SDK lets a share flow started from this screen deliver
        // its callback.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Stores both URLs under the keys that onCreateView reads back; an instance built without this
     * method has no arguments to read.
     */
    public static ImageDetailFragment newInstance(String imgUrl, String thumbUrl) {
        ImageDetailFragment imageDetailFragment = new ImageDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FRAGMENT_ARGS_IMGURL, imgUrl);
        bundle.putString(FRAGMENT_ARGS_IMGTHUMB, thumbUrl);
        imageDetailFragment.setArguments(bundle);
        return imageDetailFragment;
    }

}

/*
 * Hosts four content fragments in one container and switches between them from a four-button
 * bottom bar. onCreate inflates the layout and binds the views, then initBottom creates or reuses
 * each fragment, shows the home one and wires up the tabs. Each tab click shows its fragment,
 * hides the rest, records the choice in nowFragment and calls switchColor to highlight the
 * matching tab. initBottom also requests storage, camera and audio permissions and closes the
 * activity if they are refused.
 */
package net.quavazo.limo;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tbruyelle.rxpermissions2.RxPermissions;

import net.quavazo.limo.base.BaseActivity;
import net.quavazo.limo.base.BaseApplication;
import net.quavazo.limo.base.Constant;
import net.quavazo.limo.view.fragment.EssFragment;
import net.quavazo.limo.view.fragment.HomeFragment;
import net.quavazo.limo.view.fragment.NewestFragment;
import net.quavazo.limo.view.fragment.VideoFragment;

public class MainActivity extends BaseActivity {


    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.ll_bottom_navi)
    LinearLayout llBottomNavi;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.iv_new)
    ImageView ivNew;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.ll_new)
    LinearLayout llNew;
    @BindView(R.id.iv_essence)
    ImageView ivEssence;
    @BindView(R.id.tv_essence)
    TextView tvEssence;
    @BindView(R.id.ll_essence)
    LinearLayout llEssence;


    /**
     * Filled by initBottom with either new instances or ones the fragment manager already holds;
     * the click handlers and switchColor read them, so they must be set before any tab is clicked.
     */
    HomeFragment homeFragment;
    VideoFragment videoFragment;
    EssFragment essenceFragment;  //精华
    NewestFragment newestFragment;

    FragmentManager fragmentManager;
    /**
     * Layout id of the fragment currently shown, shared by the click handlers and switchColor; it
     * stays -1 until initBottom sets it.
     */
    int nowFragment = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("MainActivity", "onCreate");
        setContentView(R.layout.activity_main);
        // ButterKnife.bind fills the @BindView fields through MainActivity_ViewBinding; it has to
        // come after setContentView, because the views are looked up in the inflated layout, and
        // before initBottom, which uses them.
        ButterKnife.bind(this);
        initBottom();
    }


    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        Log.d("MainActivity", "onAttachFragment");
    }

    private void initBottom() {

        fragmentManager = getSupportFragmentManager();

        // Fragments are tagged with their layout id, so existing ones are reused
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The lookup tag is the layout resource id as a string, while add tags with getLayout();
        // reuse works only while HomeFragment.getLayout() returns R.layout.fragment_home, and the
        // same pairing holds for the other three fragments.
        if (fragmentManager.findFragmentByTag(R.layout.fragment_home + "") == null) {
            homeFragment = HomeFragment.newInstance();
            ft.add(R.id.fl, homeFragment, homeFragment.getLayout() + "");
        } else {
            homeFragment = (HomeFragment) fragmentManager.findFragmentByTag(R.layout.fragment_home + "");
        }
        if (fragmentManager.findFragmentByTag(R.layout.fragment_video + "") == null) {
            videoFragment = VideoFragment.newInstance();
            // The video fragment is hidden as it is added, and the combined show/hide below hides
            // it again.
            ft.add(R.id.fl, videoFragment, videoFragment.getLayout() + "").hide(videoFragment);
        } else {
            videoFragment = (VideoFragment) fragmentManager.findFragmentByTag(R.layout.fragment_video + "");
        }
        if (fragmentManager.findFragmentByTag(R.layout.fragment_ess + "") == null) {
            essenceFragment = EssFragment.newInstance(Constant.essenceChannelData2); //生成fragment
            ft.add(R.id.fl, essenceFragment, essenceFragment.getLayout() + "");
        } else {
            essenceFragment = (EssFragment) fragmentManager.findFragmentByTag(R.layout.fragment_ess + "");
        }
        if (fragmentManager.findFragmentByTag(R.layout.fragment_newest + "") == null) {
            newestFragment = NewestFragment.newInstance(Constant.newChannelData2); //生成fragment
            ft.add(R.id.fl, newestFragment, newestFragment.getLayout() + "");
        } else {
            newestFragment = (NewestFragment) fragmentManager.findFragmentByTag(R.layout.fragment_newest + "");
        }

        // Whether the fragments were just added or reused, this makes the home fragment visible
        // and the other three hidden, so the activity starts on the home tab.
        ft.show(homeFragment).hide(videoFragment).hide(newestFragment).hide(essenceFragment);
        // commit() is scheduled to run later on the main thread, whereas the click handlers use
        // commitNow() so the switch is applied at once.
        ft.commit();
        //显示哪个
        nowFragment = homeFragment.getLayout();
        switchColor();


        llHome.setOnClickListener(v -> {


            // The transaction is skipped when this tab is already showing, but the color refresh
            // still runs; the other three handlers follow the same pattern with their own fragment
            // shown.
            if (nowFragment != homeFragment.getLayout()) {
                fragmentManager.beginTransaction().show(homeFragment).hide(videoFragment).hide(newestFragment).hide(essenceFragment).commitNow();
            }
            nowFragment = homeFragment.getLayout();
            switchColor();
        });
        llVideo.setOnClickListener(v -> {
            if (nowFragment != videoFragment.getLayout()) {
                fragmentManager.beginTransaction().show(videoFragment).hide(homeFragment).hide(newestFragment).hide(essenceFragment).commitNow();
            }
            nowFragment = videoFragment.getLayout();
            switchColor();
        });
        llNew.setOnClickListener(v -> {
            if (nowFragment != newestFragment.getLayout()) {
                fragmentManager.beginTransaction().hide(videoFragment).hide(homeFragment).show(newestFragment).hide(essenceFragment).commitNow(); //可点击新, 激活
            }
            nowFragment = newestFragment.getLayout();
            switchColor();
        });
        llEssence.setOnClickListener(v -> {
            if (nowFragment != essenceFragment.getLayout()) {
                fragmentManager.beginTransaction().hide(videoFragment).hide(homeFragment).hide(newestFragment).show(essenceFragment).commitNow();
            }
            nowFragment = essenceFragment.getLayout();
            switchColor();
        });

        // RxPermissions emits a single boolean that is true only when all four permissions are
        // granted. If any one is refused, a toast is shown and the activity finishes. An error in
        // the request only shows the toast and leaves the activity open.
        new RxPermissions(this)
                .request(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                )
                .subscribe(granted -> {
                    if (!granted) {
                        // The toast uses the application context, so it does not depend on this
                        // activity, which finish() closes right after.
                        Toast.makeText(BaseApplication.getBaseApplication(), "权限获取异常", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                },
                        e -> {
                            Toast.makeText(BaseApplication.getBaseApplication(), "权限获取异常", Toast.LENGTH_SHORT).show();
                        });


    }

    /**
     * Highlights the tab whose fragment layout id equals nowFragment: that tab's icon tint and
     * label color become colorPrimary, and the other three tabs get textColor. For example, after
     * the video tab is tapped, nowFragment equals videoFragment.getLayout(), so only the second
     * block runs. The four checks are separate ifs, so a value matching none of them leaves every
     * color as it was.
     */
    private void switchColor() {

        if (nowFragment == homeFragment.getLayout()) {
            ivHome.getDrawable().setTint(getResources().getColor(R.color.colorPrimary));
            tvHome.setTextColor(getResources().getColor(R.color.colorPrimary));

            ivVideo.getDrawable().setTint(getResources().getColor(R.color.textColor));
            tvVideo.setTextColor(getResources().getColor(R.color.textColor));

            ivEssence.getDrawable().setTint(getResources().getColor(R.color.textColor));
            tvEssence.setTextColor(getResources().getColor(R.color.textColor));

            ivNew.getDrawable().setTint(getResources().getColor(R.color.textColor));
            tvNew.setTextColor(getResources().getColor(R.color.textColor));
        }
        if (nowFragment == videoFragment.getLayout()) {
            ivHome.getDrawable().setTint(getResources().getColor(R.color.textColor));
            tvHome.setTextColor(getResources().getColor(R.color.textColor));

            ivVideo.getDrawable().setTint(getResources().getColor(R.color.colorPrimary));
            tvVideo.setTextColor(getResources().getColor(R.color.colorPrimary));

            ivEssence.getDrawable().setTint(getResources().getColor(R.color.textColor));
            tvEssence.setTextColor(getResources().getColor(R.color.textColor));

            ivNew.getDrawable().setTint(getResources().getColor(R.color.textColor));
            tvNew.setTextColor(getResources().getColor(R.color.textColor));

        }
        if (nowFragment == essenceFragment.getLayout()) {
            ivHome.getDrawable().setTint(getResources().getColor(R.color.textColor));
            tvHome.setTextColor(getResources().getColor(R.color.textColor));

            ivVideo.getDrawable().setTint(getResources().getColor(R.color.textColor));
            tvVideo.setTextColor(getResources().getColor(R.color.textColor));

            ivEssence.getDrawable().setTint(getResources().getColor(R.color.colorPrimary));
            tvEssence.setTextColor(getResources().getColor(R.color.colorPrimary));

            ivNew.getDrawable().setTint(getResources().getColor(R.color.textColor));
            tvNew.setTextColor(getResources().getColor(R.color.textColor));

        }
        if (nowFragment == newestFragment.getLayout()) {
            ivHome.getDrawable().setTint(getResources().getColor(R.color.textColor));
            tvHome.setTextColor(getResources().getColor(R.color.textColor));

            ivVideo.getDrawable().setTint(getResources().getColor(R.color.textColor));
            tvVideo.setTextColor(getResources().getColor(R.color.textColor));

            ivEssence.getDrawable().setTint(getResources().getColor(R.color.textColor));
            tvEssence.setTextColor(getResources().getColor(R.color.textColor));

            ivNew.getDrawable().setTint(getResources().getColor(R.color.colorPrimary));
            tvNew.setTextColor(getResources().getColor(R.color.colorPrimary));

        }

    }


}

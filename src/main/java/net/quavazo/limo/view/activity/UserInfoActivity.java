/*
 * Shows the current user's profile screen: it passes UserModel's user info into the layout through
 * data binding, links each row and icon to another screen or to login or exit, and loads topic,
 * reply and favourite counts into their text views. Changing the header picture runs as a chain of
 * activity results. A dialog starts the camera or gallery, onActivityResult sends the image to
 * startCrop, and the crop result is uploaded as multipart form data. cameraFile and cropFile carry
 * the file paths between these steps, so each must be set before its result arrives.
 */
package net.quavazo.limo.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import net.quavazo.limo.R;
import net.quavazo.limo.base.BaseActivity;
import net.quavazo.limo.databinding.ActivityUserInfoBinding;
import net.quavazo.limo.model.UserModel;
import net.quavazo.limo.net.RetrofitManager;
import net.quavazo.limo.net.response.UpHeaderInfo;
import net.quavazo.limo.net.response.loadCount;
import net.quavazo.limo.utils.FileUtils;
import net.quavazo.limo.utils.LoginUtils;
import net.quavazo.limo.utils.RxJavaUtils;
import net.quavazo.limo.view.fragment.ModifyTipFragment;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInfoActivity extends BaseActivity {


    /**
     * ButterKnife.bind in onCreate fills these fields through UserInfoActivity_ViewBinding; each
     * id must exist in the inflated layout with a matching view type, or binding throws.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_mobile)
    ImageView ivMobile;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;

    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_title_dynamic)
    TextView tvTitleDynamic;
    @BindView(R.id.tv_dynamic)
    TextView tvDynamic;
    @BindView(R.id.tv_title_follow)
    TextView tvTitleFollow;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_title_fans)
    TextView tvTitleFans;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.ll_topic)
    LinearLayout llTopic;
    @BindView(R.id.tv_topic_num)
    TextView tvTopicNum;
    @BindView(R.id.rl_topic)
    LinearLayout rlTopic;
    @BindView(R.id.ll_reply)
    LinearLayout llReply;
    @BindView(R.id.tv_reply_num)
    TextView tvReplyNum;
    @BindView(R.id.rl_reply)
    LinearLayout rlReply;
    @BindView(R.id.ll_fav2)
    LinearLayout llFav2;
    @BindView(R.id.tv_fav_num)
    TextView tvFavNum;
    @BindView(R.id.rl_fav)
    LinearLayout rlFav;
    @BindView(R.id.ll_feed)
    LinearLayout llFeed;
    @BindView(R.id.ll_modify)
    LinearLayout llModify;

    /**
     * Holds the layout inflated by DataBindingUtil; here it is only used to hand the user info
     * object to the layout.
     */
    ActivityUserInfoBinding activityUserInfoBinding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_TRANSLUCENT_STATUS lets the content draw behind the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activityUserInfoBinding = DataBindingUtil.setContentView(this, R.layout.activity_user_info);
        activityUserInfoBinding.setUserInfo(UserModel.getInstance().getUserInfo());
        // Must come after setContentView, because binding looks views up in the decor view, which
        // only holds the layout once it is inflated.
        ButterKnife.bind(this);
        ivWechat.setOnClickListener(view -> {
            LoginUtils.WxLogin();
        });

        // Only ends the session through UserModel; nothing here finishes this screen.
        llExit.setOnClickListener(view -> {

            UserModel.getInstance().exit();
        });
        ivMobile.setOnClickListener(view -> {

            startActivity(new Intent(this, LoginActivity.class));
        });
        rlFav.setOnClickListener(view -> {
            startActivity(new Intent(this, FavActivity.class));
        });
        rlReply.setOnClickListener(view -> {
            startActivity(new Intent(this, ReplyActivity.class));
        });
        rlTopic.setOnClickListener(view -> {
            startActivity(new Intent(this, MyTopicActivity.class));
        });
        ivBack.setOnClickListener(view -> {
            finish();
        });

        llFeed.setOnClickListener(view -> {

            Intent intent = new Intent(this, FeedBackActivity.class);
            startActivity(intent);
        });
        llModify.setOnClickListener(view -> {

            // The tip fragment is created on the first tap and reused after that; modifyName
            // dismisses it, so this field must already be set when that method runs.
            if(modifyTipFragment == null)
                modifyTipFragment = ModifyTipFragment.newInstance();
            modifyTipFragment.show(getSupportFragmentManager(), "modifyTipFragment");
        });

        // Counts are requested once per creation, keyed by the current userId turned into a
        // string; a successful reply fills the three number views.
        RetrofitManager.getInstance().getUserApi().loadCount(UserModel.getInstance().getUserInfo().userId+"")
                .compose(RxJavaUtils.applySchedules())
                .subscribe(new Consumer<loadCount>() {
                    @Override
                    public void accept(loadCount count) throws Exception {
                        try{

                            // Appending "" turns each count into text, so setText never reads a
                            // number as a string resource id.
                            tvTopicNum.setText(count.getTopicCount()+"");
                            tvReplyNum.setText(count.getReplyCount()+"");
                            tvFavNum.setText(count.getFavcount()+"");
                        }catch(Exception e){

                            // An exception from the getters or from setText is shown as a toast
                            // here instead of reaching the error consumer below.
                            Toast.makeText(UserInfoActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();

                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    // When the request fails, the number views keep whatever text the layout gave
                    // them.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    ModifyTipFragment modifyTipFragment;

    /**
     * Closes the tip dialog before opening the nickname editor.
     */
    public void modifyName(){

        modifyTipFragment.dismiss();
        startActivity(new Intent(this, ModifyNickActivity.class));
    }
    /**
     * Starts the picture change by showing the dialog that chooses camera or gallery.
     */
    public void modifyPhoto(){

        onUpdateHeaderClick();
    }

    //裁剪
    private void startCrop(Uri uri) {
        // Each crop gets a new file under the temp image folder, named from the current time in
        // milliseconds; cropFile keeps it so the RESULT_CROP branch can upload it.
        String fileName = System.currentTimeMillis() + ".jpg";
        cropFile = new File(FileUtils.getKDSTempImageFolderString(), fileName);
        // Because return-data is false, the crop app writes its output to the EXTRA_OUTPUT file
        // instead of returning a bitmap in the result.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");//可裁剪
        // aspectX,aspectY 是宽高的比例，这里设置的是正方形（长宽比为1:1）
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // The output is scaled to 100 by 100 pixels, which fits the 1:1 aspect set above.
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        intent.putExtra("scale", true);
        // The authority must match a FileProvider declared for the app whose paths cover the temp
        // folder, or getUriForFile throws IllegalArgumentException.
        Uri uritemp = FileProvider.getUriForFile(this, "net.quavazo.limo.MyFileProvider", cropFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritemp);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        // Intent flags grant access only to the data URI, so every app that can handle the crop
        // also gets explicit read and write rights on the output URI.
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, uritemp, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // The crop action is not public: a device may have no app for it.
        try {
            // The crop result comes back to onActivityResult under RESULT_CROP.
            startActivityForResult(intent, RESULT_CROP);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可以裁剪图片的应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * There are three distinct request codes, so onActivityResult can route each result to its own
     * branch.
     */
    private static final int RESULT_CAMERA = 114;//相机拍照
    private static final int RESULT_PICK = 115;//相册选择
    private static final int RESULT_CROP = 113;//裁剪

    /**
     * Path the camera writes to; it is set when the camera is chosen in the dialog and read back
     * on RESULT_CAMERA.
     */
    private File cameraFile;
    /**
     * Path the crop app writes to; startCrop sets it and the RESULT_CROP branch uploads it.
     */
    private File cropFile;

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // A cancelled or failed result stops the chain, so no crop or upload follows it.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == RESULT_CAMERA) {
            if (cameraFile == null)
                return;
            // The camera wrote to cameraFile, so its content URI is rebuilt from that path rather
            // than read from data.
            Uri uri = FileProvider.getUriForFile(this, "net.quavazo.limo.MyFileProvider", cameraFile);
            startCrop(uri);
        } else if (requestCode == RESULT_PICK) {
            // Gallery results carry the chosen image's URI in data.
            if (data != null)
                startCrop(data.getData());
        } else if (requestCode == RESULT_CROP) {
            if (cropFile == null)
                return;
            // The upload needs the session token; if it is null or empty, the cropped file stays
            // on disk and nothing is sent.
            String token = UserModel.getInstance().getUserInfo().token;
            if (token == null || token.equals("")) {
                return;
            }
            File file = new File(cropFile.getAbsolutePath());


            // The image goes in the multipart part named userfile under its own file name; the
            // other fields are plain text parts with no media type.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("userfile", file.getName(), requestFile);

            RequestBody system = RequestBody.create(null, "android");
            RequestBody appver = RequestBody.create(null, AppUtils.getAppVersionName());
            RequestBody tokenId = RequestBody.create(null, token);
            RequestBody deviceManufacturer = RequestBody.create(null, "");
            RequestBody deviceModel = RequestBody.create(null, "");

            // The request runs on the IO scheduler and its callbacks run on the main thread, so
            // the toasts can be shown from them.
            RetrofitManager.getInstance().getUserApi().
                    uploadHeaderPic(
                            system,
                            appver,
                            tokenId,
                            deviceManufacturer,
                            deviceModel,
                            body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<UpHeaderInfo>() {
                        @Override
                        public void accept(UpHeaderInfo info) throws Exception {

                            // Shows the server's message as it came back; no view on this screen
                            // is updated.
                            Toast.makeText(UserInfoActivity.this, info.getMsg(), Toast.LENGTH_SHORT).show();


                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                            // Any network error, or a reply that fails to parse into UpHeaderInfo,
                            // ends here.
                            Toast.makeText(UserInfoActivity.this, "网络错误或接口返回格式不正确", Toast.LENGTH_SHORT).show();
                        }
                    });
        }

    }


    public void onUpdateHeaderClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择版块");//设置标题
        // which is the index into the items array: 0 for camera, 1 for gallery, 2 for cancel.
        builder.setItems(new String[]{"拍照", "从相册获取", "取消"}, (dialog, which) -> {
            switch (which) {
                case 0://相机获取
                    String cname = System.currentTimeMillis() + ".jpg";
                    // The file name comes from the current time; the camera saves to it through
                    // EXTRA_OUTPUT, and RESULT_CAMERA reads it back.
                    cameraFile = new File(FileUtils.getAppCameraFloderString(), cname);
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    Uri uri = FileProvider.getUriForFile(UserInfoActivity.this, "net.quavazo.limo.MyFileProvider", cameraFile);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(cameraIntent, RESULT_CAMERA);
                    break;
                case 1://相册获取
                    String pname = System.currentTimeMillis() + ".jpg";
                    cropFile = new File(FileUtils.getKDSTempImageFolderString(), pname);
                    // The chosen image's URI comes back in data under RESULT_PICK and is then
                    // passed to startCrop.
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
                    startActivityForResult(intent, RESULT_PICK);
                    break;
                case 2:
                    dialog.dismiss();
                    break;
            }
        });
        builder.show();//让弹出框显示
    }


    /**
     * Declared last but bound with the other views; onCreate attaches the exit action to it.
     */
    @BindView(R.id.ll_exit)
    LinearLayout llExit;
}

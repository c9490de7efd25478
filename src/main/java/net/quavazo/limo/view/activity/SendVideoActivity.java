/*
 * Lets the user post a video: the intent supplies the video path and an optional preselected
 * channel, a thumbnail is shown, and the user sets a title and channel tags. On send, the video is
 * compressed to a fixed file and uploaded to get a video id. The topic is then created with that
 * id, and one RxJava stream chains the two calls. The progress dialog opened in send() is
 * dismissed on success, on request failure and on compression failure. Only a successful post
 * closes the screen.
 */
package net.quavazo.limo.view.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.vincent.videocompressor.VideoCompress;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.quavazo.limo.R;
import net.quavazo.limo.base.BaseActivity;
import net.quavazo.limo.base.BaseApplication;
import net.quavazo.limo.base.Constant;
import net.quavazo.limo.data.bean.ChannelData2;
import net.quavazo.limo.model.TopicModel;
import net.quavazo.limo.model.UserModel;
import net.quavazo.limo.net.RetrofitManager;
import net.quavazo.limo.utils.FileUtils;
import net.quavazo.limo.utils.RxJavaUtils;
import net.quavazo.limo.utils.VideoUtils;

import org.parceler.Parcels;

public class SendVideoActivity extends BaseActivity {
  @BindView(R.id.tv_cancel) TextView tvCancel;
  @BindView(R.id.tv_send) TextView tvSend;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.appbar) AppBarLayout appbar;
  @BindView(R.id.et_title) EditText etTitle;
  @BindView(R.id.flowlayout) TagFlowLayout flowlayout;
  @BindView(R.id.srcoll) NestedScrollView srcoll;
  @BindView(R.id.iv_video) ImageView ivVideo;
  @BindView(R.id.view_divider) View viewDivider;
  @BindView(R.id.tv_tags) TextView tvTags;

  /**
   * Shared with SendActivity through Constant; tag positions in the flow layout index into it.
   */
  ArrayList<ChannelData2> channelData2ArrayList2;
  ChannelData2 channelData2BeforeSelected;
  ProgressDialog progressDialog;
  Bitmap bitmap;
  public static final String INTENT_ARGS_VIDEO = "video";
  public static final String INTENT_ARGS_THUMB = "thumb";
  /**
   * A single output path in the app's clip folder, so each compression overwrites the previous
   * result.
   */
  public static final String COMPRESS_VIDEO = FileUtils.getAppClipFloderString()+ "compress.mp4";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_send_video);
    ButterKnife.bind(this);
    // Must be set before initViews builds the tags. getIntentData also loads the thumbnail into
    // ivVideo, so binding has to come first.
    channelData2ArrayList2 = Constant.channelData2ArrayList2;
    getIntentData();
    initViews();
  }

  public static final String INTENT_DATA_ARGS_VIDEO_PATH = "intentDataArgsVideoPath";
  String videoPath;
  String videoThumbPath;
  /**
   * Video duration from VideoUtils, passed to uploadVideo as a string.
   */
  int time;

  private void getIntentData() {
    // Reads SendActivity's key, so both screens accept the same extra.
    Parcelable channel = getIntent().getParcelableExtra(SendActivity.INTENT_FLAGS_SELECTED_CHANNEL);
    if(channel != null)
      channelData2BeforeSelected = Parcels.unwrap(channel);
    dealThumb();
  }

  private void initViews() {
    String[] categories = new String[channelData2ArrayList2.size()];
    for(int i=0;i<channelData2ArrayList2.size();i++)
      categories[i] = channelData2ArrayList2.get(i).titleName;
    flowlayout.setAdapter(new TagAdapter<String>(categories)
    {
      @Override
      public View getView(FlowLayout parent, int position, String s) {
        TextView tv= (TextView) LayoutInflater.from(SendVideoActivity.this).inflate(R.layout.tv,flowlayout,false);
        tv.setText(s);
        return tv;
      }
    });
    // If no channel was passed, comparing against the null field throws and the catch leaves
    // nothing preselected.
    try{
      for(int i=0;i<channelData2ArrayList2.size();i++){
        if(channelData2ArrayList2.get(i).params.get("tagId").equals(channelData2BeforeSelected.params.get("tagId"))){
          flowlayout.getAdapter().setSelectedList(i);//进行默认选中
          break;
        }
      }
    }catch (Exception e){
      e.printStackTrace();
    }
    // Unlike SendActivity, send() runs here without a title check.
    tvSend.setOnClickListener(v -> send());
    tvCancel.setOnClickListener(v -> finish());
  }

  private void dealThumb() {
    // The intent must carry extras, since this reads them directly.
    videoPath = getIntent().getExtras().getString(INTENT_ARGS_VIDEO);
    // Files of 30,000,000 bytes or more are refused with a toast and the activity is finished.
    if (com.blankj.utilcode.util.FileUtils.getFileLength(videoPath) >= 30000000L)
    {
      Toast.makeText(this, "视频文件不能大于30M", Toast.LENGTH_SHORT).show();
      finish();
    }
    Bitmap bitmap = VideoUtils.getVideoThumbByMedia(videoPath);
    time = VideoUtils.getVideoTime(videoPath);
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    // The frame is encoded to PNG bytes at full quality so Glide can load it from memory,
    // center-cropped into ivVideo.
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
    byte[] bytes = stream.toByteArray();
    Glide.with(this)
        .load(bytes)
        .asBitmap()
        .centerCrop()
        .into(ivVideo);
  }

  public void send() {
    progressDialog = new ProgressDialog(this);
    progressDialog.setMessage("发送中...");
    progressDialog.show();
    //拼接选中频道的tagId，并追加1555,1556
    String tagIds = "";
    // Joins the tags as SendActivity does, but appends the pair 1555,1556 after the last selected
    // id. For example, tagIds 7 and 9 give "7,9,1555,1556". With nothing selected the loop adds
    // nothing, and the fallback below supplies just the pair.
    List<Integer> selectedList = new ArrayList<>(flowlayout.getSelectedList());
    for(int index = 0;index < selectedList.size();index++){
      //根据index获取tagId
      String tagId = channelData2ArrayList2.get(selectedList.get(index)).params.get("tagId");
      if(index != 0) {
        tagIds += ",";
      }
      tagIds += tagId;
      if(index == selectedList.size()-1)
        tagIds += ",1555,1556";
    }
    tagIds = ObjectUtils.isEmpty(tagIds) ? "1555,1556" : tagIds;
    // An effectively final copy, so the compression callback can use it.
    String finalTagIds = tagIds;
    //压缩视频到指定路径
    VideoCompress.compressVideoHigh(videoPath, COMPRESS_VIDEO, new VideoCompress.CompressListener() {
      @Override
      public void onStart() {}

      @Override
      public void onSuccess() {
        try {
          File file = new File(COMPRESS_VIDEO);
          String path;
          //压缩后的文件在51200字节(约50k)以下时使用原视频的路径
          if(file.length() < 51200)
            path = videoPath;
          else
            path = COMPRESS_VIDEO;
          // Uploads the chosen file and maps the response to its video id as a string. The topic
          // is then posted with the user's token and id, the app version name, the title, the tag
          // ids and that video id. Subscribing starts the chain.
          TopicModel.getInstance().uploadVideo("334",""+time,path)
              .map(uploadVideoResponse -> uploadVideoResponse.data.video_info.video_id+"")
              .flatMap(videoId -> RetrofitManager.getInstance().getTopicApi().sendTopicWithVideo(UserModel.getInstance().getUserInfo().token,"android",AppUtils.getAppVersionName(),etTitle.getText().toString(),15,UserModel.getInstance().getUserInfo().userId,finalTagIds,"15",videoId,"1"))
              .compose(RxJavaUtils.applySchedules())
              .subscribe(r->{
                // On success, the server's message is shown and the screen closes. On error, only
                // the dialog is dismissed, so the title and tags stay for another try.
                Toast.makeText(BaseApplication.getBaseApplication(),r.getErrMessage(),Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
                finish();
              },t->{
                t.printStackTrace();
                Toast.makeText(BaseApplication.getBaseApplication(),"发送失败",Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
              });
        } catch (Exception e) {
          // An exception while building the chain is only logged.
          e.printStackTrace();
        }
      }

      @Override
      public void onFail() {
        // If compression fails, the post is abandoned and nothing is uploaded.
        Toast.makeText(SendVideoActivity.this,"视频压缩失败无法上传",Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();
        Log.d("SendVideoActivity", "onFail");
      }

      @Override
      public void onProgress(float v) {
      }
    });


  }
}

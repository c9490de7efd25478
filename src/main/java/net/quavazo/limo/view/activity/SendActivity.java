/*
 * Lets the user compose a post with a title, body text, channel tags and a grid of photos, then
 * publishes it through TopicModel. onCreate takes the shared channel list from Constant, reads an
 * optional preselected channel from the intent, fetches the model singletons and then builds the
 * views; initViews needs all three, so that order matters. Photos come back from the picker in
 * onActivityResult and go to ChoosePicAdapter. An ItemTouchHelper lets the user reorder photos by
 * dragging or drop them on a delete strip, and the drag_delete tag on tvDelete carries that drop
 * decision from onChildDraw to clearView. The send button checks the title, and send() then builds
 * the tag list and uploads.
 */
package net.quavazo.limo.view.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import net.quavazo.limo.R;
import net.quavazo.limo.adapter.ChoosePicAdapter;
import net.quavazo.limo.base.BaseActivity;
import net.quavazo.limo.base.BaseApplication;
import net.quavazo.limo.base.Constant;
import net.quavazo.limo.data.bean.ChannelData2;
import net.quavazo.limo.model.TopicModel;
import net.quavazo.limo.model.UserModel;

import org.parceler.Parcels;

public class SendActivity extends BaseActivity{
  @BindView(R.id.tv_cancel) TextView tvCancel;
  @BindView(R.id.tv_send) TextView tvSend;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.appbar) AppBarLayout appbar;
  @BindView(R.id.et_title) EditText etTitle;
  @BindView(R.id.et_content) EditText etContent;
  @BindView(R.id.rv_photo) RecyclerView rvPhoto;
  @BindView(R.id.tv_tags) TextView tvTags;
  @BindView(R.id.iv_image) ImageView ivImage;
  @BindView(R.id.rl_pop) RelativeLayout rlPop;
  @BindView(R.id.view_divider) View viewDivider;
  @BindView(R.id.tv_delete) TextView tvDelete;
  @BindView(R.id.srcoll) NestedScrollView srcoll;
  @BindView(R.id.flowlayout) TagFlowLayout flowlayout;

  ProgressDialog progressDialog;

  /**
   * onActivityResult acts only on a picker result that carries this code and ignores any other
   * code.
   */
  public static final int REQUEST_CODE_CHOOSE = 1;//选择相册请求码

  /**
   * Shared channel list; its order fixes the tag positions in the flow layout, and send() maps the
   * selected positions back into it to get each tagId.
   */
  ArrayList<ChannelData2> channelData2ArrayList2;
  /**
   * Intent extra key for a Parceler-wrapped ChannelData2; SendVideoActivity reads the same key.
   */
  public static final String INTENT_FLAGS_SELECTED_CHANNEL = "selectedChannel";
  ChannelData2 channelData2BeforeSelected;

  /**
   * Unwraps the preselected channel only if the caller passed one; otherwise the field stays null
   * and initViews selects nothing.
   */
  public void getIntentData() {
    Parcelable channel = getIntent().getParcelableExtra(INTENT_FLAGS_SELECTED_CHANNEL);
    if(channel != null)
      channelData2BeforeSelected = Parcels.unwrap(channel);
  }

  UserModel userModel;
  TopicModel topicModel;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_send);
    ButterKnife.bind(this);
    // Must be assigned before initViews, which sizes the tag array from it.
    channelData2ArrayList2 = Constant.channelData2ArrayList2;
    getIntentData();
    initDatas();
    initViews();
    tvCancel.setOnClickListener(v -> finish());
  }

  private void initDatas() {
    userModel = UserModel.getInstance();
    topicModel = TopicModel.getInstance();

  }

  private void initViews() {
    // One label per channel in list order, so a tag's position equals its index in
    // channelData2ArrayList2.
    String[] categories = new String[channelData2ArrayList2.size()];
    for(int i=0;i<channelData2ArrayList2.size();i++)
      categories[i] = channelData2ArrayList2.get(i).titleName;
    flowlayout.setAdapter(new TagAdapter<String>(categories)
    {
      @Override
      public View getView(FlowLayout parent, int position, String s) {
        TextView tv= (TextView) LayoutInflater.from(SendActivity.this).inflate(R.layout.tv,flowlayout,false);
        tv.setText(s);
        return tv;
      }
    });
    // Selects the first channel whose tagId equals the passed one's. If no channel was passed, the
    // null field throws here and the catch leaves no tag selected.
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
    //检查相册访问权限
    new RxPermissions(this)
        .request(Manifest.permission.READ_EXTERNAL_STORAGE)//权限类型 外部存储器
        .subscribe(aBoolean -> {
          // If read access is denied, the screen closes. If the request itself errors, only the
          // toast is shown and the screen stays open.
          if(!aBoolean){
            Toast.makeText(BaseApplication.getBaseApplication(), "权限获取异常", Toast.LENGTH_SHORT).show();
            finish();
          }
        },throwable -> {
          Toast.makeText(BaseApplication.getBaseApplication(), "权限获取异常", Toast.LENGTH_SHORT).show();
        });
    //计算相册网格尺寸
    initGalleryParams();
    // initGalleryParams must run before this line because the adapter receives cellSize here.
    choosePicAdapter = new ChoosePicAdapter(this,cellSize,rvPhoto);
    // Three columns, which matches the width divided by three in initGalleryParams.
    gridLayoutManager = new GridLayoutManager(this,3,LinearLayoutManager.VERTICAL,false);
    rvPhoto.setAdapter(choosePicAdapter);
    rvPhoto.setItemAnimator(new DefaultItemAnimator());
    rvPhoto.setLayoutManager(gridLayoutManager);


    // Drag-only callback that reorders photos and marks a drop on the delete strip. The up flag
    // freezes the delete state once the released item starts its settle animation.
    ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
      boolean up = false;
      //支持上下左右的拖动
      @Override
      public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drags are allowed in all four directions and swipes are not, so onSwiped has nothing to
        // do.
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT
            | ItemTouchHelper.RIGHT;
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
      }

      @Override
      public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
          RecyclerView.ViewHolder target) {
        int sourcePosition = source.getAdapterPosition();
        int targetPosition = target.getAdapterPosition();
        // Swaps the two photos in the adapter as the dragged item passes over another. Returning
        // true tells the helper the move happened.
        choosePicAdapter.swapPhoto(sourcePosition,targetPosition);
        return true;
      }

      @Override
      public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

      }

      //松手后的动画开始时标记，之后不再更新删除区域状态
      @Override
      public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        up = true;
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
      }

      //禁用长按拖拽
      @Override
      public boolean isLongPressDragEnabled() {
        // With this off, a drag starts only when startDrag is called on the helper, which the
        // adapter receives through setTouchHelper below.
        return false;
      }

      @Override
      public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Runs after the drop animation ends. It resets up so the next drag updates the strip
        // again, then deletes the item if the last onChildDraw marked it. If the tag was never
        // set, unboxing null throws and the photo stays.
        super.clearView(recyclerView, viewHolder);
        up =false;
        try {
          if (((boolean)tvDelete.getTag(R.id.drag_delete)))
            choosePicAdapter.deletePhoto(viewHolder.getAdapterPosition());
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // While a drag is active, the delete strip replaces rlPop; any other state, including the
        // end of the drag, restores rlPop.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
          rlPop.setVisibility(View.GONE);
          tvDelete.setVisibility(View.VISIBLE);
        } else {
          rlPop.setVisibility(View.VISIBLE);
          tvDelete.setVisibility(View.GONE);
        }
      }

      @Override
      public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
          float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
          if(!up){
            if(KeyboardUtils.isSoftInputVisible(SendActivity.this)){
              KeyboardUtils.hideSoftInput(SendActivity.this);
            }
            // The item counts as over the strip when dY passes delete_region, or passes
            // delete_region plus one item height when isNeedAdjust holds. For example, with
            // delete_region 300 and height 100, the threshold is 300 for most items and 400 for
            // items in the adjusted row.
            int position = viewHolder.getAdapterPosition();
            int size = choosePicAdapter.getPhotoCount();
            boolean isNeedAdjust = isNeedAdjust(position,size);
            int height = viewHolder.itemView.getHeight();
            float top = dY;
            //判定删除区域
            int delete_region = tvDelete.getBottom() - rvPhoto.getBottom() - srcoll.getTop();
            //删除标识
            if(top > delete_region && !isNeedAdjust){
              tvDelete.setTag(R.id.drag_delete,true);
              tvDelete.setText("松手将图片删除");
            }else if(isNeedAdjust && top > (delete_region + height)){
              tvDelete.setTag(R.id.drag_delete,true);
              tvDelete.setText("松手将图片删除");
            }else{
              tvDelete.setTag(R.id.drag_delete,false);
              tvDelete.setText("将图片拖入此处删除");
            }
          }
        }
        // Always called, so the item is still drawn at its dragged offset after up is set.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
      }
      /**
       * 被删除项在RecyclerView下方时需要上移删除办高度
       * */
      public boolean isNeedAdjust(int position, int size) {
        // With 3 to 5 photos, only positions 0 to 2 qualify; with 6 or more, only positions 3 to
        // 5; with fewer than 3, nothing does. For example, size 4 at position 1 gives true, size 7
        // at position 4 gives true, and size 7 at position 1 gives false.
        boolean result = false;
        if (size >= 3)
          if (size >= 3 && size < 6) {
            if (position >= 0 && position <= 2) {
              result = true;
            }
          } else if (size >= 6) {
            if (position >= 3 && position <= 5) {
              result = true;
            }
          }
        return result;
      }
    };
    itemTouchHelper =new ItemTouchHelper(callback);//创建ItemTouchHelper
    itemTouchHelper.attachToRecyclerView(rvPhoto);    //绑定到RecyclerView
    choosePicAdapter.setTouchHelper(itemTouchHelper);
    tvSend.setOnClickListener(v -> {
      // An empty title stops the send with a toast; the body, tags and photos are not checked.
      if(ObjectUtils.isEmpty(etTitle.getText().toString())){
        Toast.makeText(SendActivity.this, "请输入标题", Toast.LENGTH_SHORT).show();
        return;
      }
      send();
    });
  }

  ChoosePicAdapter choosePicAdapter;
  GridLayoutManager gridLayoutManager;
  int screenWidth = 0;
  float cellSize = 0f;
  ItemTouchHelper itemTouchHelper;
  /**
   * Margins in dp, converted to px before use: marginStart on each side of the grid and marginTop
   * on each side of a cell.
   */
  static final int marginStart = 16;
  static final int marginTop = 4;
  /**
   * The grid is the screen width less two side margins, and a cell is a third of that less two
   * cell margins. At density 3 on a 1080 px screen, 1080 - 96 = 984, 984 / 3 = 328, and 328 - 24 =
   * 304. The division is on ints, so any remainder is dropped.
   */
  private void initGalleryParams(){
    screenWidth = ScreenUtils.getScreenWidth();
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rvPhoto.getLayoutParams();
    params.width = screenWidth - ConvertUtils.dp2px(marginStart* 2);
    cellSize = params.width / 3 - ConvertUtils.dp2px(marginTop * 2);
  }

  /**
   * Returns 0 until initGalleryParams has run.
   */
  public float getCellSize(){
    return cellSize;
  }

  List<Uri> mSelected;
  List<String> mSelectPhoto = new ArrayList<>();
  List<String> mSelectPhotoTemp = new ArrayList<>();
  int selectedId = 0;
  /**
   * 通过回调获取数据，并将回调数据显示到页面
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled pick is ignored.
    if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
      // Each picker result is added to the photos already shown rather than replacing them.
      mSelectPhotoTemp.clear();
      mSelectPhotoTemp = Matisse.obtainPathResult(data);
      choosePicAdapter.addPhoto(mSelectPhotoTemp);
      mSelectPhoto.addAll(mSelectPhotoTemp);
    }
  }


  public void send() {
    //取消键盘
    if(KeyboardUtils.isSoftInputVisible(this)) {
      KeyboardUtils.toggleSoftInput();
    }
    progressDialog = new ProgressDialog(this);
    // Taps outside the dialog cannot dismiss it while the upload runs.
    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.setMessage("正在发布中...");
    progressDialog.show();
    //拼接选中频道的tagId，并追加1555
    String tagIds = "";
    // Copied so the positions can be read by index; each one indexes channelData2ArrayList2.
    List<Integer> selectedList = new ArrayList<>(flowlayout.getSelectedList());
    for(int index = 0; index < selectedList.size();index++){
      //根据index获取tagId
      String tagId = channelData2ArrayList2.get(selectedList.get(index)).params.get("tagId");
      if(index != 0)
        tagIds += ",";
      tagIds += tagId;
    }
    // For example, picking channels with tagIds 7 and 9 gives "7,9,1555", and picking none gives
    // "1555".
    tagIds = ObjectUtils.isEmpty(tagIds) ? "1555" : tagIds + ",1555";
    // Sends the adapter's current list, so reordering and deletions made by drag are reflected.
    topicModel.sendTopic(choosePicAdapter.getPhotoList(),tagIds,etTitle.getText().toString(),etContent.getText().toString())
        .subscribe(sendTopicInfo -> {
          // On success, the server's message is shown and the screen closes.
          Toast.makeText(SendActivity.this, sendTopicInfo.getErrMessage(), Toast.LENGTH_SHORT).show();
          progressDialog.dismiss();
          finish();
        },e->{
          // A failed send keeps the screen and what was entered for another try.
          e.printStackTrace();
          progressDialog.dismiss();
          Toast.makeText(SendActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
        });
  }

}

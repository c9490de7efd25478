/*
 * Shows up to nine picked images, followed by an add tile while fewer than nine are picked. The
 * view type is the layout resource id itself, so getItemViewType decides both which layout
 * onCreateViewHolder inflates and which holder it builds. Tapping the add tile opens the Matisse
 * image picker from the hosting TopicActivity for the remaining slots. addPic appends paths and
 * deletePhoto removes one, and both redraw the whole list.
 */
package net.quavazo.limo.adapter;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.ArrayList;
import java.util.List;

import net.quavazo.limo.R;
import net.quavazo.limo.view.activity.TopicActivity;

public class PhotoAdapter extends RecyclerView.Adapter {
    Context context;

    /**
     * Picked image locations passed to Glide; the list's size drives the item count, the view
     * types and how many more images the picker allows.
     */
    public List<String> photoList;

    public PhotoAdapter(Context context) {
        this.context = context;
        photoList=new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // viewType is a layout id, so it is inflated directly.
        View view= LayoutInflater.from(context).inflate(viewType,viewGroup,false);
        return viewType==R.layout.itemview_photo?new PhotoViewHolder(view):new AddViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (getItemViewType(i)==R.layout.itemview_photo_add){
            // The context must be a TopicActivity for this cast. maxSelectable keeps the total at
            // nine, so 6 picked allows 3 more. The selection comes back with request code 1.
            viewHolder.itemView.setOnClickListener(v->Matisse.from((TopicActivity)context)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .maxSelectable(9-photoList.size())
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .forResult(1));
        }else {
            PhotoViewHolder photoViewHolder=(PhotoViewHolder)viewHolder;

            photoViewHolder.ivDelete.setOnClickListener(v->deletePhoto(i));

            //加载图片
            Glide.with(context).load(photoList.get(i)).asBitmap().centerCrop().into(photoViewHolder.ivPhoto);
        }
    }

    public void addPic(List<String> strings){
        photoList.addAll(strings);
        notifyDataSetChanged();
    }

    public void deletePhoto(int position){
        photoList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With nine photos there is no add tile, so every position is a photo.
        if (photoList.size()==9) return R.layout.itemview_photo;

        // Otherwise the slot just past the last photo is the add tile, so 3 photos put it at
        // position 3.
        if (position==photoList.size()) return R.layout.itemview_photo_add;

        return R.layout.itemview_photo;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the add tile, capped at nine: 0 photos give 1, 3 give 4, 8 give 9, and
        // 9 give 9 with no add tile.
        int count= ObjectUtils.isEmpty(photoList)?1:Math.min(photoList.size()+1,9);
        Log.d("PhotoAdapter","count:"+count);
        return count;
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView ivPhoto;
        @BindView(R.id.iv_delete)
        View ivDelete;

        PhotoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    static class AddViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_add)
        ImageView ivAdd;


        AddViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}

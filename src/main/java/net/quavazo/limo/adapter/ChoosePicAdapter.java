/*
 * Feeds a RecyclerView grid of chosen picture paths as square cells, followed by an add cell while
 * fewer than nine paths are held. getItemViewType returns layout ids, which onCreateViewHolder
 * inflates directly, and getItemCount and getItemViewType together keep the add cell at the last
 * position. Tapping the add cell opens the Matisse picker for the free slots, and a long press on
 * a photo starts a drag through the ItemTouchHelper passed to setTouchHelper.
 */
package net.quavazo.limo.adapter;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.quavazo.limo.R;
import net.quavazo.limo.base.BaseActivity;
import net.quavazo.limo.base.MyBaseAdapter;
import net.quavazo.limo.view.activity.SendActivity;

public class ChoosePicAdapter extends MyBaseAdapter {
    Context context;
    /**
     * Side length of every cell, truncated to whole pixels when applied; e.g. 240.7 gives a 240 by
     * 240 cell.
     */
    float cellSize = 0;
    List<String> photoList;
    ItemTouchHelper itemTouchHelper;

    public ChoosePicAdapter(Context context, float cellSize, RecyclerView recyclerView) {
        this.context = context;
        photoList = new ArrayList<>();
        this.cellSize = cellSize;
    }

    public List<String> getPhotoList() {
        return photoList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type is a layout resource id, so it is inflated as is, against the parent so
        // the view gets RecyclerView.LayoutParams for the cast below.
        View view = LayoutInflater.from(context).inflate(i, viewGroup, false);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        layoutParams.width = (int) cellSize;
        layoutParams.height = (int) cellSize;
        if (i == R.layout.itemview_add_pic) {
            return new AddViewHolder(view);
        } else if (i == R.layout.itemview_gallery_photo) {
            GalleryViewHolder holder = new GalleryViewHolder(view);
            // Dragging starts only once setTouchHelper has been called; returning false leaves the
            // long press unconsumed.
            holder.itemView.setOnLongClickListener(v -> {
                if (itemTouchHelper != null) {
                    itemTouchHelper.startDrag(holder);
                }
                return false;
            });
            return holder;
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (getItemViewType(i) == R.layout.itemview_add_pic) {
            // maxSelectable allows only the free slots: with 6 photos the picker accepts up to 3
            // more, and since this cell exists only below nine photos the limit is at least 1.
            viewHolder.itemView.setOnClickListener(v -> {
                Matisse.from(((BaseActivity) context))
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, "net.quavazo.limo.MyFileProvider"))
                        .showSingleMediaType(true)
                        .maxSelectable(9 - photoList.size())
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .forResult(SendActivity.REQUEST_CODE_CHOOSE);
            });
        } else {
            GalleryViewHolder holder = (GalleryViewHolder) viewHolder;
            // Position i indexes photoList directly, which holds because the add cell, when
            // present, is the last position.
            Glide.with(context).load(photoList.get(i)).asBitmap().centerCrop().into(holder.ivGallery);
        }
    }

    public void addPhoto(List<String> pathList) {
        photoList.addAll(pathList);
        notifyDataSetChanged();
    }

    public void swapPhoto(int fromPosition, int toPosition) {
        // Below nine photos the last position is the add cell, so a move onto it is dropped; e.g.
        // with 4 photos the count is 5 and toPosition 4 returns without swapping.
        if (photoList.size() < 9 && toPosition == getItemCount() - 1) {
            return;
        }
        Collections.swap(photoList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * position must be a photo index, below getPhotoCount().
     */
    public void deletePhoto(int position) {
        photoList.remove(position);
        notifyItemRemoved(position);
        // From 9 photos on, the add cell or a photo past the ninth takes the freed last cell.
        if (photoList.size() >= 8) {
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public int getPhotoCount() {
        return photoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // E.g. with 3 photos, positions 0 to 2 are photos and position 3 is the add cell; from
        // nine photos on, every position is a photo.
        if (photoList.size() < 9) {
            if ((position == getItemCount() - 1)) {
                return R.layout.itemview_add_pic;
            }
            return R.layout.itemview_gallery_photo;
        } else {
            return R.layout.itemview_gallery_photo;
        }
    }

    @Override
    public int getItemCount() {
        // Caps the grid at nine cells: 3 photos give 4 cells counting the add cell, 9 give 9, and
        // 11 still give 9.
        if (photoList.size() >= 9) {
            return 9;
        } else {
            return photoList.size() + 1;
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_add)
        ImageView ivAdd;

        AddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    class GalleryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_gallery)
        ImageView ivGallery;

        GalleryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Until this is called, long presses start no drag.
     */
    public void setTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }
}

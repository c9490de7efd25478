/*
 * Binding adapter for the setImg attribute. A non-empty URL is loaded as a bitmap into the
 * CircleImageView with Glide, while a null or empty one shows the default account drawable.
 */
package net.quavazo.limo.utils;

import android.databinding.BindingAdapter;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import net.quavazo.limo.R;

public class DataBindingUtils {
    @BindingAdapter(value = {"setImg"})
    public static void setImage(CircleImageView imageView, String url) {
        if (ObjectUtils.isNotEmpty(url)) {
            Glide.with(imageView.getContext()).load(url).asBitmap().into(imageView);
        } else {
            imageView.setImageResource(R.drawable.ic_account_);
        }

    }
}

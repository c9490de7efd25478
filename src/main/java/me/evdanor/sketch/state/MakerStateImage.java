/*
 * Produces a state drawable for the Sketch image library from a drawable resource id. getDrawable
 * builds the drawable through makeDrawable and then wraps a bitmap result in a shaped drawable
 * when the options ask for a shape size or a shaper. makeDrawable loads the resource directly when
 * no processor or resize is set. Otherwise it checks Sketch's memory cache, processes the resource
 * bitmap, and caches any bitmap it produced.
 */
package me.evdanor.sketch.state;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import me.panpf.sketch.Configuration;
import me.panpf.sketch.Sketch;
import me.panpf.sketch.SketchView;
import me.panpf.sketch.cache.BitmapPool;
import me.panpf.sketch.cache.BitmapPoolUtils;
import me.panpf.sketch.cache.MemoryCache;
import me.panpf.sketch.decode.ImageAttrs;
import me.panpf.sketch.drawable.SketchBitmapDrawable;
import me.panpf.sketch.drawable.SketchRefBitmap;
import me.panpf.sketch.drawable.SketchShapeBitmapDrawable;
import me.panpf.sketch.process.ImageProcessor;
import me.panpf.sketch.process.ResizeImageProcessor;
import me.panpf.sketch.request.DisplayOptions;
import me.panpf.sketch.request.ImageFrom;
import me.panpf.sketch.request.Resize;
import me.panpf.sketch.request.ShapeSize;
import me.panpf.sketch.shaper.ImageShaper;
import me.panpf.sketch.state.StateImage;
import me.panpf.sketch.uri.DrawableUriModel;
import me.panpf.sketch.util.SketchUtils;

/**
 * 程序生成StateImage
 */
public class MakerStateImage implements StateImage {
	/**
	 * The resource id loads the drawable and also builds the uri used in the cache key and in
	 * error reports.
	 */
	private int resId;

	public MakerStateImage(int resId) {
		this.resId = resId;
	}

	public int getResId() {
		return resId;
	}

	@Override
	public Drawable getDrawable(Context context, SketchView sketchView, DisplayOptions displayOptions) {
		Drawable result = makeDrawable(Sketch.with(context), displayOptions);
		ShapeSize shapeSize = displayOptions.getShapeSize();
		ImageShaper imageShaper = displayOptions.getShaper();
		// Only bitmap drawables are shaped; other drawable kinds and a null result pass through
		// unchanged.
		if ((shapeSize != null || imageShaper != null) && result != null && result instanceof BitmapDrawable) {
			result = new SketchShapeBitmapDrawable(context, (BitmapDrawable) result, shapeSize, imageShaper);
		}
		return result;
	}

	private Drawable makeDrawable(Sketch sketch, DisplayOptions displayOptions) {
		Configuration configuration = sketch.getConfiguration();
		ImageProcessor imageProcessor = displayOptions.getProcessor();
		Resize resize = displayOptions.getResize();
		BitmapPool bitmapPool = configuration.getBitmapPool();

		// With neither a processor nor a resize there is nothing to transform, so the resource is
		// loaded directly at the end without using the cache.
		if (imageProcessor != null || resize != null) {
			// The key joins the resource uri with the options' state-image key, so the same
			// resource shown with different options is cached separately.
			String memoryCacheId = SketchUtils.makeRequestKey(DrawableUriModel.makeUri(resId), new DrawableUriModel(), displayOptions.makeStateImageKey());
			MemoryCache memoryCache = configuration.getMemoryCache();
			SketchRefBitmap cacheRefBitmap = memoryCache.get(memoryCacheId);

			if (cacheRefBitmap != null) {
				// A cached entry whose bitmap is already recycled is removed, and the image is
				// rebuilt below.
				if (!cacheRefBitmap.isRecycled()) {
					return new SketchBitmapDrawable(cacheRefBitmap, ImageFrom.MEMORY_CACHE);
				} else {
					memoryCache.remove(memoryCacheId);
				}
			}

			boolean disabledBitmapPool = configuration.isLowQualityImageEnabled() || displayOptions.isLowQualityImage();
			Drawable sourceDrawable = configuration.getContext().getResources().getDrawable(resId);
			Bitmap sourceBitmap;
			boolean freeSourceBitmap;
			// The bitmap inside a resource BitmapDrawable is not created here, so it is never
			// returned to the pool. A bitmap converted from any other drawable is treated as this
			// method's own and may be freed.
			if (sourceDrawable != null && sourceDrawable instanceof BitmapDrawable) {
				sourceBitmap = ((BitmapDrawable) sourceDrawable).getBitmap();
				freeSourceBitmap = false;
			} else {
				sourceBitmap = SketchUtils.drawableToBitmap(sourceDrawable, disabledBitmapPool, bitmapPool);
				freeSourceBitmap = true;
			}

			if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
				// A resize without a processor falls back to the configured resize processor, or
				// to a new ResizeImageProcessor if none is configured.
				if (imageProcessor == null && resize != null) {
					imageProcessor = sketch.getConfiguration().getResizeProcessor();
					if (imageProcessor == null) {
						imageProcessor = new ResizeImageProcessor();
					}
				}

				Bitmap bitmap;
				// Only OutOfMemoryError is caught here. It is reported to the error tracker, an
				// owned source bitmap goes back to the pool, and null is returned.
				try {
					//noinspection ConstantConditions
					bitmap = imageProcessor.process(sketch, sourceBitmap, resize, disabledBitmapPool);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					sketch.getConfiguration().getErrorTracker().onProcessImageError(e, DrawableUriModel.makeUri(resId), imageProcessor);
					if (freeSourceBitmap) {
						BitmapPoolUtils.freeBitmapToPool(sourceBitmap, bitmapPool);
					}
					return null;
				}

				// When processing produced a new bitmap, the source is freed if owned, and the
				// flag now means the result is owned and must be cached. A null or recycled result
				// returns null.
				if (bitmap != sourceBitmap) {
					if (freeSourceBitmap) {
						BitmapPoolUtils.freeBitmapToPool(sourceBitmap, bitmapPool);
					}
					if (bitmap == null || bitmap.isRecycled()) {
						return null;
					}
					freeSourceBitmap = true;
				}

				// For example, a plain bitmap resource whose processor returns the same bitmap
				// leaves the flag false, so the resource drawable itself is returned uncached.
				if (freeSourceBitmap) {
					String mimeType;
					BitmapFactory.Options boundOptions = new BitmapFactory.Options();
					// A bounds-only decode reads the resource's mime type and size for ImageAttrs
					// without allocating pixels.
					boundOptions.inJustDecodeBounds = true;
					BitmapFactory.decodeResource(configuration.getContext().getResources(), resId, boundOptions);
					mimeType = boundOptions.outMimeType;
					String uri = DrawableUriModel.makeUri(resId);
					ImageAttrs imageAttrs = new ImageAttrs(mimeType, boundOptions.outWidth, boundOptions.outHeight, 0);
					SketchRefBitmap resultRefBitmap = new SketchRefBitmap(bitmap, memoryCacheId, uri, imageAttrs, bitmapPool);
					// The result is stored under the key looked up above, so the next call with
					// the same options is a cache hit.
					memoryCache.put(memoryCacheId, resultRefBitmap);
					return new SketchBitmapDrawable(resultRefBitmap, ImageFrom.LOCAL);
				} else {
					return sourceDrawable;
				}
			}
			return null;
		}
		return configuration.getContext().getResources().getDrawable(resId);
	}
}

package cn.garritro.clipui;

import android.graphics.Bitmap;

/**
 * 裁剪结果接口，当点击确定或取消裁剪时会触发
 */
public interface ClipEventListener {

    /**
     * 当裁剪完成，点击确认时会触发此回调
     * @param startPos  起始位置
     * @param endPos    终点位置
     * @param startPosStr   起点时间
     * @param endPosStr     终点时间
     * @param firstBitmap   第一帧图片
     * @param clipPath  保存第一帧图片的文件路径
     */
    void onClipOk(int startPos,int endPos,String startPosStr,String endPosStr,Bitmap firstBitmap,String clipPath);

    /**
     * 点击取消后会触发此回调
     */
    void onClipCancel();

    /**
     * 当发生错误时会触发此回调
     */
    void onCLipError();
}

package cn.garritro.clipui;

/**
 * 点击事件回调，当拖动，确定，取消时触发
 */
public interface ClipPositionListener {

    /**
     * 当滚动位置发生变化时触发
     * @param pos   整型时间位置
     * @param page  当前页
     * @param posStr    字符串表示的位置
     */
    void onScrollPosChange(int pos,int page,String posStr);

    /**
     * 当开始位置发生变化时触发
     * @param pos   整型时间位置
     * @param page  当前页
     * @param posStr    字符串表示的位置
     */
    void onStartPosChange(int pos,int page,String posStr);

    /**
     *  当截止位置改变时被调用
     * @param pos   整型时间位置
     * @param page  当前页
     * @param posStr    字符串表示的位置
     */
    void onEndPosChange(int pos,int page,String posStr);

    /**
     * Called when the clip is confirmed, with the position, the page and the text form of the
     * position.
     */
    void onSureClip(int pos,int page,String posStr);

    /**
     * Called when clipping is cancelled.
     */
    void onCancelClip();
}

/*
 * Observable list item for data binding. Each setter stores a value and notifies its BR property,
 * so a bound layout updates that field alone. set copies every field from another bean and fires
 * one notifyChange for all of them; it does nothing on null. Identity is by bbsId only, so two
 * beans with the same bbsId are equal and hash alike even if their other fields differ.
 */
package net.quavazo.limo.data.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import net.quavazo.limo.BR;

public class NewsListBean extends BaseObservable {

    /**
     * Fields are public, so direct writes skip change notification. Use the setters or set to
     * refresh bound views.
     */
    public int bbsId;
    public String title;
    public String nickName;
    public long postTimeStamp;
    public long replyTimeStamp;
    public int hitNum;
    public int replyNum;
    public int is_video; //是否為影片 1 : video
    public int isTop;   // BBS置頂
    public String attachment;

    /**
     * Fields are written directly rather than through the setters, so only the single notifyChange
     * at the end signals the update.
     */
    public void set(NewsListBean data) {
        if (data!=null){
            this.bbsId = data.bbsId;
            this.title = data.title;
            this.nickName = data.nickName;
            this.postTimeStamp = data.postTimeStamp;
            this.replyTimeStamp = data.replyTimeStamp;
            this.hitNum = data.hitNum;
            this.replyNum = data.replyNum;
            this.attachment = data.attachment;
            this.is_video = data.is_video;
            this.isTop = data.isTop;
            notifyChange();
        }
    }

    @Override
    public boolean equals(Object obj) { //以bbsId判断是否相同
        if (this == obj) return true;
        if (!(obj instanceof NewsListBean)) return false;
        NewsListBean newsListBean = (NewsListBean) obj;
        // Only bbsId is compared, so for example beans with bbsId 42 and different titles or reply
        // counts are equal.
        return getBbsId() == newsListBean.getBbsId();
    }

    @Override
    public int hashCode() {
        // Returning bbsId keeps the hash consistent with equals. Changing bbsId while the bean
        // sits in a HashSet or HashMap would leave it under the wrong bucket.
        return getBbsId();
    }

    @Bindable
    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
        notifyPropertyChanged(BR.isTop);
    }

    @Bindable
    public int getBbsId() {
        return bbsId;
    }

    public void setBbsId(int bbsId) {
        this.bbsId = bbsId;
        notifyPropertyChanged(BR.bbsId);
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    @Bindable
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        notifyPropertyChanged(BR.nickName);
    }

    @Bindable
    public long getPostTimeStamp() {
        return postTimeStamp;
    }

    public void setPostTimeStamp(long postTimeStamp) {
        this.postTimeStamp = postTimeStamp;
        notifyPropertyChanged(BR.postTimeStamp);
    }

    @Bindable
    public long getReplyTimeStamp() {
        return replyTimeStamp;
    }

    public void setReplyTimeStamp(long replyTimeStamp) {
        this.replyTimeStamp = replyTimeStamp;
        notifyPropertyChanged(BR.replyTimeStamp);
    }

    @Bindable
    public int getHitNum() {
        return hitNum;
    }

    public void setHitNum(int hitNum) {
        this.hitNum = hitNum;
        notifyPropertyChanged(BR.hitNum);
    }

    @Bindable
    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
        notifyPropertyChanged(BR.replyNum);
    }

    @Bindable
    public int getIs_video() {
        return is_video;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
        notifyPropertyChanged(BR.is_video);
    }

    @Bindable
    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
        notifyPropertyChanged(BR.attachment);
    }
}

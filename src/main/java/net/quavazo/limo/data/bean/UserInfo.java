/*
 * Holds one user's profile as public fields that data binding can watch. Each setter stores its
 * value and then fires notifyPropertyChanged for that one property, and the @Bindable getter of
 * the same name is what binding reads back. set() copies every field from another UserInfo
 * straight into the fields and then sends a single notifyChange, so observers refresh once rather
 * than once per field. Field writes that skip the setters, such as those done by
 * UserInfo$$Parcelable, fire no notification at all.
 */
package net.quavazo.limo.data.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import org.parceler.Parcel;

import net.quavazo.limo.BR;

@Parcel
/** 用户信息 */
public class UserInfo extends BaseObservable {

    /** 用户编号 */
    public Integer userId;
    /** 用户帐号 */
    public String userName;
    /** 用户昵称*/
    public String nickName;
    /** 网币 */
    public Integer hp;
    /** 积分 */
    public Integer pp;
    /** 产品发言数*/
    public Integer pNum;
    /** 评价数 */
    public Integer rNum;
    /** 性别 */
    public String sex;
    /** 地区 */
    public String area;
    /** 城市 */
    public String city;
    /** 注册时间 */
    public Integer register;
    /** 最后登录时间 */
    public Integer logIntegerime;
    /** 最后登录IP */
    public String loginIp;
    /** 签名档 */
    public String underWrite;
    /** 邮箱 */
    public String email;
    /** 好友数  */
    public Integer friendsNum;
    /** 粉丝数*/
    public Integer fansNum;
    /** 收藏数 */
    public Integer favouriteNum;
    /** 手机号码 */
    public String mobile;
    /** 实名认证 */
    public Integer userCertStat;
    /** 头像图片 */
    public String img_pic_id;
    /** 个人身分 */
    public String identity;
    /** 主题列表公开范围 */
    public Integer listpublicTopic;
    /** 回复列表公开范围 */
    public Integer listpublicReply;
    /** 用户唯一标识代号*/
    public String token;
    /** 生日 */
    public String birthday;


    // region Bindable Getter Setter
    // notifyPropertyChanged 的参数为数据绑定生成的属性编号

    @Bindable
    public Integer getUserId() {
        return userId;
    }

    /**
     * Any Integer, including null, is accepted, and no range is checked.
     */
    public void setUserId(Integer userId) {
        // The field is assigned before the notification so that a listener calling getUserId sees
        // the new value.
        this.userId = userId;
        // The notification fires even if the value has not changed, because nothing compares old
        // and new.
        notifyPropertyChanged(BR.userId);
    }

    @Bindable
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        // BR.userName matches the getter's property name, so a renamed getter needs this constant
        // renamed too.
        notifyPropertyChanged(BR.userName);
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
    public Integer getHp() {
        return hp;
    }

    public void setHp(Integer hp) {
        this.hp = hp;
        notifyPropertyChanged(BR.hp);
    }

    @Bindable
    public Integer getPp() {
        return pp;
    }

    public void setPp(Integer pp) {
        this.pp = pp;
        notifyPropertyChanged(BR.pp);
    }

    @Bindable
    public Integer getPNum() {
        return pNum;
    }

    public void setPNum(Integer pNum) {
        this.pNum = pNum;
        notifyPropertyChanged(BR.pNum);
    }

    @Bindable
    public Integer getRNum() {
        return rNum;
    }

    public void setRNum(Integer rNum) {
        this.rNum = rNum;
        notifyPropertyChanged(BR.rNum);
    }

    @Bindable
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
        notifyPropertyChanged(BR.sex);
    }

    @Bindable
    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
        notifyPropertyChanged(BR.area);
    }

    @Bindable
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
        notifyPropertyChanged(BR.city);
    }

    /**
     * The value stays a nullable Integer; the class does not convert it to any time type.
     */
    @Bindable
    public Integer getRegister() {
        return register;
    }

    public void setRegister(Integer register) {
        this.register = register;
        notifyPropertyChanged(BR.register);
    }

    @Bindable
    public Integer getLogIntegerime() {
        return logIntegerime;
    }

    /**
     * The property name comes from the getter, so BR.logIntegerime keeps the field's spelling as
     * it is.
     */
    public void setLogIntegerime(Integer logIntegerime) {
        this.logIntegerime = logIntegerime;
        notifyPropertyChanged(BR.logIntegerime);
    }

    @Bindable
    public String getLoginIp() {
        return loginIp;
    }

    public void setLoginIp(String loginIp) {
        this.loginIp = loginIp;
        notifyPropertyChanged(BR.loginIp);
    }

    @Bindable
    public String getUnderWrite() {
        return underWrite;
    }

    public void setUnderWrite(String underWrite) {
        this.underWrite = underWrite;
        notifyPropertyChanged(BR.underWrite);
    }

    @Bindable
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        notifyPropertyChanged(BR.email);
    }

    @Bindable
    public Integer getFriendsNum() {
        return friendsNum;
    }

    public void setFriendsNum(Integer friendsNum) {
        this.friendsNum = friendsNum;
        notifyPropertyChanged(BR.friendsNum);
    }

    @Bindable
    public Integer getFansNum() {
        return fansNum;
    }

    public void setFansNum(Integer fansNum) {
        this.fansNum = fansNum;
        notifyPropertyChanged(BR.fansNum);
    }

    @Bindable
    public Integer getFavouriteNum() {
        return favouriteNum;
    }

    public void setFavouriteNum(Integer favouriteNum) {
        this.favouriteNum = favouriteNum;
        notifyPropertyChanged(BR.favouriteNum);
    }

    @Bindable
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
        notifyPropertyChanged(BR.mobile);
    }

    @Bindable
    public Integer getUserCertStat() {
        return userCertStat;
    }

    public void setUserCertStat(Integer userCertStat) {
        this.userCertStat = userCertStat;
        notifyPropertyChanged(BR.userCertStat);
    }

    /**
     * The underscore name carries into the property, so layouts refer to it as img_pic_id.
     */
    @Bindable
    public String getImg_pic_id() {
        return img_pic_id;
    }

    public void setImg_pic_id(String img_pic_id) {
        this.img_pic_id = img_pic_id;
        // Like the other setters, this one notifies only img_pic_id and not the other properties.
        notifyPropertyChanged(BR.img_pic_id);
    }

    @Bindable
    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
        notifyPropertyChanged(BR.identity);
    }

    @Bindable
    public Integer getListpublicTopic() {
        return listpublicTopic;
    }

    public void setListpublicTopic(Integer listpublicTopic) {
        this.listpublicTopic = listpublicTopic;
        notifyPropertyChanged(BR.listpublicTopic);
    }

    @Bindable
    public Integer getListpublicReply() {
        return listpublicReply;
    }

    public void setListpublicReply(Integer listpublicReply) {
        this.listpublicReply = listpublicReply;
        notifyPropertyChanged(BR.listpublicReply);
    }

    @Bindable
    public String getToken() {
        return token;
    }

    /**
     * The setter stores the token as given, with no check, and a null value clears it.
     */
    public void setToken(String token) {
        this.token = token;
        notifyPropertyChanged(BR.token);
    }

    @Bindable
    public String getBirthday() {
        return birthday;
    }

    /**
     * Birthday is stored as a plain String, and no format is enforced here.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
        notifyPropertyChanged(BR.birthday);
    }

    // endregion

    /** 重新设置整个UserInfo对象 */
    public void set(UserInfo userInfo){
        // A null argument leaves every field unchanged and sends no notification.
        if (userInfo != null) {
            // The fields are assigned directly instead of through the setters, so no per-property
            // notifications fire during the copy. All of them are Integer or String values whose
            // references are shared with the source. All 26 declared fields are copied here, so a
            // new field must be added to this list too.
            this.userId = userInfo.userId;
            this.userName = userInfo.userName;
            this.nickName = userInfo.nickName;
            this.hp = userInfo.hp;
            this.pp = userInfo.pp;
            this.pNum = userInfo.pNum;
            this.rNum = userInfo.rNum;
            this.sex = userInfo.sex;
            this.area = userInfo.area;
            this.city = userInfo.city;
            this.register = userInfo.register;
            this.logIntegerime = userInfo.logIntegerime;
            this.loginIp = userInfo.loginIp;
            this.underWrite = userInfo.underWrite;
            this.email = userInfo.email;
            this.friendsNum = userInfo.friendsNum;
            this.fansNum = userInfo.fansNum;
            this.favouriteNum = userInfo.favouriteNum;
            this.mobile = userInfo.mobile;
            this.userCertStat = userInfo.userCertStat;
            this.img_pic_id = userInfo.img_pic_id;
            this.identity = userInfo.identity;
            this.listpublicTopic = userInfo.listpublicTopic;
            this.listpublicReply = userInfo.listpublicReply;
            this.token = userInfo.token;
            this.birthday = userInfo.birthday;

            // notifyChange tells every observer that all properties may have changed, which covers
            // the fields copied above without a separate call for each one.
            notifyChange();
        }
    }
}

/*
 * Holds the parsed video-list response: an outer status and msg, a DataBean with a count and the
 * list of items, and for each item its post fields plus a nested VideoInfoBean. Every field is
 * public and also has an accessor pair, so code may read either way with the same result. Item
 * setters return the item itself for chaining, while the outer and video-info setters return
 * nothing. Items are compared and hashed by tid alone, which lets collections treat two copies of
 * one thread as the same element.
 */
package net.quavazo.limo.net.response;

import java.util.List;

/**
 * A plain holder with no constructor, so all fields start as null or 0 until filled.
 */
public class GetVideoListResponse {
    /**
     * Outer status of the whole response; VideoListBean has its own status field of the same name,
     * and the two are unrelated here.
     */
    public int status;
    public String msg;
    /**
     * data stays null until set, so reading getData().getVideo_list() needs both levels present.
     */
    public DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wraps the total and the page of items; the two are stored independently.
     */
    public static class DataBean {
        /**
         * Stored as given; nothing here checks it against video_list.size(), so a page of 10 items
         * can carry a count of 57.
         */
        public int count;
        /**
         * Returned and replaced by reference: getVideo_list hands out this same list object, so
         * changes made through it show in this bean.
         */
        public List<VideoListBean> video_list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<VideoListBean> getVideo_list() {
            return video_list;
        }

        public void setVideo_list(List<VideoListBean> video_list) {
            this.video_list = video_list;
        }

        /**
         * One video thread entry; tid serves as its identity for equals and hashCode.
         */
        public static class VideoListBean {
            public int fid;
            /**
             * The only field that equals and hashCode look at.
             */
            public int tid;
            public String subject;
            public int post_user_id;
            public int special;
            public int need_hp;
            public String ip;
            public String port;
            public int platform;
            public int is_anonymous;
            public String notice_user_list;
            public String r_message;
            public String post_user_name;
            public String post_nick_name;
            /**
             * post_time, last_reply_time and last_update_time are long, so they hold values beyond
             * the int limit of 2,147,483,647.
             */
            public long post_time;
            public int last_replyer_id;
            public String last_replyer_name;
            public String last_replyer_nick_name;
            public int last_reply_is_anonymous;
            public long last_reply_time;
            public int views;
            public int reply_num;
            public int total_reply_num;
            public int collect_num;
            public String highlight;
            public int digest;
            /**
             * Item-level status, distinct from the outer GetVideoListResponse.status.
             */
            public int status;
            public String img_path;
            public int attachment;
            public int is_video;
            public long last_update_time;
            public int locked;
            public int del_uid;

            /**
             * Null until set; the video path, thumbnail, size and length live here rather than on
             * the item.
             */
            public VideoInfoBean video_info;
            public int zan_num;

            public int getFid() {
                return fid;
            }

            /**
             * Returns this so calls chain: new VideoListBean().setFid(3).setTid(42) sets both
             * fields on one object and yields that object; the other item setters follow the same
             * pattern.
             */
            public VideoListBean setFid(int fid) {
                this.fid = fid;
                return this;
            }

            public String getSubject() {
                return subject;
            }

            public VideoListBean setSubject(String subject) {
                this.subject = subject;
                return this;
            }

            public int getPost_user_id() {
                return post_user_id;
            }

            public VideoListBean setPost_user_id(int post_user_id) {
                this.post_user_id = post_user_id;
                return this;
            }

            public int getSpecial() {
                return special;
            }

            public VideoListBean setSpecial(int special) {
                this.special = special;
                return this;
            }

            public int getNeed_hp() {
                return need_hp;
            }

            public VideoListBean setNeed_hp(int need_hp) {
                this.need_hp = need_hp;
                return this;
            }

            public String getIp() {
                return ip;
            }

            public VideoListBean setIp(String ip) {
                this.ip = ip;
                return this;
            }

            public String getPort() {
                return port;
            }

            public VideoListBean setPort(String port) {
                this.port = port;
                return this;
            }

            public int getPlatform() {
                return platform;
            }

            public VideoListBean setPlatform(int platform) {
                this.platform = platform;
                return this;
            }

            public int getIs_anonymous() {
                return is_anonymous;
            }

            public VideoListBean setIs_anonymous(int is_anonymous) {
                this.is_anonymous = is_anonymous;
                return this;
            }

            public String getNotice_user_list() {
                return notice_user_list;
            }

            public VideoListBean setNotice_user_list(String notice_user_list) {
                this.notice_user_list = notice_user_list;
                return this;
            }

            public String getR_message() {
                return r_message;
            }

            public VideoListBean setR_message(String r_message) {
                this.r_message = r_message;
                return this;
            }

            public String getPost_user_name() {
                return post_user_name;
            }

            public VideoListBean setPost_user_name(String post_user_name) {
                this.post_user_name = post_user_name;
                return this;
            }

            public String getPost_nick_name() {
                return post_nick_name;
            }

            public VideoListBean setPost_nick_name(String post_nick_name) {
                this.post_nick_name = post_nick_name;
                return this;
            }

            public long getPost_time() {
                return post_time;
            }

            public VideoListBean setPost_time(long post_time) {
                this.post_time = post_time;
                return this;
            }

            public int getLast_replyer_id() {
                return last_replyer_id;
            }

            public VideoListBean setLast_replyer_id(int last_replyer_id) {
                this.last_replyer_id = last_replyer_id;
                return this;
            }

            public String getLast_replyer_name() {
                return last_replyer_name;
            }

            public VideoListBean setLast_replyer_name(String last_replyer_name) {
                this.last_replyer_name = last_replyer_name;
                return this;
            }

            public String getLast_replyer_nick_name() {
                return last_replyer_nick_name;
            }

            public VideoListBean setLast_replyer_nick_name(String last_replyer_nick_name) {
                this.last_replyer_nick_name = last_replyer_nick_name;
                return this;
            }

            public int getLast_reply_is_anonymous() {
                return last_reply_is_anonymous;
            }

            public VideoListBean setLast_reply_is_anonymous(int last_reply_is_anonymous) {
                this.last_reply_is_anonymous = last_reply_is_anonymous;
                return this;
            }

            public long getLast_reply_time() {
                return last_reply_time;
            }

            public VideoListBean setLast_reply_time(long last_reply_time) {
                this.last_reply_time = last_reply_time;
                return this;
            }

            public int getViews() {
                return views;
            }

            public VideoListBean setViews(int views) {
                this.views = views;
                return this;
            }

            public int getReply_num() {
                return reply_num;
            }

            public VideoListBean setReply_num(int reply_num) {
                this.reply_num = reply_num;
                return this;
            }

            public int getTotal_reply_num() {
                return total_reply_num;
            }

            public VideoListBean setTotal_reply_num(int total_reply_num) {
                this.total_reply_num = total_reply_num;
                return this;
            }

            public int getCollect_num() {
                return collect_num;
            }

            public VideoListBean setCollect_num(int collect_num) {
                this.collect_num = collect_num;
                return this;
            }

            public String getHighlight() {
                return highlight;
            }

            public VideoListBean setHighlight(String highlight) {
                this.highlight = highlight;
                return this;
            }

            public int getDigest() {
                return digest;
            }

            public VideoListBean setDigest(int digest) {
                this.digest = digest;
                return this;
            }

            public int getStatus() {
                return status;
            }

            public VideoListBean setStatus(int status) {
                this.status = status;
                return this;
            }

            public String getImg_path() {
                return img_path;
            }

            public VideoListBean setImg_path(String img_path) {
                this.img_path = img_path;
                return this;
            }

            public int getAttachment() {
                return attachment;
            }

            public VideoListBean setAttachment(int attachment) {
                this.attachment = attachment;
                return this;
            }

            public int getIs_video() {
                return is_video;
            }

            public VideoListBean setIs_video(int is_video) {
                this.is_video = is_video;
                return this;
            }

            public long getLast_update_time() {
                return last_update_time;
            }

            public VideoListBean setLast_update_time(long last_update_time) {
                this.last_update_time = last_update_time;
                return this;
            }

            public int getLocked() {
                return locked;
            }

            public VideoListBean setLocked(int locked) {
                this.locked = locked;
                return this;
            }

            /**
             * Read by equals and hashCode, so any override here changes how items compare.
             */
            public int getTid() {
                return tid;
            }

            /**
             * Changing tid changes equals and hashCode, so an item held in a HashSet or as a
             * HashMap key must keep its tid, or lookups land in the wrong bucket and miss it.
             */
            public VideoListBean setTid(int tid) {
                this.tid = tid;
                return this;
            }

            public VideoInfoBean getVideo_info() {
                return video_info;
            }

            public VideoListBean setVideo_info(VideoInfoBean video_info) {
                this.video_info = video_info;
                return this;
            }

            public int getZan_num() {
                return zan_num;
            }

            public VideoListBean setZan_num(int zan_num) {
                this.zan_num = zan_num;
                return this;
            }

            /**
             * Has no part in equality, like every field other than tid.
             */
            public int getDel_uid() {
                return del_uid;
            }

            public VideoListBean setDel_uid(int del_uid) {
                this.del_uid = del_uid;
                return this;
            }

            /**
             * Two items are equal when their tid values match, whatever else differs: tid 42 with
             * subject "a" equals tid 42 with subject "b", so a HashSet keeps only one of them and
             * List.remove drops the first match.
             */
            @Override
            public boolean equals(Object o) {
                // Identity shortcut before any cast.
                if (this == o) {
                    return true;
                }

                // instanceof is false for null, so equals(null) returns false, and it also admits
                // subclasses of VideoListBean.
                if (!(o instanceof VideoListBean)) {
                    return false;
                }

                // The cast cannot fail here because the instanceof check has already passed.
                VideoListBean videoListBean = (VideoListBean) o;
                // Compared through getTid, so an overriding getter in a subclass would change the
                // result.
                return this.getTid() == videoListBean.getTid();
            }

            @Override
            public int hashCode() {
                // Returns tid itself, matching equals: equal tids give equal hashes, e.g. tid 42
                // hashes to 42, and distinct tids never collide.
                return getTid();
            }

            /**
             * Media details for an item; its setters return void, unlike the item setters, so they
             * don't chain.
             */
            public static class VideoInfoBean {
                public String videothumb;
                public String videopath;
                /**
                 * An int, so sizes are limited to 2,147,483,647; videotime is an int as well.
                 */
                public int filesize;
                public int videotime;

                public String getVideothumb() {
                    return videothumb;
                }

                public void setVideothumb(String videothumb) {
                    this.videothumb = videothumb;
                }

                public String getVideopath() {
                    return videopath;
                }

                public void setVideopath(String videopath) {
                    this.videopath = videopath;
                }

                public int getFilesize() {
                    return filesize;
                }

                public void setFilesize(int filesize) {
                    this.filesize = filesize;
                }

                public int getVideotime() {
                    return videotime;
                }

                public void setVideotime(int videotime) {
                    this.videotime = videotime;
                }
            }
        }
    }
}

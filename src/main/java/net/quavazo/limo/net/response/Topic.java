/*
 * Holds the parsed body of one page of a thread: a DataBean with the thread's paging, counters and
 * ids, plus its list of replies. Each reply nests author data, club stats, quoted floors and
 * videos as further beans. Topic itself carries no @Parcel; only the nested beans do, so a whole
 * page is passed around by parcelling its DataBean or its replies. ReplysBean's equals and
 * hashCode both use msgId alone, so hash-based collections and List.contains treat two copies of a
 * reply as one.
 */
package net.quavazo.limo.net.response;

import org.parceler.Parcel;

import java.util.List;

/**
 * The thread response. Field names are the JSON keys; the nested beans are parcelled by the
 * Topic$...$$Parcelable classes, which read and write these fields directly.
 */
public class Topic {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    @Parcel
    public static class DataBean {
        /**
         * Kept as strings exactly as received; propFlag is a String here but an int on each reply.
         */
        public String preview, awardId, appver, title, propFlag, nickName, imageServer, system, kdsVersion;
        /**
         * Primitive ints, so a key the body lacks leaves the field at Java's default 0 rather than
         * null.
         */
        public int lastPage, hitNum, nextPage, pageSize, nowPage, postTime, replyNum, up, ol, replyNumShow,
                totalPage, appverInt, prevPage, topFloorUserId, topicId, areaId, firstPage, favouriteNum,
                page, kdsTime, bbsId, favorite, forumId;
        /**
         * Boxed, unlike the ints above, so an absent value can stay null; callers unboxing it must
         * check first.
         */
        public Integer locked;
        /**
         * replys[0] of page 1 is the opening post.
         */
        public List<ReplysBean> replys;

        public List<ReplysBean> getReplys() {
            return replys;
        }

        @Parcel
        public static class ReplysBean {
            public String userInfo, attachments, raw_message, audioMsgLen, description, editTime, userLogo,
                    platform, messageShow, postTime, identity, postIp, descriptionShow, clubtong, dclogo,
                    nickName, created, audioMsgUrl, userName, message, userId, pcAttachmentCache, userSign,
                    addUrl, heddenMessage, location;
            public int msgNum, msgId, propFlag, adminAward, isNewEditor, scoreNum, floor, postType, editNum,
                    group_id, ppNum, bbsId, hasUBB;
            /**
             * Primitive boolean, so it defaults to false when not set.
             */
            public boolean attachmentCache;
            public AndroidMessageBean androidMessage;
            public UserdataBean userdata;
            public ClubBean Club;
            public List<QuoteListBean> quote_list;
            public List<VideoListBean> video_list;

            public String getRaw_message() {
                return raw_message;
            }

            public List<QuoteListBean> getQuote_list() {
                return quote_list;
            }

            public String getUserId() {
                return userId;
            }

            public String getMessage() {
                return message;
            }

            /**
             * A reply is the same reply when its msgId is, so a page fetched again adds nothing.
             */
            @Override
            public boolean equals(Object o) {
                // An identity match short-circuits before the msgId compare.
                if (this == o) return true;
                // Rejects null as well as other types, since null is never an instance.
                if (!(o instanceof ReplysBean)) return false;
                // Example: two beans with msgId 1234 but different message text are equal; every
                // other field is ignored.
                return msgId == ((ReplysBean) o).msgId;
            }

            @Override
            public int hashCode() {
                // Returns msgId itself, which keeps equal beans in the same hash bucket as equals
                // requires.
                return msgId;
            }

            @Parcel
            public static class AndroidMessageBean {
                public String msg, quote;
            }

            @Parcel
            public static class UserdataBean {
                public String photo;

                public String getPhoto() {
                    return photo;
                }
            }

            /**
             * One quoted floor; a reply quoting a quote lists the older floors first.
             */
            @Parcel
            public static class QuoteListBean {
                public String message, nickName, userName;
                public int floor;

                public String getMessage() {
                    return message;
                }

                public int getFloor() {
                    return floor;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getUserName() {
                    return userName;
                }
            }

            @Parcel
            public static class VideoListBean {
                public String video_thumb, video_src;

                public String getVideo_thumb() {
                    return video_thumb;
                }

                public String getVideo_src() {
                    return video_src;
                }
            }

            @Parcel
            public static class ClubBean {
                public int PP, rNum, pNum, userCertStat, experience;
                public String area, logoExtend, oicq, clubLevelName, register;
                public QqBean qq;
                public BaiduBean baidu;

                /**
                 * Declares no fields, so nothing inside the qq object is kept, only whether it
                 * arrived.
                 */
                @Parcel
                public static class QqBean {
                }

                /**
                 * Empty like QqBean: only the object's presence is kept.
                 */
                @Parcel
                public static class BaiduBean {
                }
            }
        }
    }
}

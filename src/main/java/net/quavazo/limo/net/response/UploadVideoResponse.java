package net.quavazo.limo.net.response;

/**
 * {"data":{"video_info":{"video_id":N}}}: the id sendtopic takes as video_id.
 */
public class UploadVideoResponse {
    public DataBean data;

    public static class DataBean {
        public VideoInfoBean video_info;

        public static class VideoInfoBean {
            public int video_id;
        }
    }
}

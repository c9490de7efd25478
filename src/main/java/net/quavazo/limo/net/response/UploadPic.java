/*
 * Holds an upload reply: a String flag, a message, and an UploadResBean with the stored picture's
 * paths, width, attachment id and HTML block. Fields are private and reached only through the
 * getters and setters.
 */
package net.quavazo.limo.net.response;

public class UploadPic {

    /**
     * flag is text, not a number or boolean, so callers compare it as a String.
     */
    private String flag;
    private String msg;
    /**
     * Null until set; read its fields only after checking it is present.
     */
    private UploadResBean uploadRes;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public UploadResBean getUploadRes() {
        return uploadRes;
    }

    public void setUploadRes(UploadResBean uploadRes) {
        this.uploadRes = uploadRes;
    }

    /**
     * Result details; picWidth is kept as a String, so any arithmetic on it needs a parse first.
     */
    public static class UploadResBean {
        /**
         * picWidth :
         * picture :
         * attachmentId : 0
         * imagePath :
         * imageSourcePath :
         * smallPicurl :
         * HTMLCodeBlock :
         */

        private String picWidth;
        private String picture;
        /**
         * An int that reads 0 until set, so an unset id and an id of 0 look the same.
         */
        private int attachmentId;
        private String imagePath;
        private String imageSourcePath;
        private String smallPicurl;
        /**
         * Kept as a String and handed out as is; this class does not build or check it.
         */
        private String HTMLCodeBlock;

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getPicWidth() {
            return picWidth;
        }

        public void setPicWidth(String picWidth) {
            this.picWidth = picWidth;
        }

        public int getAttachmentId() {
            return attachmentId;
        }

        public void setAttachmentId(int attachmentId) {
            this.attachmentId = attachmentId;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getImageSourcePath() {
            return imageSourcePath;
        }

        public void setImageSourcePath(String imageSourcePath) {
            this.imageSourcePath = imageSourcePath;
        }

        public String getSmallPicurl() {
            return smallPicurl;
        }

        public void setSmallPicurl(String smallPicurl) {
            this.smallPicurl = smallPicurl;
        }

        public String getHTMLCodeBlock() {
            return HTMLCodeBlock;
        }

        public void setHTMLCodeBlock(String HTMLCodeBlock) {
            this.HTMLCodeBlock = HTMLCodeBlock;
        }
    }
}

/*
 * Models one page of a video feed as Gson maps it: a list of Video entries, a fieldless attr
 * object and a next flag. Each Video nests an Author and a VResolution read from the same payload.
 * Its fields without @SerializedName (ad markers, like and collect counts, spin and report flags)
 * are matched by their own names under Gson defaults, and the rest of the app can change them
 * through setters. Video equality and hashing use only the video string, so two entries with the
 * same video value count as duplicates in sets and list lookups.
 */
package com.ixdazo.app.sdk.videosdk.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class MediaVideosFeed implements Serializable {
    @SerializedName("attr")
    private AttrBean attr;

    @SerializedName("list")
    private List<Video> list;

    /**
     * Boxed, so a missing key leaves null, and unboxing getNext() straight into a boolean would
     * then throw.
     */
    @SerializedName("next")
    private Boolean next;

    public AttrBean getAttr() {
        return attr;
    }

    public List<Video> getList() {
        return list;
    }

    public Boolean getNext() {
        return next;
    }

    public void setAttr(AttrBean attr) {
        this.attr = attr;
    }

    public void setList(List<Video> list) {
        this.list = list;
    }

    public void setNext(Boolean next) {
        this.next = next;
    }

    /**
     * Has no fields, so Gson reads any attr object into an empty instance and drops its contents.
     */
    public static class AttrBean implements Serializable {}

    public static class Author implements Serializable {
        @SerializedName("uid")
        private String uid;

        @SerializedName("nickname")
        private String nickname;

        @SerializedName("sex")
        private Integer sex;

        @SerializedName("portrait")
        private String portrait;

        /**
         * Uses empty strings instead of null, so an author missing from the payload, or one
         * missing some keys, still gives readable nickname, uid and portrait values.
         */
        public Author() {
            this.nickname = "";
            this.uid = "";
            this.portrait = "";
        }

        /**
         * Builds an author known only by id. Nickname and portrait stay empty and sex stays null.
         */
        public Author(String uid) {
            this.nickname = "";
            this.portrait = "";
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPortrait() {
            return portrait;
        }

        public Integer getSex() {
            return sex;
        }

        public String getUid() {
            return uid;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPortrait(final String portrait) {
            this.portrait = portrait;
        }

        public void setSex(final Integer sex) {
            this.sex = sex;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * All fields are final and there are no getters, so values come only from this constructor or
     * from Gson's reflection. With no no-argument constructor, Gson creates instances without
     * running this one.
     */
    public static class VResolution implements Serializable {
        @SerializedName("id")
        private final String id;
        @SerializedName("width")
        private final Integer width;
        @SerializedName("height")
        private final Integer height;
        @SerializedName("ratio")
        private final String ratio;

        public VResolution(String id, Integer width, Integer height, String ratio) {
            this.id = id;
            this.width = width;
            this.height = height;
            this.ratio = ratio;
        }
    }

    public static class Video implements Serializable {
        @SerializedName("id")
        private int id;

        @SerializedName("cover")
        private String cover;

        @SerializedName("title")
        private String title;

        @SerializedName("described")
        private String described;

        @SerializedName("vresolution")
        private VResolution vresolution;

        @SerializedName("source")
        private String source;

        @SerializedName("video")
        private String video;

        @SerializedName("video540")
        private String video540;

        @SerializedName("attr")
        private AttrBean attr;

        @SerializedName("author")
        private Author author;

        private boolean isAd;

        private int adType;

        private String videoId;

        private boolean hasNativeAd = false;

        private int collect;

        private int like;

        private boolean isSpin = false;
        private boolean isAutoSpin = false;
        private boolean isSpinGived = false;
        private boolean isReport = false;

        /**
         * Gson uses this no-argument constructor, so author is non-null unless the payload sends
         * author as null or setAuthor clears it.
         */
        public Video() {
            this.author = new Author();
        }

        public int getAdType() {
            return adType;
        }

        public AttrBean getAttr() {
            return attr;
        }

        public Author getAuthor() {
            return author;
        }

        public int getCollect() {
            return collect;
        }

        public String getCover() {
            return cover;
        }

        public String getDescribed() {
            return described;
        }

        public int getId() {
            return id;
        }

        public int getLike() {
            return like;
        }

        public String getSource() {
            return source;
        }

        public String getTitle() {
            return title;
        }

        public String getVideo() {
            return video;
        }

        public String getVideo540() {
            return video540;
        }

        public String getVideoId() {
            return videoId;
        }

        public MediaVideosFeed.VResolution getVresolution() {
            return vresolution;
        }

        public boolean isAd() {
            return isAd;
        }

        public boolean isAutoSpin() {
            return isAutoSpin;
        }

        public boolean isHasNativeAd() {
            return hasNativeAd;
        }

        public boolean isReport() {
            return isReport;
        }

        public boolean isSpin() {
            return isSpin;
        }

        public boolean isSpinGived() {
            return isSpinGived;
        }

        public void setAd(boolean ad) {
            isAd = ad;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public void setAttr(AttrBean attr) {
            this.attr = attr;
        }

        public void setAuthor(Author author) {
            this.author = author;
        }

        public void setAutoSpin(boolean autoSpin) {
            isAutoSpin = autoSpin;
        }

        public void setCollect(int collect) {
            this.collect = collect;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDescribed(String describe) {
            this.described = describe;
        }

        public void setHasNativeAd(boolean hasNativeAd) {
            this.hasNativeAd = hasNativeAd;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLike(int like) {
            this.like = like;
        }

        public void setReport(boolean report) {
            isReport = report;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setSpin(boolean spin) {
            isSpin = spin;
        }

        public void setSpinGived(boolean spinGived) {
            isSpinGived = spinGived;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public void setVideo540(String video540) {
            this.video540 = video540;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setVresolution(VResolution vresolution) {
            this.vresolution = vresolution;
        }

        /**
         * Compares only the video string and ignores id, title and every flag. Two copies of one
         * clip with different like counts are equal, and so are two entries whose video is null.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            MediaVideosFeed.Video video1 = (MediaVideosFeed.Video) o;
            return Objects.equals(video, video1.video);
        }

        @Override
        public int hashCode() {
            // Hashes the same single field that equals compares, so HashSet and HashMap lookups
            // agree with equals.
            return Objects.hash(video);
        }
    }
}

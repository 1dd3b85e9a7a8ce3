/*
 * Holds one qualification image record: gallery ID plus source, big and thumbnail image strings.
 * It has the same content as CoachGalleyInfo, but uses snake_case field names with accessors named
 * to match, and is not Parcelable.
 */
package com.zenroto.tajicommunity.model.coach;

//教练资质图片
public class CoachZiZhiGalleryInfo {

    /**
     * The underscore names carry over into the accessor names, so renaming a field means renaming
     * its getter and setter too.
     */
    private String big_img;
    private String gallery_id;
    private String source_img;
    private String thumb_img;

    public String getBig_img() {
        return big_img;
    }

    public String getGallery_id() {
        return gallery_id;
    }

    public String getSource_img() {
        return source_img;
    }

    public String getThumb_img() {
        return thumb_img;
    }

    public void setBig_img(String big_img) {
        this.big_img = big_img;
    }

    public void setGallery_id(String gallery_id) {
        this.gallery_id = gallery_id;
    }

    public void setSource_img(String source_img) {
        this.source_img = source_img;
    }

    public void setThumb_img(String thumb_img) {
        this.thumb_img = thumb_img;
    }
}

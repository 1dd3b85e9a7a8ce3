/*
 * Binds the gallery_form layout, rooted in a ScrollView, to an EditText, a GalleryUploadImageView,
 * three ImageViews, three LinearLayouts and three TextViews. bind looks up the eleven ids in order
 * and throws naming the first missing one; otherwise it passes the views to the private
 * constructor. inflate creates the layout unattached, optionally adds it to parent, and binds it.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenvirix.view.image.GalleryUploadImageView;
import com.zenroto.tajicommunity.R;

/**
 * 带图片的表单
 */
public final class GalleryFormBinding {
    private final ScrollView rootScrollView;

    public final EditText editText;

    /**
     * Found under gallery_upload_view; this class only holds the reference and makes no calls on
     * it.
     */
    public final GalleryUploadImageView galleryUploadView;
    /**
     * firstImage and secondImage come from iv_add_image and iv_add_video, so their names follow
     * position rather than the ids; only thirdImage uses a third_ id.
     */
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    /**
     * firstLayout and secondLayout come from ll_category and ll_location, and firstText below
     * comes from tv_publish, while secondText and thirdText use gallery_ ids.
     */
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final LinearLayout thirdLayout;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    private GalleryFormBinding(
          ScrollView rootScrollView,
          EditText editText,
          GalleryUploadImageView galleryUploadView,
          ImageView firstImage,
          ImageView secondImage,
          ImageView thirdImage,
          LinearLayout firstLayout,
          LinearLayout secondLayout,
          LinearLayout thirdLayout,
          TextView firstText,
          TextView secondText,
          TextView thirdText
    ) {
        this.rootScrollView = rootScrollView;
        this.editText = editText;
        this.galleryUploadView = galleryUploadView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * Eleven nested checks, from edit_text to gallery_third_text. A null at any step skips the
     * rest and leaves id on that step's id for the exception message.
     */
    public static GalleryFormBinding bind(View view) {
        int id;
        id = R.id.edit_text;
        EditText editText = view.findViewById(id);
        if (editText != null) {
            id = R.id.gallery_upload_view;
            GalleryUploadImageView galleryUploadImageView = view.findViewById(id);
            if (galleryUploadImageView != null) {
                id = R.id.iv_add_image;
                ImageView firstImage = view.findViewById(id);
                if (firstImage != null) {
                    id = R.id.iv_add_video;
                    ImageView secondImage = view.findViewById(id);
                    if (secondImage != null) {
                        id = R.id.third_image;
                        ImageView thirdImage = view.findViewById(id);
                        if (thirdImage != null) {
                            id = R.id.ll_category;
                            LinearLayout firstLayout = view.findViewById(id);
                            if (firstLayout != null) {
                                id = R.id.ll_location;
                                LinearLayout secondLayout = view.findViewById(id);
                                if (secondLayout != null) {
                                    id = R.id.third_layout;
                                    LinearLayout thirdLayout = view.findViewById(id);
                                    if (thirdLayout != null) {
                                        id = R.id.tv_publish;
                                        TextView firstText = view.findViewById(id);
                                        if (firstText != null) {
                                            id = R.id.gallery_second_text;
                                            TextView secondText = view.findViewById(id);
                                            if (secondText != null) {
                                                id = R.id.gallery_third_text;
                                                TextView thirdText = view.findViewById(id);
                                                if (thirdText != null) {
                                                    // Requires view to be a ScrollView; this cast is the
                                                    // last thing that can fail once all lookups have
                                                    // succeeded.
                                                    return new GalleryFormBinding(
                                                            (ScrollView) view,
                                                            editText,
                                                            galleryUploadImageView,
                                                            firstImage,
                                                            secondImage,
                                                            thirdImage,
                                                            firstLayout,
                                                            secondLayout,
                                                            thirdLayout,
                                                            firstText,
                                                            secondText,
                                                            thirdText
                                                    );
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if ll_location is missing, the first six views are found and id holds
        // R.id.ll_location. The message names that id, not the field secondLayout it would have
        // filled.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    public static GalleryFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GalleryFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Unattached inflation keeps the returned view as the ScrollView root that bind casts.
        View root = inflater.inflate(R.layout.gallery_form, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public ScrollView getRoot() {
        return rootScrollView;
    }
}

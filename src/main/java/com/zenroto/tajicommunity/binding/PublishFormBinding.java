/*
 * Exposes the children of the publish_form layout, rooted at a ScrollView: seven EditText inputs,
 * a tag FlexboxLayout, an image grid, two gallery upload views, a close icon, two LinearLayouts, a
 * header RelativeLayout and nine label TextViews. Either inflate overload creates the tree and
 * passes its root to bind. bind resolves all 24 children by id in the order of the constructor
 * parameters and throws on the first one absent. Callers use the public final fields to read input
 * and set up the form; the binding itself only holds the references.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.zenvirix.customview.HHAtMostGridView;
import com.zenvirix.view.image.GalleryUploadImageView;
import com.zenroto.tajicommunity.R;

public final class PublishFormBinding {

    /**
     * Private; reached through getRoot and typed by the cast in bind.
     */
    private final ScrollView rootView;

    public final EditText addressEdit;

    public final ImageView closeIcon;

    /**
     * coverUpload and videoUpload share the same type, so only their ids in bind, image_gallery
     * and view_018b, tell them apart. Exchanging those two ids would swap the fields without any
     * exception.
     */
    public final GalleryUploadImageView coverUpload;

    public final EditText contentEdit;

    public final RelativeLayout headerLayout;

    public final HHAtMostGridView imageGrid;

    public final TextView labelAddress;

    public final TextView labelContent;

    public final TextView labelName;

    public final TextView labelPhone;

    public final TextView labelPrice;

    public final TextView labelRemark;

    public final TextView labelTag;

    public final TextView labelTitle;

    public final TextView labelType;

    public final EditText nameEdit;

    public final EditText phoneEdit;

    public final EditText priceEdit;

    public final EditText remarkEdit;

    public final LinearLayout statusLayout;

    public final FlexboxLayout tagLayout;

    public final EditText titleEdit;

    public final LinearLayout typeLayout;

    public final GalleryUploadImageView videoUpload;

    /**
     * Parameter order is the lookup order in bind: inputs, tag layout, grid, upload views, icon,
     * layouts, then labels. The assignments below are alphabetical, and bind's positional call
     * must stay in step with this list.
     */
    private PublishFormBinding(ScrollView rootView, EditText titleEditParam, EditText contentEditParam, EditText priceEditParam, EditText phoneEditParam, EditText addressEditParam, EditText nameEditParam, EditText remarkEditParam, FlexboxLayout tagLayoutParam, HHAtMostGridView imageGridParam, GalleryUploadImageView coverUploadParam, GalleryUploadImageView videoUploadParam, ImageView closeIconParam, LinearLayout typeLayoutParam, LinearLayout statusLayoutParam, RelativeLayout headerLayoutParam, TextView labelTitleParam, TextView labelContentParam, TextView labelPriceParam, TextView labelPhoneParam, TextView labelAddressParam, TextView labelNameParam, TextView labelRemarkParam, TextView labelTagParam, TextView labelTypeParam) {
        this.rootView = rootView;
        addressEdit = addressEditParam;
        closeIcon = closeIconParam;
        coverUpload = coverUploadParam;
        contentEdit = contentEditParam;
        headerLayout = headerLayoutParam;
        imageGrid = imageGridParam;
        labelAddress = labelAddressParam;
        labelContent = labelContentParam;
        labelName = labelNameParam;
        labelPhone = labelPhoneParam;
        labelPrice = labelPriceParam;
        labelRemark = labelRemarkParam;
        labelTag = labelTagParam;
        labelTitle = labelTitleParam;
        labelType = labelTypeParam;
        nameEdit = nameEditParam;
        phoneEdit = phoneEditParam;
        priceEdit = priceEditParam;
        remarkEdit = remarkEditParam;
        statusLayout = statusLayoutParam;
        tagLayout = tagLayoutParam;
        titleEdit = titleEditParam;
        typeLayout = typeLayoutParam;
        videoUpload = videoUploadParam;
    }

    public static PublishFormBinding bind(View rootView) {
        int id;
        // id is updated before each lookup, so a break from this labelled block leaves it holding
        // the id that returned null. For example, if view_0130 and view_0134 resolve but view_0135
        // does not, only priceEdit's id appears in the error.
        missing_block: {
            id = R.id.view_0130;
            final EditText titleEdit = rootView.findViewById(id);
            if (titleEdit == null) {
                break missing_block;
            }
            id = R.id.view_0134;
            final EditText contentEdit = rootView.findViewById(id);
            if (contentEdit == null) {
                break missing_block;
            }
            id = R.id.view_0135;
            final EditText priceEdit = rootView.findViewById(id);
            if (priceEdit == null) {
                break missing_block;
            }
            id = R.id.view_0136;
            final EditText phoneEdit = rootView.findViewById(id);
            if (phoneEdit == null) {
                break missing_block;
            }
            id = R.id.view_0137;
            final EditText addressEdit = rootView.findViewById(id);
            if (addressEdit == null) {
                break missing_block;
            }
            id = R.id.view_0138;
            final EditText nameEdit = rootView.findViewById(id);
            if (nameEdit == null) {
                break missing_block;
            }
            id = R.id.view_0142;
            final EditText remarkEdit = rootView.findViewById(id);
            if (remarkEdit == null) {
                break missing_block;
            }
            id = R.id.view_016e;
            final FlexboxLayout tagLayout = rootView.findViewById(id);
            if (tagLayout == null) {
                break missing_block;
            }
            id = R.id.view_0184;
            final HHAtMostGridView imageGrid = rootView.findViewById(id);
            if (imageGrid == null) {
                break missing_block;
            }
            // EditFormBinding2 also uses image_gallery. The lookup here searches only this form's
            // root, so the two layouts never share a view object.
            id = R.id.image_gallery;
            final GalleryUploadImageView coverUpload = rootView.findViewById(id);
            if (coverUpload == null) {
                break missing_block;
            }
            id = R.id.view_018b;
            final GalleryUploadImageView videoUpload = rootView.findViewById(id);
            if (videoUpload == null) {
                break missing_block;
            }
            // If close_icon names a view that is not an ImageView, the assignment throws
            // ClassCastException instead of taking the missing-view path.
            id = R.id.close_icon;
            final ImageView closeIcon = rootView.findViewById(id);
            if (closeIcon == null) {
                break missing_block;
            }
            id = R.id.view_02e9;
            final LinearLayout typeLayout = rootView.findViewById(id);
            if (typeLayout == null) {
                break missing_block;
            }
            id = R.id.view_02ff;
            final LinearLayout statusLayout = rootView.findViewById(id);
            if (statusLayout == null) {
                break missing_block;
            }
            id = R.id.view_039d;
            final RelativeLayout headerLayout = rootView.findViewById(id);
            if (headerLayout == null) {
                break missing_block;
            }
            // view_046b and view_04b1 become labelTitle and labelContent here, while
            // EditFormBinding2 binds the same ids as labelName and labelPhone. Each binding's
            // field meaning depends on its own layout.
            id = R.id.view_046b;
            final TextView labelTitle = rootView.findViewById(id);
            if (labelTitle == null) {
                break missing_block;
            }
            id = R.id.view_04b1;
            final TextView labelContent = rootView.findViewById(id);
            if (labelContent == null) {
                break missing_block;
            }
            id = R.id.label_price;
            final TextView labelPrice = rootView.findViewById(id);
            if (labelPrice == null) {
                break missing_block;
            }
            id = R.id.label_phone;
            final TextView labelPhone = rootView.findViewById(id);
            if (labelPhone == null) {
                break missing_block;
            }
            id = R.id.view_0667;
            final TextView labelAddress = rootView.findViewById(id);
            if (labelAddress == null) {
                break missing_block;
            }
            // hint_text9 fills labelName here and labelPhoto in EditFormBinding2; the view_06bc
            // lookup below likewise means labelType here and labelRemark there.
            id = R.id.hint_text9;
            final TextView labelName = rootView.findViewById(id);
            if (labelName == null) {
                break missing_block;
            }
            id = R.id.label_remark;
            final TextView labelRemark = rootView.findViewById(id);
            if (labelRemark == null) {
                break missing_block;
            }
            id = R.id.label_tag;
            final TextView labelTag = rootView.findViewById(id);
            if (labelTag == null) {
                break missing_block;
            }
            id = R.id.view_06bc;
            final TextView labelType = rootView.findViewById(id);
            if (labelType == null) {
                break missing_block;
            }
            // Runs only after all 24 lookups succeed; the cast throws ClassCastException if the
            // layout root is not a ScrollView.
            return new PublishFormBinding((ScrollView) rootView, titleEdit, contentEdit, priceEdit, phoneEdit, addressEdit, nameEdit, remarkEdit, tagLayout, imageGrid, coverUpload, videoUpload, closeIcon, typeLayout, statusLayout, headerLayout, labelTitle, labelContent, labelPrice, labelPhone, labelAddress, labelName, labelRemark, labelTag, labelType);
        }
        // getResourceName turns the failing int id into its package:type/entry name, so the
        // NullPointerException states which required view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException missingViewException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        throw missingViewException;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * A null parent means no LayoutParams are built for the root until the caller attaches it.
     */
    public static PublishFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so bind receives the ScrollView root rather than parent, then adds it on
     * request. A null parent with attachToParent true fails at addView.
     */
    public static PublishFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.publish_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}

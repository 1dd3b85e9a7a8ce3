/*
 * Wraps the edit_form_2 layout, whose root is a ScrollView, exposing its four text inputs, tag
 * flex layout, gallery upload view, two image views, container, recycler view and six label text
 * views as typed fields. The inflate overloads build the view tree and pass it to bind. bind
 * resolves every child by id in a fixed order and throws on the first one absent, so any instance
 * it returns has no null field. The binding keeps no state beyond these references; callers read
 * and change the form through the fields.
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

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.zenvirix.view.image.GalleryUploadImageView;
import com.zenroto.tajicommunity.R;

public final class EditFormBinding2 {

    /**
     * Private; exposed only through getRoot, and bind casts it to ScrollView.
     */
    private final ScrollView rootView;

    public final EditText codeEdit;

    public final LinearLayout container;

    public final EditText nameEdit;

    public final EditText phoneEdit;

    public final GalleryUploadImageView photoUpload;

    public final ImageView imageFirst;

    public final ImageView imageSecond;

    public final TextView labelCode;

    public final TextView labelName;

    public final TextView labelPhone;

    public final TextView labelPhoto;

    public final TextView labelRemark;

    public final TextView labelTag;

    public final RecyclerView recyclerView;

    public final EditText remarkEdit;

    public final FlexboxLayout tagLayout;

    /**
     * Parameters follow the order in which bind finds the views: inputs, tag layout, upload view,
     * images, container, list, then labels. This differs from the assignment order below. bind
     * passes arguments by position, so any reordering here must be mirrored in its call.
     */
    private EditFormBinding2(ScrollView rootView, EditText nameEditParam, EditText phoneEditParam, EditText codeEditParam, EditText remarkEditParam, FlexboxLayout tagLayoutParam, GalleryUploadImageView photoUploadParam, ImageView imageFirstParam, ImageView imageSecondParam, LinearLayout containerParam, RecyclerView recyclerViewParam, TextView labelNameParam, TextView labelPhoneParam, TextView labelCodeParam, TextView labelTagParam, TextView labelPhotoParam, TextView labelRemarkParam) {
        this.rootView = rootView;
        codeEdit = codeEditParam;
        container = containerParam;
        nameEdit = nameEditParam;
        phoneEdit = phoneEditParam;
        photoUpload = photoUploadParam;
        imageFirst = imageFirstParam;
        imageSecond = imageSecondParam;
        labelCode = labelCodeParam;
        labelName = labelNameParam;
        labelPhone = labelPhoneParam;
        labelPhoto = labelPhotoParam;
        labelRemark = labelRemarkParam;
        labelTag = labelTagParam;
        recyclerView = recyclerViewParam;
        remarkEdit = remarkEditParam;
        tagLayout = tagLayoutParam;
    }

    public static EditFormBinding2 bind(View rootView) {
        int id;
        // The label lets a failed lookup jump past the constructor straight to the error path,
        // with id left holding the id that failed. For example, if view_011d resolves but
        // view_011e does not, the message names view_011e and nothing after it is looked up.
        missing_block: {
            id = R.id.view_011d;
            final EditText nameEdit = rootView.findViewById(id);
            if (nameEdit == null) {
                break missing_block;
            }
            id = R.id.view_011e;
            final EditText phoneEdit = rootView.findViewById(id);
            if (phoneEdit == null) {
                break missing_block;
            }
            id = R.id.view_011f;
            final EditText codeEdit = rootView.findViewById(id);
            if (codeEdit == null) {
                break missing_block;
            }
            id = R.id.view_0120;
            final EditText remarkEdit = rootView.findViewById(id);
            if (remarkEdit == null) {
                break missing_block;
            }
            id = R.id.view_0164;
            final FlexboxLayout tagLayout = rootView.findViewById(id);
            if (tagLayout == null) {
                break missing_block;
            }
            // PublishFormBinding also looks up image_gallery. findViewById searches only this root
            // and its descendants, so each layout resolves its own view for the shared id.
            id = R.id.image_gallery;
            final GalleryUploadImageView photoUpload = rootView.findViewById(id);
            if (photoUpload == null) {
                break missing_block;
            }
            // The id, not the field name, decides which view a field receives: imageFirst is bound
            // to label_photo, and imageSecond to image_first in the next step.
            id = R.id.label_photo;
            final ImageView imageFirst = rootView.findViewById(id);
            if (imageFirst == null) {
                break missing_block;
            }
            id = R.id.image_first;
            final ImageView imageSecond = rootView.findViewById(id);
            if (imageSecond == null) {
                break missing_block;
            }
            id = R.id.view_0300;
            final LinearLayout container = rootView.findViewById(id);
            if (container == null) {
                break missing_block;
            }
            id = R.id.view_03a6;
            final RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missing_block;
            }
            id = R.id.view_046b;
            final TextView labelName = rootView.findViewById(id);
            if (labelName == null) {
                break missing_block;
            }
            id = R.id.view_04b1;
            final TextView labelPhone = rootView.findViewById(id);
            if (labelPhone == null) {
                break missing_block;
            }
            // findViewById's generic result is cast to the declared TextView type at this
            // assignment. If the view with id image_second in the layout is not a TextView or a
            // subclass, this line throws ClassCastException rather than taking the missing-view
            // path.
            id = R.id.image_second;
            final TextView labelCode = rootView.findViewById(id);
            if (labelCode == null) {
                break missing_block;
            }
            id = R.id.view_04c0;
            final TextView labelTag = rootView.findViewById(id);
            if (labelTag == null) {
                break missing_block;
            }
            id = R.id.hint_text9;
            final TextView labelPhoto = rootView.findViewById(id);
            if (labelPhoto == null) {
                break missing_block;
            }
            id = R.id.view_06bc;
            final TextView labelRemark = rootView.findViewById(id);
            if (labelRemark == null) {
                break missing_block;
            }
            // Reached only when all sixteen lookups are non-null; the cast throws
            // ClassCastException if the root is not a ScrollView.
            return new EditFormBinding2((ScrollView) rootView, nameEdit, phoneEdit, codeEdit, remarkEdit, tagLayout, photoUpload, imageFirst, imageSecond, container, recyclerView, labelName, labelPhone, labelCode, labelTag, labelPhoto, labelRemark);
        }
        // Runs only after a break; id is the first id that findViewById could not find, and
        // getResourceName makes it readable in the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException missingViewException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        throw missingViewException;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * A null parent means the root's layout_ attributes get no LayoutParams until the caller
     * attaches the view.
     */
    public static EditFormBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated detached so that bind sees the form's own ScrollView, then added by
     * hand if asked. Passing attachToParent true with a null parent throws NullPointerException at
     * addView.
     */
    public static EditFormBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.edit_form_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}

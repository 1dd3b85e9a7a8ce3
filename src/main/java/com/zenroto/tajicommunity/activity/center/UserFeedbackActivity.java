/*
 * Collects a feedback entry (a type, required text, an optional phone number and up to nine
 * pictures) and posts it with the user's token. A submit click posts straight away when no
 * pictures are chosen. Otherwise it uploads the pictures first and posts from the upload callback,
 * which stores the returned URLs in uploadedFiles for submitFeedback to read. The radio group
 * listener keeps feedbackType current, and picked pictures come back through onActivityResult and
 * are appended to the gallery view. createContentView must run before bindListeners, because the
 * listeners are set on views it looks up.
 */
package com.zenroto.tajicommunity.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.zenvirix.customview.NestRadioGroup;
import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenvirix.hhsoftsdkkit.picture.PictureSelector;
import com.zenvirix.hhsoftsdkkit.picture.entity.LocalMedia;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.view.image.GalleryUploadImageInfo;
import com.zenvirix.view.image.GalleryUploadImageView;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.SubmitOneImg;
import com.zenroto.tajicommunity.model.UploadFileReturnInfo;
import com.zenroto.tajicommunity.utils.PhoneUtils;
import com.zenroto.tajicommunity.utils.PictureUtils;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>   反馈</p>
 */
public class UserFeedbackActivity extends BaseTopActivity implements View.OnClickListener {

    /**
     * 提交按钮
     */
    private TextView submitButton;
    /**
     * 意见类型选择
     */
    private NestRadioGroup feedbackTypeGroup;
    /**
     * 意见类型选择1
     */
    private RadioButton typeRadioOne;
    /**
     * 意见类型选择2
     */
    private RadioButton typeRadioTwo;
    /**
     * 意见类型选择3
     */
    private RadioButton typeRadioThree;
    /**
     * 意见类型选择4
     */
    private RadioButton typeRadioFour;


    private EditText contentEdit;    //内容
    private EditText phoneEdit; //电话

    /**
     * 选择的图片
     */
    private GalleryUploadImageView uploadImageView;


    /**
     * Set only by a successful upload in onClick, and read by submitFeedback to build the image
     * list; it stays null when no upload has succeeded.
     */
    private List<UploadFileReturnInfo> uploadedFiles;  //服务器返回的已上传图片数据

    /**
     * Sent as the feedback type, one of "1" to "4". bindListeners keeps it in step with the radio
     * group, and it stays "1" until the group reports a change.
     */
    private String feedbackType = "1";  //意见类型
    /**
     * Overwritten with the trimmed phone text on each submit attempt; an empty value is allowed
     * and is sent as it is.
     */
    private String contactPhone = "";  //联系电话

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getTopViewManager().titleTextView().setText(R.string.user_feedback);
        getTopViewManager().titleTextView().setTextColor(ContextCompat.getColor(getPageContext(), R.color.color_text_dark));
        getTopViewManager().topView().setBackgroundColor(ContextCompat.getColor(getPageContext(), R.color.color_bg_white));
        // The content view is inflated and its fields looked up before bindListeners runs, because
        // bindListeners dereferences those fields.
        getContainerView().addView(createContentView());
        bindListeners();
    }

    /**
     *
     * 提交反馈
     *
     */
    private void submitFeedback(){

        // Content is checked after trimming, so text made only of spaces is refused.
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_content);
            return;
        }

        contactPhone = phoneEdit.getText().toString().trim();
        // An empty phone field passes, but any other entry must satisfy PhoneUtils.isPhoneNumber,
        // so the phone is optional but is checked when given.
        if ( !TextUtils.isEmpty(phoneEdit.getText().toString() ) &&  !PhoneUtils.isPhoneNumber( contactPhone ) ) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_get);
            return;

        }


        // Each uploaded file's URL becomes one SubmitOneImg, in the order the server returned
        // them; two uploaded files give a two-element list.
        List<SubmitOneImg> imgList = new ArrayList<>();
        if(uploadedFiles!=null&&uploadedFiles.size()>0){
            for(int i=0;i<uploadedFiles.size();i++){
                SubmitOneImg oneImg = new SubmitOneImg(uploadedFiles.get(i).getImgUrl());
                imgList.add(oneImg);
            }
        }


        String imgJsonString = "";
        // The JSON array is sent only when the gallery holds chosen pictures; with none, an empty
        // string is sent instead.
        if(uploadImageView.getChooseImageSize()!=0){
            imgJsonString =  new Gson().toJson(imgList);
        }

        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2);
        // Any server reply dismisses the progress dialog and shows the reply message, but only
        // code 100 closes the screen; on other codes the user stays here and can submit again.
        addRequestCallToMap("addfeedbackinfo", UserApi.addFeedback(UserSessionUtils.getUserToken(getPageContext()),
                feedbackType,content,contactPhone,imgJsonString, (call, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    ToastUtils.getInstance().showToast(getPageContext(), response.message);
                    if(response.code ==100){
                        finish();
                    }
                }, (call, t) -> RequestErrorHandler.handleError(getPageContext(), call)));
    }

    /**
     *
     * 绑定监听
     *
     */
    public void bindListeners(){

        // Maps the checked radio id to the type string; an id matching none of the four buttons
        // leaves feedbackType unchanged.
        feedbackTypeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if(typeRadioOne.getId()==checkedId){
                feedbackType = "1";
            }else if(typeRadioTwo.getId()==checkedId){
                feedbackType = "2";
            }else if(typeRadioThree.getId()==checkedId){
                feedbackType = "3";
            }else if(typeRadioFour.getId()==checkedId){
                feedbackType = "4";
            }
        });
        submitButton.setOnClickListener( this );

    }


    /**
     * 主内容区域
     */
    public View createContentView() {

        // Inflated without a parent; onCreate adds the returned root to the container view.
        View firstView = View.inflate(getPageContext(), R.layout.activity_user_feedback, null);

        feedbackTypeGroup = (NestRadioGroup) getViewByID( firstView, R.id.nrg_type );
        typeRadioOne = (RadioButton) getViewByID( firstView, R.id.rb_type_one );
        typeRadioTwo = (RadioButton) getViewByID( firstView, R.id.rb_type_two );
        typeRadioThree = (RadioButton) getViewByID( firstView, R.id.rb_type_three );
        typeRadioFour = (RadioButton) getViewByID( firstView, R.id.rb_type_four );
        uploadImageView = (GalleryUploadImageView) getViewByID( firstView, R.id.gif_feed_pic );
        phoneEdit = (EditText) getViewByID( firstView, R.id.et_phone );
        contentEdit = (EditText) getViewByID( firstView, R.id.et_content );
        submitButton = (TextView) getViewByID( firstView, R.id.tv_submit );

        GalleryUploadImageView.Builder imgBuilder = new GalleryUploadImageView.Builder(getPageContext());
        // Limits the gallery to nine pictures in three columns, spaced 20dp apart, with a total
        // width of the screen width less 60dp, both converted to pixels.
        imgBuilder.setMaxCount(9);
        imgBuilder.setItemSpace(DpUtils.dip2px( getPageContext(), 20.0F));
        imgBuilder.setAddImageRes(R.drawable.ic_add_image);
        imgBuilder.setColumnCount(3);
        imgBuilder.setTotalWidth(ScreenUtils.getScreenWidth(
                getPageContext()) - DpUtils.dip2px(getPageContext(), 60.0F));
        imgBuilder.setListener(new GalleryUploadImageView.OnImageActionListener() {
            @Override
            public void loadImage(String imagePath, ImageView imageView) {
            }

            @Override
            public void onImageClick(int index, List<GalleryUploadImageInfo> infoList) {
                // Copies each thumbnail path into the big-image slot so the browser has a path for
                // every item. The cast below needs infoList to be an ArrayList at runtime.
                for (int j = 0; j < infoList.size(); j++) {
                    infoList.get(j).setBigImage(infoList.get(j).thumbImage()
                    );
                }
                PictureUtils.openPictureBrowser(getPageContext(), index, (ArrayList<GalleryUploadImageInfo>) infoList);
            }

            @Override
            public void onImageDelete(int position, String showImage) {

            }

            @Override
            public void onAddClick(int position) {
                // Picker results are not handled here; onActivityResult handles them, and only
                // under request code 188.
                PictureUtils.openPicker(getPageContext(), 1, position, true);
            }
        });
        // init applies the builder settings, so it runs only after every builder setter above.
        uploadImageView.init(imgBuilder);


        return firstView;
    }



    /**
     * 图片选择
     *
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only an OK result with request code 188 is handled. Each picked item uses its
            // compressed path when it was compressed and its original path otherwise, and all
            // paths are appended to the gallery.
            if (requestCode == 188) {
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                List<String> pathList = new ArrayList<>();
                for (int i = 0; i < localMedias.size(); i++) {
                    pathList.add(localMedias.get(i).isCompressed() ? localMedias.get(i).getCompressPath() : localMedias
                            .get(i).getPath());
                }
                uploadImageView.addImages(pathList);
            }
        }
    }

    /**
     *
     *按钮点击
     */
    @Override
    public void onClick(View v) {
        int tag = v.getId();
        switch (tag) {
            case R.id.tv_submit:
            {

                // With no pictures, the feedback is posted at once. Otherwise the pictures are
                // uploaded with type argument "2", and submitFeedback runs only from the upload's
                // success branch, so the content and phone checks happen after the upload has
                // finished.
                if(  uploadImageView.getChooseImageSize() ==0 ){
                    submitFeedback();
                }else{

                    ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2);

                    addRequestCallToMap("uploadfile", UserApi.uploadFiles("2", uploadImageView.getChooseImageList(), (call, response) -> {
                                ToastUtils.getInstance().dismissProgressDialog();
                                if (response.code == 100) {
                                    // Stores the returned file list for submitFeedback. On any
                                    // code other than 100, the dialog closes and nothing is
                                    // posted.
                                    uploadedFiles = (List<UploadFileReturnInfo>) response.object;
                                    submitFeedback();

                                }
                            }, (call, t) -> RequestErrorHandler.handleError(getPageContext(), call)
                    ));
                }



            }
            break;
        }
    }
}

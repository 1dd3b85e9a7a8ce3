/*
 * Shows a form to create a boxing circle: pick one image and crop it, enter a name, a description
 * and a price or mark it free, then submit. submit checks the fields, uploads the cropped image
 * through UserApi.uploadFiles with type "16", and passes the first returned URL to
 * addBoxingCircle. On success it opens the details screen with the new ID and closes the form.
 * onActivityResult links the steps: case 0 takes the picked image to cropping, and case 2 stores
 * the crop.
 */
package com.zenroto.tajicommunity.activity.boxingcircle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenvirix.hhsoftsdkkit.picture.PictureSelector;
import com.zenvirix.hhsoftsdkkit.picture.config.PictureMimeType;
import com.zenvirix.hhsoftsdkkit.picture.entity.LocalMedia;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.view.image.GalleryUploadImageInfo;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.api.BoxingCircleApi;
import com.zenroto.tajicommunity.api.JsonUtils;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.binding.BoxingCircleCreateBinding;
import com.zenroto.tajicommunity.model.UploadFileReturnInfo;
import com.zenroto.tajicommunity.utils.PictureUtils;

import app.util.DecimalInputFilter;
import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建拳圈
 */
public class BoxingCircleCreateActivity extends BaseTopActivity implements View.OnClickListener {
    private BoxingCircleCreateBinding binding;
    /**
     * Set to the crop output path when a crop completes. submit requires it to be non-empty.
     */
    private String imagePath;
    /**
     * A path is created just before cropping starts; it is copied into imagePath only when the
     * crop returns RESULT_OK.
     */
    private String cropImagePath;

    private void submit() {
        // Fields are checked in order (image, title, description, price); the first one that fails
        // shows its toast and stops submit.
        if (TextUtils.isEmpty(imagePath)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_image_path);
            return;
        }
        final String title = binding.etName.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_title);
            return;
        }
        final String contentDesc = binding.etContent.getText().toString().trim();
        if (TextUtils.isEmpty(contentDesc)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_content_desc);
            return;
        }
        final String price;
        if (binding.cbFree.isChecked()) {
            // When "free" is checked, "0.00" is sent whatever the price field holds.
            price = "0.00";
        } else {
            price = binding.etPrice.getText().toString().trim();
            if (TextUtils.isEmpty(price)) {
                ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_price);
                return;
            }
        }
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
        // The one image goes in a single-item list, with the same path as source, thumb and big
        // image.
        List<GalleryUploadImageInfo> list = new ArrayList<>();
        GalleryUploadImageInfo info = new GalleryUploadImageInfo();
        info.setSourceImage(imagePath);
        info.setThumbImage(imagePath);
        info.setBigImage(imagePath);
        list.add(info);
        addRequestCallToMap("uploadfile",
                UserApi.uploadFiles("16", list,
                        (request, response) -> {
                            // The dialog closes when the upload answers; a code other than 100
                            // ends the flow here with no message.
                            ToastUtils.getInstance().dismissProgressDialog();
                            if (100 == response.code) {
                                List<UploadFileReturnInfo> uploadList = (List<UploadFileReturnInfo>) response.object;
                                // The new circle uses the URL of the first upload result, the only
                                // image sent.
                                addRequestCallToMap("addBoxingCircle",
                                        BoxingCircleApi.addBoxingCircle(uploadList.get(0).getImgUrl(),
                                                title, contentDesc, price,
                                                (request1, response1) -> {
                                                    ToastUtils.getInstance().dismissProgressDialog();
                                                    // The server's message is shown for every code,
                                                    // success or not.
                                                    ToastUtils.getInstance().showToast(getPageContext(), response1.message);
                                                    if (100 == response1.code) {
                                                        // The new circle's ID is read from the result JSON
                                                        // and passed to the details screen.
                                                        String boxingCircleID = JsonUtils.getJsonString(response1.result,
                                                                "boxingCircleID");
                                                        Intent intent = new Intent(getPageContext(),
                                                                BoxingCircleDetailsActivity.class);
                                                        intent.putExtra("boxingCircleID", boxingCircleID);
                                                        startActivity(intent);
                                                        // The form is closed so Back from the details screen
                                                        // does not return to it.
                                                        finish();
                                                    }
                                                }, (request1, error1) -> RequestErrorHandler.handleError(getPageContext(), request1)));
                            }
                        }, (request, error) -> RequestErrorHandler.handleError(getPageContext(), request)));
    }

    private void bindListeners() {
        binding.ivPic.setOnClickListener(this);
        binding.tvSubmit.setOnClickListener(this);
        // Checking "free" hides both the price row and its input; unchecking shows them again.
        binding.cbFree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.llPrice.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            binding.etPrice.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        });
    }

    private void setupPriceInput() {
        // Price entry is limited by DecimalInputFilter.
        binding.etPrice.setFilters(new android.text.InputFilter[]{new DecimalInputFilter()});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both picker and crop.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        switch (requestCode) {
            case 0:
                if (null == data) {
                    return;
                }
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (null != selectList && selectList.size() > 0) {
                    // A crop target is created only when the picker returned at least one item,
                    // and only the first item is cropped.
                    cropImagePath = PictureUtils.createCropImagePath();
                    PictureUtils.startCrop(this, selectList.get(0).getPath(),
                            cropImagePath, 1, 1, 300, 2);
                }
                break;
            case 2:
                // Only a completed crop sets imagePath, which submit requires.
                imagePath = cropImagePath;
                ImageUtils.loadImage(getPageContext(), R.drawable.ph_image, imagePath, binding.ivPic);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pic:
                // Opens the image picker; case 0 in onActivityResult reads what it returns.
                PictureUtils.openPictureSelector(getPageContext(), PictureMimeType.ofImage(), 1, false, 0);
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.boxing_circle_create);
        // The generated binding inflates the form, and its root goes into the base class
        // container.
        binding = BoxingCircleCreateBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());

        setupPriceInput();
        bindListeners();
    }
}

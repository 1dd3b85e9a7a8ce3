/*
 * Lets the user report a piece of content by choosing a report class, typing a reason and
 * optionally attaching up to nine pictures. The class is chosen in DynamicReportClassListActivity
 * under request code 0, and picked pictures come back under request code 188; both results land in
 * onActivityResult. submitReport checks the class and text first. It then either sends the report
 * directly, or uploads the pictures and sends the report from inside the upload callback. The
 * report type and target key come from the launching intent as "reportType" and "keyID".
 */
package com.zenroto.tajicommunity.activity.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenvirix.hhsoftsdkkit.picture.PictureSelector;
import com.zenvirix.hhsoftsdkkit.picture.entity.LocalMedia;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.view.image.GalleryUploadImageInfo;
import com.zenvirix.view.image.GalleryUploadImageView;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.binding.DynamicReportBinding;
import com.zenroto.tajicommunity.api.DynamicApi;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.UploadFileInfo;
import com.zenroto.tajicommunity.model.UploadFileReturnInfo;
import com.zenroto.tajicommunity.utils.PictureUtils;

import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

public class DynamicReportActivity extends BaseTopActivity implements View.OnClickListener {
    private DynamicReportBinding binding;
    /**
     * Stays null until a class is picked, and submitReport refuses to send while it is empty.
     */
    private String reportClassId;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick changes nothing, so any earlier class or pictures are kept.
        if (resultCode == RESULT_OK) {
            // Code 0 matches the class-list launch in onClick, and the "reportClassID" and
            // "className" keys match what DynamicReportClassListActivity puts in its result.
            if (requestCode == 0) {
                reportClassId = data.getStringExtra("reportClassID");
                binding.tvClassName.setText(data.getStringExtra("className"));
            } else if (requestCode == 188) {
                // 188: result of the picture picker
                List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                List<String> pictureList = new ArrayList<>();
                // Uses the compressed file when the picker produced one and the original path
                // otherwise; the paths are added to the images already in the gallery.
                for (int i = 0; i < mediaList.size(); i++) {
                    // 是否压缩
                    pictureList.add(mediaList.get(i).isCompressed() ? mediaList.get(i).getCompressPath() : mediaList.get(i).getPath());
                }
                binding.guivReportImages.addImages(pictureList);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.dynamic_report);
        // The binding must exist before initImageGallery and bindClickListeners, because both
        // reach into its views.
        binding = DynamicReportBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        initImageGallery();
        bindClickListeners();
    }

    private void bindClickListeners() {
        binding.llChooseClass.setOnClickListener(this);
        binding.tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dynamic_report_choose_class:
                Intent chooseClassIntent = new Intent(getPageContext(), DynamicReportClassListActivity.class);
                startActivityForResult(chooseClassIntent, 0);
                break;
            case R.id.btn_dynamic_report_submit:
                submitReport();
                break;
        }
    }

    /**
     * Validation stops at the first missing field with a toast, so no request or progress dialog
     * starts until both class and text are present.
     */
    private void submitReport() {
        if (TextUtils.isEmpty(reportClassId)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_report_class_id);
            return;
        }
        String reportContentString = binding.etReportContent.getText().toString().trim();
        if (TextUtils.isEmpty(reportContentString)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_report_content_string);
            return;
        }
        // With no pictures the upload step is skipped and the image field is sent as an empty
        // string.
        if (binding.guivReportImages.getChooseImageSize() == 0) {
            ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
            String reportType = getIntent().getStringExtra("reportType");
            String keyId = getIntent().getStringExtra("keyID");
            addRequestCallToMap("addReport", DynamicApi.addReport(reportClassId, reportContentString, reportType, "", keyId, (call, response) -> {
                ToastUtils.getInstance().dismissProgressDialog();
                ToastUtils.getInstance().showToast(getPageContext(), response.message);
                // Code 100 means success and closes the screen; any other code only shows the
                // server message, so the user can retry.
                if (response.code == 100) {
                    finish();
                }
            }, (call, ex) -> RequestErrorHandler.handleError(getPageContext(), call)));
            return;
        }
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2);

        // The files are uploaded first because the report needs their server URLs; the report
        // request is only issued from this success callback, and upload type "8" is passed
        // unchanged.
        addRequestCallToMap("uploadfile", UserApi.uploadFiles("8", binding.guivReportImages.getChooseImageList(), (call, response) -> {
            // 上传成功
            if (response.code == 100) {
                List<UploadFileReturnInfo> uploadFileReturnList = (List<UploadFileReturnInfo>) response.object;
                List<UploadFileInfo> listUploadFileInfo = new ArrayList<>();
                // Each returned URL fills all three fields of UploadFileInfo, and the list becomes
                // a JSON array with one object per uploaded picture, for example two pictures give
                // two objects.
                for (UploadFileReturnInfo uploadFileReturnInfo : uploadFileReturnList) {
                    UploadFileInfo uploadFileInfo = new UploadFileInfo(uploadFileReturnInfo.getImgUrl(),
                            uploadFileReturnInfo.getImgUrl(), uploadFileReturnInfo.getImgUrl());
                    listUploadFileInfo.add(uploadFileInfo);
                }
                String imgInfoJson = new Gson().toJson(listUploadFileInfo);
                String reportType = getIntent().getStringExtra("reportType");
                String keyId = getIntent().getStringExtra("keyID");
                addRequestCallToMap("addReport",
                        DynamicApi.addReport(reportClassId, reportContentString, reportType, imgInfoJson,
                                keyId, (innerCall, innerResponse) -> {
                                    ToastUtils.getInstance().dismissProgressDialog();
                                    ToastUtils.getInstance().showToast(getPageContext(), innerResponse.message);
                                    if (innerResponse.code == 100) {
                                        finish();
                                    }
                                }, (innerCall, innerEx) -> RequestErrorHandler.handleError(getPageContext(), innerCall)));
            } else {
                // On a failed upload the dialog is closed here; on success it stays up until the
                // inner report callback closes it.
                ToastUtils.getInstance().dismissProgressDialog();
                ToastUtils.getInstance().showToast(getPageContext(), response.message);
            }
        }, (call, ex) -> RequestErrorHandler.handleError(getPageContext(), call)));
    }

    private void initImageGallery() {
        GalleryUploadImageView.Builder builder = new GalleryUploadImageView.Builder(getPageContext());
        // 设置最多能选择的图片数
        builder.setMaxCount(9);
        // 图片之间的间隔
        builder.setItemSpace(DpUtils.dip2px(getPageContext(), 10f));
        // 设置添加图片的图标
        builder.setAddImageRes(R.drawable.ic_add_image);
        // 每列显示的图片数
        builder.setColumnCount(4);
        // 设置图片宽度
        int widthPixels = ScreenUtils.getScreenWidth(getPageContext());
        // The gallery spans the screen width minus 94dp; for example, if 94dp converts to 282px on
        // a 1080px-wide screen, the gallery gets 798px, shared by 4 columns.
        int live = widthPixels - DpUtils.dip2px(getPageContext(), 94f);
        builder.setTotalWidth(live);
        builder.setListener(new GalleryUploadImageView.OnImageActionListener() {

            @Override
            public void loadImage(String fileUrl, ImageView imageView) {

            }

            @Override
            public void onImageClick(int position, List<GalleryUploadImageInfo> list) {
                // Each image's thumbnail is copied into its big-image field before the browser
                // opens, so the browser shows the same files as the gallery.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setBigImage(list.get(i).thumbImage());
                }
                // 查看大图
                PictureUtils.openPictureBrowser(getPageContext(), position, (ArrayList<GalleryUploadImageInfo>) list);
            }

            @Override
            public void onImageDelete(int position, String message) {

            }

            @Override
            public void onAddClick(int selectRemaingCount) {
                // 显示选择图片对话框
                PictureUtils.openPicker(getPageContext(), 1, selectRemaingCount, false);

            }

        });
        binding.guivReportImages.init(builder);
    }
}

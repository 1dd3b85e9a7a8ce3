/*
 * Builds and publishes a post made of required text plus either one cropped video, up to nine
 * images, or nothing more, with an optional picked location and a visibility category. Picker,
 * location and crop results arrive through onActivityResult. A cropped video then runs through
 * several asynchronous steps: its first frame is uploaded as the cover, the file is compressed
 * with FFmpeg (or a fallback compressor), an upload voucher is requested, the file is sent to the
 * VOD client, and a play URL is fetched. These steps leave their results in fields such as
 * videoPath, videoId, playUrl and coverImageUrl. publishDynamic reads those fields as they stand
 * when it is tapped, uploads media, calls addDynamic, and on success finishPublish submits
 * transcode jobs and closes the page.
 */
package com.zenroto.tajicommunity.activity.dynamic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;
import com.aliyun.svideo.common.utils.FastClickUtil;
import com.aliyun.svideo.snap.crop.AliyunVideoCropActivity;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.zenvirix.hhsoftsdkkit.picture.PictureSelector;
import com.zenvirix.hhsoftsdkkit.picture.config.PictureMimeType;
import com.zenvirix.hhsoftsdkkit.picture.entity.LocalMedia;
import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.HHSoftFileUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.view.image.GalleryUploadImageInfo;
import com.zenvirix.view.image.GalleryUploadImageView;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.center.GMapLocationActivity;
import com.zenroto.tajicommunity.activity.center.MyDynamicListActivity;
import com.zenroto.tajicommunity.api.DynamicApi;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.binding.GalleryFormBinding;
import com.zenroto.tajicommunity.config.StoragePaths;
import com.zenroto.tajicommunity.event.ThirdShareEvent;
import com.zenroto.tajicommunity.model.UploadFileInfo;
import com.zenroto.tajicommunity.model.UploadFileReturnInfo;
import com.zenroto.tajicommunity.model.UploadVideoInfo;
import com.zenroto.tajicommunity.model.VideoAddressInfo;
import com.zenroto.tajicommunity.utils.ImageLoadUtils;
import com.zenroto.tajicommunity.utils.PictureUtils;

import app.util.DialogHelper;
import app.util.NumberUtils;
import app.util.RequestErrorHandler;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 动态发布页面
 */
public class DynamicPublishActivity extends BaseTopActivity implements
        View.OnClickListener {
    /**
     * Running FFmpeg subscriber, assigned in runFfmpegCommand; when it is non-null, onDestroy
     * disposes it and stops the FFmpeg engine.
     */
    private FfmpegCommandSubscriber compressDisposable;
    /**
     * Target file for compression, set when a crop result arrives; after compression succeeds it
     * replaces videoPath.
     */
    private String compressedVideoPath;
    /**
     * Custom compression dialog built by showProgressDialog, separate from the ToastUtils progress
     * dialog used for network calls.
     */
    private Dialog progressDialog;
    /**
     * videoCompressed is reset to false when an FFmpeg run starts and set to true in onFinish.
     */
    private boolean videoUploaded, videoCompressed, videoSelected;
    /**
     * An empty videoPath means no video was cropped, and publishDynamic then falls back to images
     * or text. playUrl is filled by fetchVideoPlayUrl and coverImageUrl by uploadCoverImage.
     */
    private String videoPath = "", playUrl = "", coverImageUrl = "";
    /**
     * Latitude and longitude stay "0" and the POI strings stay empty unless a location result
     * arrives. categoryId starts at "1" until the category dialog changes it. videoId comes from
     * the voucher response and is reused for auth refresh, play info and transcoding.
     */
    private String latitude = "0", longitude = "0", poiAddress = "",
            poiTitle = "", categoryId = "1", videoName, videoFileName, videoId = "";
    /**
     * Null until uploadVideoToVod runs; it is replaced by a new client on each call.
     */
    private VODUploadClient uploadClient;
    /**
     * View binding for the form. onCreate must set it before initGallery and bindClickListeners,
     * because both touch its views.
     */
    private GalleryFormBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.dynamic_publish_2);
        // Inflating the form and adding it to the base container must come before initGallery,
        // which sizes views held by the binding.
        binding = GalleryFormBinding.inflate(this.getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        initGallery();
        bindClickListeners();

    }

    @Override
    protected void onDestroy() {
        // The FFmpeg engine is only stopped when a compression run was started, so leaving before
        // picking a video skips that call.
        if (compressDisposable != null) {
            compressDisposable.dispose();
            RxFFmpegInvoke.getInstance().exit();
        }
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // The upload client exists only after a voucher arrived, so the null check covers pausing
        // before any upload.
        if (null != uploadClient)
            uploadClient.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes an upload paused in onPause; before any upload starts there is no client to
        // resume.
        if (null != uploadClient)
            uploadClient.resume();
    }

    private void bindClickListeners() {
        binding.firstText.setOnClickListener(this);
        // firstLayout only becomes clickable when the boxingCircleID extra is exactly "0"; a
        // missing extra compares false, so the layout stays inert.
        if ("0".equals(getIntent().getStringExtra("boxingCircleID"))) {
            binding.firstLayout.setOnClickListener(this);
        }
        binding.secondLayout.setOnClickListener(this);
        binding.firstImage.setOnClickListener(this);
        binding.secondImage.setOnClickListener(this);
    }

    private void initGallery() {
        // For any boxingCircleID other than "0" (including a missing one), the compound drawables
        // on secondText are cleared.
        if (!"0".equals(getIntent().getStringExtra("boxingCircleID"))) {
            binding.secondText.setCompoundDrawablesWithIntrinsicBounds(0,
                    0, 0, 0);
        }

        // One third of the screen width minus 84dp. For example, a 1080px screen at density 3
        // loses 252px, giving (1080 − 252) / 3 = 276px per square image.
        int width = (ScreenUtils.getScreenWidth(getPageContext())
                - DpUtils.dip2px(getPageContext(), 84.0F)) / 3;

        binding.firstImage.getLayoutParams().width = width;
        binding.firstImage.getLayoutParams().height = width;
        binding.secondImage.getLayoutParams().width = width;
        binding.secondImage.getLayoutParams().height = width;

        GalleryUploadImageView.Builder build = new GalleryUploadImageView.Builder(
                getPageContext());
        build.setMaxCount(9);
        build.setItemSpace(DpUtils.dip2px(getPageContext(), 10.0F));
        build.setAddImageRes(R.drawable.ic_add_image);
        build.setColumnCount(3);
        // Total grid width is the screen width minus 64dp, split by the gallery into 3 columns
        // with 10dp gaps, up to 9 images.
        build.setTotalWidth(ScreenUtils
                .getScreenWidth(getPageContext())
                - DpUtils.dip2px(getPageContext(), 64.0F));
        build.setListener(new GalleryUploadImageView.OnImageActionListener() {

            @Override
            public void onAddClick( int maxSelectImageSize) {
                // 添加图片请求相册选择图片
                // open album select picture
                PictureUtils.openPicker(getPageContext(),1,
                        maxSelectImageSize, true);
            }

            @Override
            public void onImageDelete(int position, String imagePath) {

            }

            @Override
            public void onImageClick(int position, List<GalleryUploadImageInfo> imageList) {
                // Copies each thumbnail path into the big-image slot, so the browser shows the
                // same local file at full size.
                for (int i = 0; i < imageList.size(); i++) {
                    imageList.get(i).setBigImage(
                            imageList.get(i).thumbImage());
                }
                // The cast requires the gallery to hand over an ArrayList.
                PictureUtils.openPictureBrowser(getPageContext(), position,
                        (ArrayList<GalleryUploadImageInfo>) imageList);
            }

            @Override
            public void loadImage(String imagePath, ImageView targetView) {

            }
        });
        binding.galleryUploadView.init(build);
    }

    private void showCategoryDialog() {
        DialogHelper.showOptionsDialog(getPageContext(), R.array.dynamic_open_range,
                (dialog, which) -> {
                    // Visibility (open_range) is 1-based: the first entry (which = 0) gives "1", public.
                    categoryId = String.valueOf((which + 1));
                    dialog.dismiss();
                    // The label is read from the same array and index as the chosen option, so the
                    // shown text matches categoryId.
                    binding.secondText
                            .setText(
                                    getResources()
                                            .getStringArray(R.array.dynamic_open_range)[which]);

                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing, so earlier location, video or image choices survive a
        // backed-out picker.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 0:
                    // Location picked in GMapLocationActivity (request 0); the coordinates become
                    // strings through concatenation with "".
                    PoiItem poiItem = data.getParcelableExtra("model");
                    latitude = poiItem.getLatLonPoint().getLatitude() + "";
                    longitude = poiItem.getLatLonPoint().getLongitude() + "";
                    // Province, city and district names are joined with no separator.
                    poiAddress = poiItem.getProvinceName()
                            + poiItem.getCityName() + poiItem.getAdName();
                    poiTitle = poiItem.getTitle();
                    binding.thirdText.setText(poiTitle);
                    break;
                // Video picker result. Only the first selected item is used, and its compressed
                // path is preferred when one exists.
                case 1: {
                    //视频选择

                    if (null == data) return;
                    List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
                    if (null != mSelectList && mSelectList.size() > 0) {
                        String imgPath = "";
                        if (mSelectList.get(0).isCompressed()) {
                            imgPath = mSelectList.get(0).getCompressPath();
                        } else {
                            imgPath = mSelectList.get(0).getPath();
                        }
                        Intent intent = new Intent(this, AliyunVideoCropActivity.class);

                        // A rapid repeat tap skips launching the crop screen; otherwise the crop
                        // result returns under request code 2.
                        if (!FastClickUtil.isFastClickActivity(AliyunVideoCropActivity.class.getSimpleName())) {
                            //选择视频路径--- 视频路径，分辨率，裁剪的模式，画质，关键间隔帧（gop）,帧率，素材使用的区域等
                            intent.putExtra("video_path", imgPath);
                            intent.putExtra("video_resolution", 3);
                            intent.putExtra("crop_mode", VideoDisplayMode.FILL);
                            intent.putExtra("video_quality", VideoQuality.HD);
                            intent.putExtra("video_gop", 5);
                            intent.putExtra("video_framerate", 25);
                            //视频比例，及裁剪后输出的比例
                            intent.putExtra("video_ratio", 2);
                            intent.putExtra("min_crop_duration", 3000); //最小裁剪的时长
                            intent.putExtra("action", 0);
                            intent.putExtra("video_codec", VideoCodecs.H264_HARDWARE);
                            intent.putExtra("crop_use_gpu", false);
                            startActivityForResult(intent, 2);
                        }
                    }
                }
                break;
                // Crop result. The output name is taken from the current time, e.g.
                // VID_<millis>.mp4 in the picture directory, and becomes the compression target.
                case 2:
                    Log.i("wu", "zhixing REQUEST_CODE_CROP_VIDEO");
                    if (null != data) {
                        Log.i("wu", "zhixing REQUEST_CODE_CROP_VIDEO1");
                        videoPath = data.getStringExtra("crop_path");
                        videoName = "VID_" + System.currentTimeMillis();
                        videoFileName = videoName + ".mp4";
                        String storageDir = StoragePaths.PictureDirs.pictureDir + File.separator;
                        compressedVideoPath = storageDir + videoFileName;

                        // The cover is taken from the uncompressed crop output and uploaded on its
                        // own, independent of the compression below.
                        Bitmap frame = ImageLoadUtils.getVideoFrame(videoPath);
                        if (null != frame) {
                            String imagePath = storageDir + "THUMB_" + System.currentTimeMillis() + ".jpg";
                            imagePath = HHSoftFileUtils.saveBitmap(frame, imagePath);
                            uploadCoverImage(imagePath);
                        }
                        // Exceptions thrown while building or starting the FFmpeg command, such as
                        // the metadata read failing, switch to the fallback compressor with the
                        // same source.
                        try {
                            runFfmpegCommand(videoPath);
                        } catch (Exception e) {
                            Log.e("upload exception ", String.valueOf("" + e.getMessage()));
                            compressVideo(videoPath, "9",
                                    "16");
                        }

                    }
                    break;
                // Image picker result. It hides thirdLayout, shows the gallery, and appends the
                // chosen paths, preferring compressed ones.
                case 188: {//选择图片回调
                    binding.thirdLayout.setVisibility(View.GONE);
                    binding.galleryUploadView.setVisibility(View.VISIBLE);
                    List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
                    List<String> imagePathList = new ArrayList<>();
                    for (int i = 0; i < mSelectList.size(); i++) {
                        String imgPath = "";
                        if (mSelectList.get(i).isCompressed()) {
                            imgPath = mSelectList.get(i).getCompressPath();
                        } else {
                            imgPath = mSelectList.get(i).getPath();
                        }
                        imagePathList.add(imgPath);
                    }


                    binding.galleryUploadView.addImages(imagePathList);

                }
                break;
            }
        }
    }

    /**
     * Uploads one cover image with type "11". Only a code-100 reply sets coverImageUrl from the
     * first returned entry; any other reply leaves it as it was.
     */
    private void uploadCoverImage(String coverImagePath) {
        List<GalleryUploadImageInfo> imageList = new ArrayList<GalleryUploadImageInfo>();
        imageList.add(new GalleryUploadImageInfo(coverImagePath));
        addRequestCallToMap(
                "uploadfile",
                UserApi
                        .uploadFiles(
                                "11", imageList,
                                (request, response) -> {
                                    if (response.code == 100) {
                                        List<UploadFileReturnInfo> returnList = (List<UploadFileReturnInfo>) response
                                                .object;
                                        coverImageUrl = returnList.get(0)
                                                .getImgUrl();
                                    }
                                }, (request, error) -> {
                                    RequestErrorHandler
                                            .handleError(getPageContext(), request);
                                }));
    }

    /**
     * Runs only after addDynamic returned code 100. For image or text posts videoId is still empty
     * here.
     */
    private void finishPublish() {
        DynamicApi.submitTranscodeJobs(
                videoId, "4", (request, response) -> {
                    // Success and failure handling match except for error reporting: both post
                    // ThirdShareEvent, may open the user's list, return RESULT_OK and finish. So a
                    // failed transcode request still closes the page as published.
                    ToastUtils.getInstance().dismissProgressDialog();
                    EventBus.getDefault().post(new ThirdShareEvent());
                    if ("0".equals(getIntent().getStringExtra(
                            "boxingCircleID"))) {
                        // 发布动态成功后跳转到个人中动态列表
                        startActivity(new Intent(getPageContext(),
                                MyDynamicListActivity.class).putExtra(
                                "from", "1"));
                    }
                    setResult(Activity.RESULT_OK);
                    finish();

                }, (request, error) -> {
                    RequestErrorHandler
                            .handleError(getPageContext(), request);
                    EventBus.getDefault().post(new ThirdShareEvent());
                    if ("0".equals(getIntent().getStringExtra(
                            "boxingCircleID"))) {
                        // 发布动态成功后跳转到个人中动态列表
                        startActivity(new Intent(getPageContext(),
                                MyDynamicListActivity.class).putExtra(
                                "from", "1"));
                    }
                    setResult(Activity.RESULT_OK);
                    finish();

                });
    }

    /**
     * The subscriber's constructor already shows the dialog and swaps the preview views, so
     * creating it before subscribing puts the UI into compression mode before FFmpeg starts.
     */
    private void runFfmpegCommand(String videoPath) {
        String[] commands = buildCompressCommand(videoPath,
                compressedVideoPath);
        Log.i("fan commands", new Gson().toJson(commands));
        compressDisposable = new FfmpegCommandSubscriber(
                this);
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(commands).subscribe(compressDisposable);
    }

    /**
     * FFmpeg 不可用时的备用视频压缩
     */
    private void compressVideo(String sourcePath, String widthRatio, String heightRatio) {
        // Writes to the same compressedVideoPath as the FFmpeg path, so the later upload steps
        // need no change.
        com.vincent.videocompressor.VideoCompress.compressVideoLow(sourcePath, compressedVideoPath,
                new com.vincent.videocompressor.VideoCompress.CompressListener() {
                    @Override
                    public void onFail() {
                        // On failure the dialog shown in onStart is closed and videoPath keeps
                        // pointing at the uncompressed crop output.
                        progressDialog.dismiss();
                        ToastUtils.getInstance().showToast(getPageContext(), R.string.failed_please_try_again_3);
                    }

                    @Override
                    public void onSuccess() {
                        // Skips the follow-up steps when the activity is already destroyed, since
                        // they touch the binding and start network calls.
                        if (getPageContext() != null && !isDestroyed()) {
                            progressDialog.dismiss();
                            videoPath = compressedVideoPath;
                            ImageUtils.loadImage(getPageContext(),
                                    R.drawable.ph_image, videoPath, binding.secondImage);
                            getUploadVoucher(videoFileName,
                                    videoName);
                        }
                    }

                    @Override
                    public void onStart() {
                        // Switches the image views and shows the compression dialog, as
                        // FfmpegCommandSubscriber's constructor does for the FFmpeg path.
                        binding.firstImage.setVisibility(View.GONE);
                        binding.thirdImage.setVisibility(View.VISIBLE);
                        showProgressDialog();
                    }

                    @Override
                    public void onProgress(float percent) {

                    }
                });
    }

    /**
     * Missing dynamicType or keyID extras are sent as "0". The copies into single-assignment
     * locals let the lambdas capture them.
     */
    private void requestAddDynamic(String text, String imgs, String videoUrl) {
        String boxingCircleID = getIntent().getStringExtra(
                "boxingCircleID");
        String dynamicType1 = getIntent().getStringExtra(
                "dynamicType");
        if (TextUtils.isEmpty(dynamicType1)) {
            dynamicType1 = "0";
        }
        String keyID = getIntent().getStringExtra("keyID");
        if (TextUtils.isEmpty(keyID)) {
            keyID = "0";
        }
        String dynamicType = dynamicType1;
        String finalKeyID = keyID;
        // The server message is shown for every reply, but only code 100 moves on to
        // finishPublish. On other codes the progress dialog is dismissed and the page stays open.
        addRequestCallToMap(
                "addDynamic",
                DynamicApi
                        .addDynamic(poiTitle,
                                boxingCircleID, poiAddress, text,
                                dynamicType, imgs, finalKeyID,
                                latitude, longitude, categoryId,
                                NumberUtils.defaultIfEmpty(coverImageUrl, "9x16"),
                                NumberUtils.defaultIfEmpty(videoUrl, playUrl),
                                videoId,
                                (request, response) -> {
                                    ToastUtils.getInstance().dismissProgressDialog();
                                    ToastUtils
                                            .getInstance()
                                            .showToast(getPageContext(),
                                                    response.message);
                                    if (response.code == 100) {
                                        finishPublish();

                                    }
                                }, (request, error) -> {
                                    RequestErrorHandler
                                            .handleError(getPageContext(), request);
                                }));
    }


    /**
     * Text is required. A non-empty videoPath takes precedence over chosen images, and with
     * neither the post is sent as text only.
     */
    private void publishDynamic() {
        Log.i("video status ", videoSelected + " , " + videoUploaded);

        String text = binding.editText
                .getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.getInstance().showToast(getPageContext(),
                    R.string.please_enter_text);
            return;
        }
        // videoPath points at the compressed file once compression finished, otherwise at the crop
        // output; that file is uploaded as type "7" separately from the VOD upload.
        if (!TextUtils.isEmpty(videoPath)) {
            //视频发布
            List<GalleryUploadImageInfo> list = new ArrayList<>();
            list.add(new GalleryUploadImageInfo(videoPath));

            ToastUtils.getInstance().showProgressDialog(getPageContext(),
                    R.string.please_wait_2,
                    false);

            addRequestCallToMap(
                    "uploadfilevideo",
                    UserApi
                            .uploadFiles("7", list,
                                    (request, response) -> {
                                        if (response.code == 100) {
                                            // The first returned URL becomes the videoUrl argument
                                            // and the image JSON is left empty.
                                            requestAddDynamic(
                                                    text,
                                                    "",
                                                    ((UploadFileReturnInfo) ((List) response.object).get(0))
                                                            .getImgUrl());
                                        } else {
                                            ToastUtils
                                                    .getInstance().dismissProgressDialog();
                                            ToastUtils.getInstance().showToast(getPageContext(), response.message);
                                        }
                                    }, (request, error) -> {
                                        RequestErrorHandler
                                                .handleError(getPageContext(), request);
                                    }));
        } else if (binding.galleryUploadView.getChooseImageSize() > 0) {
            //图片发布
            ToastUtils.getInstance().showProgressDialog(getPageContext(),
                    R.string.please_wait_2);
            // Images are uploaded together with type "6"; any reply other than code 100 closes the
            // dialog and shows the server message.
            addRequestCallToMap(
                    "uploadfile",
                    UserApi
                            .uploadFiles(
                                    "6",
                                    binding.galleryUploadView.getChooseImageList(),
                                    (request, response) -> {
                                        if (response.code == 100) {
                                            List<UploadFileReturnInfo> returnList = (List<UploadFileReturnInfo>) response
                                                    .object;
                                            List<UploadFileInfo> imgList = new ArrayList<UploadFileInfo>();
                                            // Each returned URL fills all three fields of
                                            // UploadFileInfo. For example, two images give a JSON
                                            // array of two entries, each repeating its own URL
                                            // three times.
                                            for (UploadFileReturnInfo info : returnList) {
                                                imgList.add(new UploadFileInfo(
                                                        info.getImgUrl(),
                                                        info.getImgUrl(),
                                                        info.getImgUrl()));
                                            }
                                            requestAddDynamic(
                                                    text,
                                                    new Gson().toJson(imgList),
                                                    "");
                                        } else {
                                            ToastUtils
                                                    .getInstance().dismissProgressDialog();
                                            ToastUtils.getInstance().showToast(getPageContext(), response.message);
                                        }
                                    }, (request, error) -> {
                                        RequestErrorHandler
                                                .handleError(getPageContext(), request);
                                    }));
        } else {
            //文字发布
            ToastUtils.getInstance().showProgressDialog(getPageContext(),
                    R.string.please_wait_2,
                    false);
            // Text-only posts send empty image and video arguments, and the progress dialog is
            // closed in requestAddDynamic's callback.
            requestAddDynamic(text, "", "");


        }

    }

    /**
     * 刷新点播服务的上传授权
     */
    private void refreshUploadAuth(final VODUploadClient uploader) {
        // Requests fresh auth for the current videoId. Only the new auth string is used, by
        // resuming the paused uploader; the address and request id are only logged.
        ToastUtils.getInstance().showProgressDialog(getPageContext(),
                R.string.please_wait_2, false);
        addRequestCallToMap(
                "refresh_auth",
                DynamicApi
                        .refreshUploadVideo(videoId,
                                (request, response) -> {
                                    ToastUtils
                                            .getInstance()
                                            .dismissProgressDialog();
                                    if (response.code == 100) {
                                        UploadVideoInfo info = (UploadVideoInfo) response.object;

                                        String fileXAddress = info
                                                .getUploadAddress();
                                        String requestID = info
                                                .getRequestId();
                                        String authStr = info
                                                .getUploadAuth();

                                        String uploadAddress = fileXAddress;
                                        String statusCode = requestID;
                                        String videoID = videoId;
                                        Log.i("fan refresh auth",
                                                videoID
                                                        + "\n"
                                                        + statusCode
                                                        + "\n"
                                                        + uploadAddress);
                                        uploader.resumeWithAuth(authStr);
                                    }
                                }, (request, error) -> {
                                    RequestErrorHandler
                                            .handleError(getPageContext(), request);
                                }));
    }

    /**
     * 显示小风车dialog
     */
    private void showProgressDialog() {
        // Each call builds a new 200dp-square dialog from the activity_dynamic_publish layout, and
        // touching outside it does not dismiss it.
        progressDialog = new Dialog(getPageContext(),
                R.style.CommonDialog);
        View view = LayoutInflater.from(getPageContext()).inflate(
                R.layout.activity_dynamic_publish, null);
        progressDialog.setContentView(view);

        progressDialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = progressDialog.getWindow()
                .getAttributes();
        lp.width = DpUtils.dip2px(
                getPageContext(), 200.0F);
        lp.height = DpUtils.dip2px(
                getPageContext(), 200.0F);
        progressDialog.getWindow().setAttributes(lp);
        progressDialog.show();
    }

    @Override
    public void onClick(View view) {
        // Routes taps by view id: image picker with up to 9, video picker for one item, location
        // screen (request 0), category dialog, or publish.
        switch (view.getId()) {
            case R.id.iv_add_image:
                PictureUtils.openPicker(getPageContext(),1,
                        9,true);
                break;
            case R.id.iv_add_video:
                PictureUtils.openPictureSelector(getPageContext(), PictureMimeType.ofVideo(),1,true,1);
                break;
            case R.id.ll_location:
                startActivityForResult(
                        new Intent(getPageContext(),
                                GMapLocationActivity.class), 0);
                break;
            case R.id.ll_category:
                showCategoryDialog();
                break;
            case R.id.tv_publish:
                publishDynamic();
                break;
        }
    }

    /**
     * 关闭小风车
     */
    private void dismissProgressDialog() {
        // Checks for null and for showing, so it can be called before any dialog was built or
        // after it was already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    public String[] buildCompressCommand(String sourceStr, String dstStr) {
        //<---------------------------------- 压缩视频
        //h.264是一种视频编码方式，比较流行的手机编码方式
        //input 输入视频地址
        //-b 视频码率，注意，不是文件大小。常用2500k，越大越清晰。
        //-r 帧数，常用30帧。
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        // Reads height, width and rotation from the source file; setDataSource can throw, and
        // runFfmpegCommand's caller then falls back to compressVideo.
        media.setDataSource(sourceStr);
        String videoH = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String videoW = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String rotation = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        try {
            // Release errors are logged and ignored, so building the command still goes on.
            media.release();
        } catch (Exception e) {
            Log.e("retriever release", String.valueOf("" + e.getMessage()));
        }
        Log.i("videoCompressCommand2 ", videoH + "," + videoW + "," + rotation +
                ",");
        // Builds roughly: -i <src> -b 3000k -r 30 -vcodec libx264 -vf scale=… -preset superfast
        // <dst>, in exactly that argument order.
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-i");
        cmdlist.append(sourceStr);    //输入
        cmdlist.append("-b");
        cmdlist.append("3000k");      //码率
        cmdlist.append("-r");
        cmdlist.append("30");         //帧数
        cmdlist.append("-vcodec");
        cmdlist.append("libx264");    //编码方式
        cmdlist.append("-vf");

        // Rotation 90 or 270 scales to width 1080 and lets FFmpeg pick the height (-1 keeps the aspect
        // ratio); every other rotation, including none, fixes the height at 1080. For example, a
        // 1280x720 source with no rotation becomes 1920x1080.
        if (!TextUtils.isEmpty(rotation) && (rotation.equals("90") || rotation.equals("270"))) {
            cmdlist.append("scale=1080:-1");
        } else {
            cmdlist.append("scale=-1:1080");
        }

        cmdlist.append("-preset");
        cmdlist.append("superfast");
        cmdlist.append(dstStr);     //输出
        return cmdlist.build();
    }

    /**
     * An inner class, so it reads and writes the activity's fields directly; the weak reference is
     * only used as the toast context in onError.
     */
    public class FfmpegCommandSubscriber extends
            RxFFmpegSubscriber {
        private WeakReference<DynamicPublishActivity> activityRef;

        public FfmpegCommandSubscriber(DynamicPublishActivity activity) {
            this.activityRef = new WeakReference<>(activity);
            // Shows the compression dialog, clears videoCompressed and swaps firstImage for
            // thirdImage as soon as the subscriber is built.
            showProgressDialog();
            videoCompressed = false;
            binding.firstImage.setVisibility(View.GONE);
            binding.thirdImage.setVisibility(View.VISIBLE);
        }

        @Override
        public void onCancel() {
            Log.i("fan", "onCancel");
            dismissProgressDialog();
            // Disposes this same subscriber through the activity field and stops the FFmpeg
            // engine.
            if (compressDisposable != null) {
                compressDisposable.dispose();
                RxFFmpegInvoke.getInstance().exit();
            }
        }

        @Override
        public void onError(String message) {
            dismissProgressDialog();
            // activityRef.get() returns null once the activity has been collected.
            ToastUtils.getInstance()
                    .showToast(activityRef.get(), message);
        }

        @Override
        public void onFinish() {
            // 判断 Activity 是否已经被销毁
            if (getPageContext() != null && !isDestroyed()) {
                dismissProgressDialog();
                compressDisposable.dispose();
                // From here on the compressed file is what the preview, the VOD upload and the
                // publish upload use.
                videoPath = compressedVideoPath;
                ImageUtils.loadImage(getPageContext(),
                        R.drawable.ph_image, videoPath, binding.secondImage);
                videoCompressed = true;
                // The .mp4 file name is passed as the title and the bare name as the second
                // argument.
                getUploadVoucher(videoFileName,
                        videoName);
            }
        }

        @Override
        public void onProgress(int progress, long progressTime) {
            Log.i("fan", "onProgress：" + progress + "," + progressTime);

        }
    }

    /**
     * Creates a new client per call and uploads the current videoPath with category 19; the auth
     * and address from the voucher are attached only when the upload starts.
     */
    private void uploadVideoToVod(String title, final String uploadAuth,
                                  final String uploadAddress) {
        // 若点播服务上传凭证失效，需从点播服务端获取新的凭证。
        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(
                    com.alibaba.sdk.android.vod.upload.model.UploadFileInfo info,
                    VodUploadResult result) {
                // 上传成功
                Log.i("fan onUploadSucceed", "------onUploadSucceed"
                        + new Gson().toJson(result)
                        + ", info = " + new Gson().toJson(info));
                // The play URL is fetched one second after success rather than right away.
                scheduleVideoUrlFetch();
            }

            @Override
            public void onUploadProgress(com.alibaba.sdk.android.vod.upload.model.UploadFileInfo info,
                                         long uploadedSize, long totalSize) {
                // 上传进度回调
                Log.i("fan onUploadProgress", "------onUploadProgress"
                        + totalSize + " , " + uploadedSize);
            }

            @Override
            public void onUploadFailed(
                    com.alibaba.sdk.android.vod.upload.model.UploadFileInfo info, String code,
                    String message) {
                // 上传失败，失败的原因在参数code和message中。
                Log.i("fan onUploadFailed", "------onUploadFailed"
                        + new Gson().toJson(info) + "\n" + code + "，" + message);
                // Closes the progress dialog opened by getUploadVoucher; videoId and playUrl stay
                // as they were.
                ToastUtils.getInstance().dismissProgressDialog();
            }

            @Override
            public void onUploadTokenExpired() {
                // 上传凭证过期后调用此接口
                Log.i("fan UploadTokenExpired", "------onUploadTokenExpired");
                // Uses the field client; refreshUploadAuth resumes it with the new auth for the
                // same videoId.
                refreshUploadAuth(uploadClient);
            }

            @Override
            public void onUploadRetry(String code, String message) {
                Log.i("fan onUploadRetry", "------onUploadRetry");
                // 上传重试的回调
            }

            @Override
            public void onUploadRetryResume() {
                Log.i("fan onUploadRetryResume", "------onUploadRetryResume");
                // 上传重试成功的回调
            }

            @Override
            public void onUploadStarted(com.alibaba.sdk.android.vod.upload.model.UploadFileInfo info) {
                // 开始上传
                Log.i("fan onUploadStarted", "------onUploadStarted");
                // Attaches the voucher's auth and address to the file as it begins uploading.
                uploadClient.setUploadAuthAndAddress(info,
                        uploadAuth, uploadAddress);
            }
        };

        // Created with the application context; it is the client paused and resumed by the
        // activity lifecycle.
        uploadClient = new VODUploadClientImpl(
                getApplicationContext());
        uploadClient.init(callback);

        // 这个VodInfo为设置视频点播信息的对象。
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle(title);
        vodInfo.setCateId(19);

        // addFile must come before start so the client has the file queued.
        uploadClient.addFile(videoPath, vodInfo);
        // 文件的路径和视频点播信息设置。
        uploadClient.start();
    }

    private void scheduleVideoUrlFetch() {
        // Uses the handler inherited from the base activity to delay the play-info request by 1000
        // ms.
        handler.postDelayed(() -> {
            fetchVideoPlayUrl();
        }, 1000);
    }

    private void fetchVideoPlayUrl() {
        addRequestCallToMap(
                "get_video_url",
                DynamicApi
                        .getPlayInfo(
                                videoId,
                                (request, response) -> {
                                    // Closes the dialog opened by getUploadVoucher. Only code 100
                                    // sets playUrl; on other replies it stays empty.
                                    ToastUtils.getInstance().dismissProgressDialog();
                                    if (response.code == 100) {
                                        playUrl = ((VideoAddressInfo) response.object).getPlayURL();
                                    }
                                }, (request, error) -> {
                                    RequestErrorHandler
                                            .handleError(getPageContext(), request);
                                }));
    }

    /**
     * Shows a non-cancelable progress dialog that stays open until the play-info reply, an upload
     * failure or an auth refresh closes it.
     */
    private void getUploadVoucher(String title, final String videoFileName) {

        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
        addRequestCallToMap(
                "get_voucher",
                DynamicApi
                        .createUploadVideo(
                                title,
                                videoFileName,
                                (request, response) -> {
                                    // 上传视频需要的凭证
                                    if (response.code == 100) {
                                        UploadVideoInfo info = (UploadVideoInfo) response.object;
                                        String fileXAddress = info
                                                .getUploadAddress();
                                        String requestID = info
                                                .getRequestId();
                                        String authStr = info
                                                .getUploadAuth();
                                        String videoID = info.getVideoId();
                                        // videoId is stored before the VOD upload starts, so token
                                        // refresh, play info and transcoding can all use it.
                                        videoId = videoID;
                                        Log.i("fan auth info", videoID + "\n" + requestID + "\n" + fileXAddress);
                                        // The same title given to the voucher request becomes the
                                        // VOD title.
                                        uploadVideoToVod(title, authStr,
                                                fileXAddress);
                                    }
                                }, (request, error) -> {
                                    RequestErrorHandler
                                            .handleError(getPageContext(), request);
                                }));

    }


}

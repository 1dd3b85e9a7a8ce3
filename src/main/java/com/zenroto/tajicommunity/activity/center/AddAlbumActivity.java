/*
 * Creates an album, or reopens one with its name locked, by uploading the images picked in a grid
 * and then sending their URLs as the album's gallery. onCreate reads the "albumID" and "albumName"
 * extras and inflates the layout. It then calls setupViews for the title and picker grid, and
 * bindListeners for the submit tap. A submit first checks the name and then runs uploadImages. The
 * success callback of uploadImages fills galleryList from the returned URLs and only then calls
 * submitAlbum. Picker results come back through onActivityResult and are added to the grid.
 */
package com.zenroto.tajicommunity.activity.center;

import android.app.Activity;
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
import com.zenroto.tajicommunity.binding.ScrollUploadBinding;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.UploadFileReturnInfo;
import com.zenroto.tajicommunity.model.coach.CoachZiZhiGalleryInfo;
import com.zenroto.tajicommunity.utils.PictureUtils;

import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

public class AddAlbumActivity extends BaseTopActivity {
    /**
     * Filled only in the upload callback and serialized to JSON by submitAlbum. It is cleared
     * before each refill, so a second upload replaces the entries rather than adding to them.
     */
    private List<CoachZiZhiGalleryInfo> galleryList = new ArrayList<>();
    private ScrollUploadBinding binding;
    /**
     * A null or empty albumId means create mode, and submitAlbum sends a null id as "0". albumName
     * is overwritten with the trimmed field text on each submit tap.
     */
    private String albumId, albumName;

    private void setupViews() {
        // An id in the intent marks an existing album: the field shows the passed name and is
        // disabled, so the name cannot change here.
        if (!TextUtils.isEmpty(albumId)) {
            binding.contentEdit.setText(albumName);
            binding.contentEdit.setEnabled(false);
            getTopViewManager().titleTextView().setText(R.string.modify_album);
        } else {
            getTopViewManager().titleTextView().setText(R.string.create_album);
        }

        // 图片选择控件
        GalleryUploadImageView.Builder builder = new GalleryUploadImageView.Builder(getPageContext());
        // The grid holds at most 9 images in 3 columns, spaced 20dp apart, within the screen width
        // minus 44dp.
        builder.setMaxCount(9);
        builder.setItemSpace(DpUtils.dip2px(getPageContext(), 20));
        builder.setAddImageRes(R.drawable.add_pic_img);
        builder.setColumnCount(3);
        builder.setTotalWidth(ScreenUtils.getScreenWidth(getPageContext()) - DpUtils.dip2px(getPageContext(), 44.0f));
        builder.setListener(new GalleryUploadImageView.OnImageActionListener() {
            @Override
            public void onImageClick(int i, List<GalleryUploadImageInfo> list) {
                // Copies each thumbnail path into the big-image slot so the browser has a path for
                // every item, then opens it at the tapped index. The cast assumes the grid hands
                // over an ArrayList.
                for (int j = 0; j < list.size(); j++) {
                    list.get(j).setBigImage(list.get(j).thumbImage());
                }

                PictureUtils.openPictureBrowser(getPageContext(), i, (ArrayList<GalleryUploadImageInfo>) list);
            }

            @Override
            public void loadImage(String networkPath, ImageView imageView) {

            }

            @Override
            public void onImageDelete(int imagePosition, String networkPath) {

            }

            @Override
            public void onAddClick(int addType) {
                // Picker results do not return here; they arrive in onActivityResult, which adds
                // them to the grid.
                PictureUtils.openPicker(getPageContext(), 1, addType, true);
            }
        });
        binding.imageGallery.init(builder);
    }

    private void bindListeners() {
        binding.hintText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                albumName = binding.contentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(albumName)) {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_album_name);
                    return;
                }

                // With no local image picked, the tap ends here: no upload runs and no album is
                // submitted.
                if (binding.imageGallery.getLocalImageList().size() != 0) {
                    uploadImages();
                }
            }
        });
    }

    private void submitAlbum() {
        // The progress dialog is dismissed in the success callback whatever the response code is.
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.submit_ing, false);
        addRequestCallToMap("adduseralbum",
                UserApi.addUserAlbum(albumId == null ? "0" : albumId, albumName, new Gson().toJson(galleryList),
                        (call, response) -> {

                            ToastUtils.getInstance().dismissProgressDialog();
                            ToastUtils.getInstance().showToast(getPageContext(), response.message);
                            // Only code 100 returns RESULT_OK and closes the screen. Other codes
                            // keep the screen open with the server message shown.
                            if (100 == response.code) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        }, (call, error) -> {
                            RequestErrorHandler.handleError(getPageContext(), call);

                        }));
    }

    private void uploadImages() {
        // This dialog is dismissed on any success response, and submitAlbum then opens its own.
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.submit_ing, false);
        addRequestCallToMap("uploadfile",
                UserApi.uploadFiles("10", binding.imageGallery.getLocalImageList(), (call, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    if (100 == response.code) {
                        // Each uploaded URL fills the big, source and thumb fields, with gallery
                        // id "0". For example, two uploaded files give two entries, each holding
                        // one URL in all three fields.
                        List<UploadFileReturnInfo> uploadList = (List<UploadFileReturnInfo>) response.object;
                        if (galleryList.size() != 0) {
                            galleryList.clear();
                        }

                        for (int i = 0; i < uploadList.size(); i++) {
                            UploadFileReturnInfo singleImageInfo = uploadList.get(i);
                            CoachZiZhiGalleryInfo image = new CoachZiZhiGalleryInfo();
                            image.setGallery_id("0");
                            image.setBig_img(singleImageInfo.getImgUrl());
                            image.setSource_img(singleImageInfo.getImgUrl());
                            image.setThumb_img(singleImageInfo.getImgUrl());
                            galleryList.add(image);
                        }

                        // Runs only after galleryList is rebuilt, so the album request always
                        // carries the URLs just uploaded.
                        submitAlbum();
                    } else {
                        ToastUtils.getInstance().showToast(getPageContext(), response.message);
                    }
                }, (call, error) -> RequestErrorHandler.handleError(getPageContext(), call)));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results with request code 188 are handled. Each item uses its compressed
        // path when isCompressed is true, otherwise its original path.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<String> selectedPicList = new ArrayList<>();
            for (int i = 0; i < selectList.size(); i++) {
                selectedPicList.add(selectList.get(i).isCompressed() ? selectList.get(i).getCompressPath() : selectList.get(i).getPath());
            }

            binding.imageGallery.addImages(selectedPicList);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        albumId = getIntent().getStringExtra("albumID");
        albumName = getIntent().getStringExtra("albumName");
        binding = ScrollUploadBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        setupViews();
        bindListeners();
    }
}

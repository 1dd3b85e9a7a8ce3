/*
 * Shows and submits a coach application form with name, phone, label, introduction, subject tags,
 * two ID card photos, a photo gallery and a list of chosen stores. With coachState "0" the form
 * starts empty and only the subject list is fetched. Otherwise onPageLoad fetches the existing
 * record and fillCoachInfo fills the form, which stays read-only when the state is "1". Image
 * fields hold either a local path or an "http" URL, and submitting runs a chain of callbacks:
 * front ID card, back ID card, then gallery uploads, each skipped once uploaded, ending in
 * submitCoach. Chosen stores and picked images come back through onActivityResult.
 */
package com.zenroto.tajicommunity.activity.enter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.picture.PictureSelector;
import com.zenvirix.hhsoftsdkkit.picture.config.PictureMimeType;
import com.zenvirix.hhsoftsdkkit.picture.entity.LocalMedia;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.view.image.GalleryUploadImageInfo;
import com.zenvirix.view.image.GalleryUploadImageView;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter2.StoreListAdapter;
import com.zenroto.tajicommunity.api.CoachStoreApi;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.base.WebViewHelperActivity;
import com.zenroto.tajicommunity.binding.EditFormBinding2;
import com.zenroto.tajicommunity.model.UploadFileReturnInfo;
import com.zenroto.tajicommunity.model.coach.CoachRuZhuInfo;
import com.zenroto.tajicommunity.model.coach.CoachSubjectTypeInfo;
import com.zenroto.tajicommunity.model.coach.CoachZiZhiGalleryInfo;
import com.zenroto.tajicommunity.model.store.StoreInfo;
import com.zenroto.tajicommunity.utils.PictureUtils;

import app.util.PhoneValidator;
import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the five views wired in bindListeners, and relies on
 * BaseLoadActivity's load-state manager to switch between loading, success, no-data and failed
 * views.
 */
public class EnterCoachActivity extends BaseLoadActivity implements View.OnClickListener {
    private EditFormBinding2 binding;
    /**
     * Read from the intent in onCreate, which replaces this default. "0" starts empty, and "1"
     * locks the form and the tags. Any other value, including a missing extra (null), loads the
     * existing record like "1" but leaves the form editable.
     */
    private String coachState = "0";
    /**
     * Each ID card field is empty until a card is chosen, then holds a local file path, then the
     * "http" URL returned by an upload. The submit chain uploads only values that do not start
     * with "http".
     */
    private String frontIdCardUrl = "";
    private String backIdCardUrl = "";
    private CoachRuZhuInfo coachInfo;
    /**
     * Filled by loadSubjectTypes. Each item's clicked flag is that tag's selection, which the
     * submit validation and submitCoach both read.
     */
    private List<CoachSubjectTypeInfo> subjectTypeList;
    /**
     * Subjects already on the coach record. onPageLoad sets this before loadSubjectTypes runs, so
     * renderSubjectTags can mark them.
     */
    private List<CoachSubjectTypeInfo> selectedSubjectList;
    /**
     * Stores sent with the application. A picker result refills this list in place, because the
     * adapter was built with this same list object.
     */
    private List<StoreInfo> storeList = new ArrayList<>();
    private StoreListAdapter storeAdapter;
    /**
     * These form values are captured by the submit click after validation and read by submitCoach
     * at the end of the upload chain.
     */
    private String coachName = "";
    private String coachPhone = "";
    private String coachLabel = "";
    private String coachIntroduce = "";
    /**
     * Gallery entries to submit: first the server's entries in grid order, then one entry per
     * uploaded image. uploadGalleryImages rebuilds the uploaded part each time it succeeds.
     */
    private List<CoachZiZhiGalleryInfo> galleryInfoList = new ArrayList<>();

    /**
     * Fetches all subject types and, on code 100, stores them and draws the tags. On a request
     * failure the list becomes empty, so later loops over it find nothing.
     */
    private void loadSubjectTypes() {
        addRequestCallToMap("storeClassList", CoachStoreApi.getSubjectList((call, model) -> {
            if (model.code == 100) {
                subjectTypeList = (List<CoachSubjectTypeInfo>) model.object;
                renderSubjectTags();
            }
        }, (call, t) -> {
            subjectTypeList = new ArrayList<>();
            RequestErrorHandler.handleError(getPageContext(), call);
        }));
    }

    private void renderSubjectTags() {
        // Mark the subjects this coach already has
        if (!"0".equals(coachState)) {
            // Matching is by subject ID. Both lists are walked in full, so a duplicate ID in
            // either list just sets the same flag again.
            for (int i = 0; i < selectedSubjectList.size(); i++) {
                String subjectId = selectedSubjectList.get(i).getCoachSubjectID();
                for (int j = 0; j < subjectTypeList.size(); j++) {
                    CoachSubjectTypeInfo item = subjectTypeList.get(j);
                    if (subjectId.equals(item.getCoachSubjectID())) {
                        item.setClicked(true);
                    }
                }
            }
        }

        // One params object is shared by every tag, giving each a right and bottom margin of 11dp
        // inside the wrapping flexbox.
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(0, 0, DpUtils.dip2px(getPageContext(), 11.0F), DpUtils.dip2px(getPageContext(), 11.0F));

        for (int i = 0; i < subjectTypeList.size(); i++) {
            String subjectName = subjectTypeList.get(i).getCoachSubjectName();
            // Tags are appended, so flex item k matches subjectTypeList index k only when the
            // layout starts empty. The click handler below relies on that match.
            View tagView = LayoutInflater.from(getPageContext()).inflate(R.layout.item_tag_select_t, null);
            final TextView tagText = tagView.findViewById(R.id.name_text);
            tagText.setText(subjectName);
            tagText.setPadding(
                DpUtils.dip2px(getPageContext(), 10.0F),
                DpUtils.dip2px(getPageContext(), 6.0F),
                DpUtils.dip2px(getPageContext(), 10.0F),
                DpUtils.dip2px(getPageContext(), 6.0F)
            );
            binding.tagLayout.addView(tagView, layoutParams);

            // The initial style follows the flag: a red background with white text when selected,
            // otherwise an outlined background with default text.
            if (subjectTypeList.get(i).isClicked()) {
                tagText.setBackgroundResource(R.drawable.bg_corner_18px_red);
                tagText.setTextColor(getResources().getColor(R.color.white));
            } else {
                tagText.setBackgroundResource(R.drawable.bg_corner_5px_d7_stroke_white);
                tagText.setTextColor(getResources().getColor(R.color.text_default));
            }

            final int tagIndex = i;
            tagText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tags can't be changed when coachState is "1"
                    if ("1".equals(coachState)) {
                        return;
                    }
                    // Walks every flex item but acts only on the one at tagIndex. It sets the
                    // style for the new state, then inverts the flag. Example: an unselected tag
                    // turns red with white text and its flag becomes true.
                    int flexCount = binding.tagLayout.getFlexItemCount();
                    for (int k = 0; k < flexCount; k++) {
                        TextView flexTag = (TextView) binding.tagLayout.getFlexItemAt(k);
                        if (k == tagIndex) {
                            CoachSubjectTypeInfo info = subjectTypeList.get(tagIndex);
                            boolean isClicked = info.isClicked();
                            if (isClicked) {
                                flexTag.setBackgroundResource(R.drawable.bg_corner_5px_d7_stroke_white);
                                flexTag.setTextColor(getResources().getColor(R.color.text_default));
                            } else {
                                flexTag.setBackgroundResource(R.drawable.bg_corner_18px_red);
                                flexTag.setTextColor(getResources().getColor(R.color.white));
                            }
                            info.setClicked(!isClicked);
                        }
                    }
                }
            });
        }
    }

    /**
     * Copies coachInfo into the form, so coachInfo must already be set, as onPageLoad does. The
     * counter under the introduction shows its length, so a 40-character text gives "40/255". The
     * front card is loaded into imageSecond and the back card into imageFirst.
     */
    private void fillCoachInfo() {
        binding.nameEdit.setText(coachInfo.getCoachName());
        binding.phoneEdit.setText(coachInfo.getCoachTel());
        binding.remarkEdit.setText(coachInfo.getCoachLabel());
        binding.codeEdit.setText(coachInfo.getCoachIntroduce());
        binding.labelRemark.setText(coachInfo.getCoachIntroduce().length() + "/255");
        // Server values start with "http", so a later submit skips re-uploading these cards unless
        // the user picks new ones.
        frontIdCardUrl = coachInfo.getFrontIDCard();
        backIdCardUrl = coachInfo.getBackIDCard();
        
        ImageUtils.loadImage(getPageContext(), R.drawable.id_card_front, coachInfo.getFrontIDCard(),
            binding.imageSecond);
        ImageUtils.loadImage(getPageContext(), R.drawable.id_card_back, coachInfo.getBackIDCard(),
            binding.imageFirst);
        
        // Existing gallery images are both shown in photoUpload, with their server IDs so they are
        // not uploaded again, and copied into galleryInfoList. An edit submits them alongside new
        // uploads.
        List<GalleryUploadImageInfo> serverImages = new ArrayList<>();
        List<CoachRuZhuInfo.GalleyInfo> galleryList = coachInfo.getCoachGalleryList();
        for (int i = 0; i < galleryList.size(); i++) {
            CoachRuZhuInfo.GalleyInfo gallery = galleryList.get(i);
            GalleryUploadImageInfo image = new GalleryUploadImageInfo(gallery.getSourceImg());
            image.setGalleryId(gallery.getGalleryID());
            serverImages.add(image);
            CoachZiZhiGalleryInfo galleryInfo = new CoachZiZhiGalleryInfo();
            galleryInfo.setGallery_id(gallery.getGalleryID());
            galleryInfo.setSource_img(gallery.getSourceImg());
            galleryInfo.setBig_img(gallery.getBigImg());
            galleryInfo.setThumb_img(gallery.getThumbImg());
            galleryInfoList.add(galleryInfo);
        }
        binding.photoUpload.addImages(serverImages);
        
        // A null store list from the server becomes an empty one, so the adapter and submitCoach
        // can iterate it.
        storeList = coachInfo.getCoachStoreList();
        if (storeList == null) {
            storeList = new ArrayList<>();
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getPageContext()));
        storeAdapter = new StoreListAdapter(getPageContext(), storeList);
        binding.recyclerView.setAdapter(storeAdapter);
        
        // State "1" disables the inputs, shows labelTag and hides container and labelPhoto. Every
        // other state does the reverse.
        if ("1".equals(coachState)) {
            setFormEnabled(false);
            binding.labelTag.setVisibility(View.VISIBLE);
            binding.container.setVisibility(View.GONE);
            binding.labelPhoto.setVisibility(View.GONE);
        } else {
            setFormEnabled(true);
            binding.labelTag.setVisibility(View.GONE);
            binding.container.setVisibility(View.VISIBLE);
            binding.labelPhoto.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns the text of labelName from the last 《 through the last 》 into a red link to the
     * agreement page, then builds the photo grid. The label must contain both marks, because a
     * missing one gives -1 as a span index.
     */
    private void setupGallery() {
        String labelText = binding.labelName.getText().toString();
        SpannableString spannable = new SpannableString(labelText);
        spannable.setSpan(
            new AgreementLinkSpan(),
            labelText.lastIndexOf("《"),
            labelText.lastIndexOf("》") + 1,
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        spannable.setSpan(
            new ForegroundColorSpan(getResources().getColor(R.color.text_red)),
            labelText.lastIndexOf("《"),
            labelText.lastIndexOf("》") + 1,
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        binding.labelName.setText(spannable);
        // A highlight color of 0 keeps the tapped link from being tinted. LinkMovementMethod is
        // what lets the ClickableSpan receive taps.
        binding.labelName.setHighlightColor(0);
        binding.labelName.setMovementMethod(LinkMovementMethod.getInstance());

        GalleryUploadImageView.Builder builder = new GalleryUploadImageView.Builder(getPageContext());
        builder.setMaxCount(9);
        builder.setItemSpace(DpUtils.dip2px(getPageContext(), 20.0F));
        builder.setAddImageRes(R.drawable.bg_image_add_2);
        builder.setColumnCount(3);
        // The grid holds up to nine images in three columns with 20dp between items, across the
        // screen width less 54dp.
        builder.setTotalWidth(ScreenUtils.getScreenWidth(getPageContext()) - DpUtils.dip2px(getPageContext(), 54.0F));
        builder.setListener(new GalleryUploadImageView.OnImageActionListener() {
            @Override
            public void loadImage(String text, ImageView imageView) {}

            @Override
            public void onImageClick(int position, List<GalleryUploadImageInfo> imageList) {
                // The browser is handed the grid's own list, after each entry's big image has been
                // set to its thumbnail.
                for (int i = 0; i < imageList.size(); i++) {
                    imageList.get(i).setBigImage(imageList.get(i).thumbImage());
                }
                PictureUtils.openPictureBrowser(getPageContext(), position, (ArrayList) imageList);
            }

            @Override
            public void onImageDelete(int position, String url) {
                // Server images come first in the grid and in both lists, so one deleted there
                // leaves the submitted gallery too.
                if (position < coachInfo.getCoachGalleryList().size()) {
                    // Example: with three server images, deleting position 1 removes the second
                    // server entry from both lists, which keeps them aligned. Deleting position 4
                    // touches neither list.
                    coachInfo.getCoachGalleryList().remove(position);
                    galleryInfoList.remove(position);
                }
            }

            @Override
            public void onAddClick(int position) {
                // Adding images is ignored while the form is read-only ("1").
                if (!"1".equals(coachState)) {
                    PictureUtils.openPicker(getPageContext(), 1, position, true);
                }
            }
        });
        binding.photoUpload.init(builder);
    }

    /**
     * Routes clicks on five views to onClick and keeps the introduction counter live while the
     * user types.
     */
    private void bindListeners() {
        binding.labelCode.setOnClickListener(this);
        binding.imageSecond.setOnClickListener(this);
        binding.imageFirst.setOnClickListener(this);
        binding.labelPhoto.setOnClickListener(this);
        binding.labelPhone.setOnClickListener(this);
        binding.codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length over 255, so typing a 12th character gives
                // "12/255".
                binding.labelRemark.setText(s.length() + "/255");
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    /**
     * Toggles every input, including the card images, the grid and the tag layout. Tag clicks
     * check coachState themselves, because their handler does not read the enabled state.
     */
    private void setFormEnabled(boolean enabled) {
        binding.nameEdit.setEnabled(enabled);
        binding.phoneEdit.setEnabled(enabled);
        binding.remarkEdit.setEnabled(enabled);
        binding.labelCode.setEnabled(enabled);
        binding.codeEdit.setEnabled(enabled);
        binding.imageSecond.setEnabled(enabled);
        binding.imageFirst.setEnabled(enabled);
        binding.photoUpload.setEnabled(enabled);
        binding.tagLayout.setEnabled(enabled);
    }

    /**
     * Joins the IDs, serializes the gallery and sends the add-or-edit request. The server's
     * message is shown as a toast either way, and code 100 closes the page.
     */
    private void submitCoach() {
        StringBuilder storeIdBuilder = new StringBuilder();
        // Store IDs are joined with commas and no trailing comma, so ["3","7"] gives "3,7" and no
        // stores give an empty string.
        for (int i = 0; i < storeList.size(); i++) {
            String storeId = storeList.get(i).getStoreID();
            if (i == storeList.size() - 1) {
                storeIdBuilder.append(storeId);
            } else {
                storeIdBuilder.append(storeId);
                storeIdBuilder.append(",");
            }
        }
        
        StringBuilder subjectIdBuilder = new StringBuilder();
        // Each selected subject adds its ID and a comma, and the last character is cut off below,
        // so ["2","5"] gives "2,5," and then "2,5". This needs at least one selected tag, which
        // the submit click checks, because an empty builder would give -1 as the end index.
        for (int i = 0; i < subjectTypeList.size(); i++) {
            CoachSubjectTypeInfo info = subjectTypeList.get(i);
            String subjectId = info.getCoachSubjectID();
            if (info.isClicked()) {
                subjectIdBuilder.append(subjectId);
                subjectIdBuilder.append(",");
            }
        }
        String selectedSubjects = subjectIdBuilder.toString();
        String galleryJson;
        // An empty gallery is sent as the literal "[]".
        if (galleryInfoList.size() == 0) {
            galleryJson = "[]";
        } else {
            galleryJson = new Gson().toJson(galleryInfoList);
        }
        
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.submit_data, false);
        // The argument order is back card, front card, introduction, label, name, phone, gallery,
        // stores, subjects. The introduction comes from codeEdit and the label from remarkEdit.
        addRequestCallToMap("addoreditcoach", CoachStoreApi.addOrEditCoach(
            backIdCardUrl,
            frontIdCardUrl,
            coachIntroduce,
            coachLabel,
            coachName,
            coachPhone,
            galleryJson,
            storeIdBuilder.toString(),
            selectedSubjects.substring(0, selectedSubjects.length() - 1),
            (call, model) -> {
                ToastUtils.getInstance().dismissProgressDialog();
                ToastUtils.getInstance().showToast(getPageContext(), model.message);
                if (model.code == 100) {
                    finish();
                }
            },
            (call, t) -> RequestErrorHandler.handleError(getPageContext(), call)
        ));
    }

    /**
     * Uploads the grid's local images as type "12", rebuilds galleryInfoList from the result and
     * then submits. The chain calls it only when at least one local image exists.
     */
    private void uploadGalleryImages() {
        addRequestCallToMap("uploadfile", UserApi.uploadFiles(
            "12",
            binding.photoUpload.getLocalImageList(),
            (call, model) -> {
                ToastUtils.getInstance().dismissProgressDialog();
                if (model.code == 100) {
                    List<UploadFileReturnInfo> uploadList = (List<UploadFileReturnInfo>) model.object;
                    // For a new application ("0"), gallery entries from an earlier attempt are
                    // dropped, so a repeated submit does not send them twice. In other states,
                    // only the server entries loaded by fillCoachInfo are kept and new uploads are
                    // appended.
                    if ("0".equals(coachState) && galleryInfoList.size() != 0) {
                        galleryInfoList.clear();
                    } else if (!"0".equals(coachState)) {
                        // Example: two server images plus three entries left from a failed submit
                        // give subList(2, 5). Clearing it leaves only the two server entries.
                        galleryInfoList.subList(coachInfo.getCoachGalleryList().size(), galleryInfoList.size()).clear();
                    }
                    // Each new entry gets gallery_id "0" and uses the returned URL as its source,
                    // big and thumb image. Server entries keep their own IDs.
                    for (int i = 0; i < uploadList.size(); i++) {
                        UploadFileReturnInfo uploadInfo = uploadList.get(i);
                        CoachZiZhiGalleryInfo galleryInfo = new CoachZiZhiGalleryInfo();
                        galleryInfo.setGallery_id("0");
                        galleryInfo.setBig_img(uploadInfo.getImgUrl());
                        galleryInfo.setSource_img(uploadInfo.getImgUrl());
                        galleryInfo.setThumb_img(uploadInfo.getImgUrl());
                        galleryInfoList.add(galleryInfo);
                    }
                    submitCoach();
                }
            },
            (call, t) -> RequestErrorHandler.handleError(getPageContext(), call)
        ));
    }

    /**
     * Uploads the back card's local path as a single image of type "14" and stores the returned
     * URL, so a repeated submit skips this step. It then continues with the gallery if local
     * images remain, and otherwise submits.
     */
    private void uploadBackIdCard() {
        List<GalleryUploadImageInfo> imageList = new ArrayList<>();
        GalleryUploadImageInfo imageInfo = new GalleryUploadImageInfo();
        imageInfo.setSourceImage(backIdCardUrl);
        imageInfo.setThumbImage(backIdCardUrl);
        imageInfo.setBigImage(backIdCardUrl);
        imageList.add(imageInfo);
        
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.submit_data);
        addRequestCallToMap("uploadfile", UserApi.uploadFiles(
            "14",
            imageList,
            (call, model) -> {
                ToastUtils.getInstance().dismissProgressDialog();
                ToastUtils.getInstance().showToast(getPageContext(), model.message);
                if (model.code == 100) {
                    List<UploadFileReturnInfo> uploadList = (List<UploadFileReturnInfo>) model.object;
                    backIdCardUrl = uploadList.get(0).getImgUrl();
                    if (binding.photoUpload.getLocalImageList().size() != 0) {
                        uploadGalleryImages();
                    } else {
                        submitCoach();
                    }
                }
            },
            (call, t) -> RequestErrorHandler.handleError(getPageContext(), call)
        ));
    }

    /**
     * First link of the chain. It uploads the front card as type "13" and stores the returned URL.
     * It then goes to the back card if that is still a local path, else to the gallery or straight
     * to submitCoach. Example: a new front card, an uploaded back card and no local images give a
     * front upload followed by a submit.
     */
    private void uploadFrontIdCard() {
        List<GalleryUploadImageInfo> imageList = new ArrayList<>();
        GalleryUploadImageInfo imageInfo = new GalleryUploadImageInfo();
        imageInfo.setSourceImage(frontIdCardUrl);
        imageInfo.setThumbImage(frontIdCardUrl);
        imageInfo.setBigImage(frontIdCardUrl);
        imageList.add(imageInfo);
        
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.submit_data);
        addRequestCallToMap("uploadfile", UserApi.uploadFiles(
            "13",
            imageList,
            (call, model) -> {
                ToastUtils.getInstance().dismissProgressDialog();
                ToastUtils.getInstance().showToast(getPageContext(), model.message);
                if (model.code == 100) {
                    List<UploadFileReturnInfo> uploadList = (List<UploadFileReturnInfo>) model.object;
                    frontIdCardUrl = uploadList.get(0).getImgUrl();
                    if (!backIdCardUrl.startsWith("http")) {
                        uploadBackIdCard();
                    } else if (binding.photoUpload.getLocalImageList().size() != 0) {
                        uploadGalleryImages();
                    } else {
                        submitCoach();
                    }
                }
            },
            (call, t) -> RequestErrorHandler.handleError(getPageContext(), call)
        ));
    }

    /**
     * Fetches the existing record. Code 100 stores it, takes its subjects as the selection,
     * requests subject types and fills the form; selectedSubjectList is set first because
     * renderSubjectTags reads it. Code 101 shows the no-data state, and a request failure shows
     * the failed state.
     */
    @Override
    protected void onPageLoad() {
        addRequestCallToMap("coachdetail", CoachStoreApi.getCoachDetail(
            (call, model) -> {
                if (model.code == 100) {
                    coachInfo = (CoachRuZhuInfo) model.object;
                    selectedSubjectList = coachInfo.getCoachSubjectList();
                    loadSubjectTypes();
                    fillCoachInfo();
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                } else if (model.code == 101) {
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                }
            },
            (call, t) -> {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                RequestErrorHandler.handleError(getPageContext(), call);
            }
        ));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every handled result needs RESULT_OK. Code 103 carries chosen stores, 188 gallery
        // images, 10000 the front card and 10001 the back card.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        
        if (requestCode == 103) {
            // The list is refilled in place because the adapter holds this list object. The
            // adapter is created here when fillCoachInfo never ran, as in state "0".
            storeList.clear();
            ArrayList chosenStores = data.getParcelableArrayListExtra("storeList");
            storeList.addAll(chosenStores);
            if (storeAdapter == null) {
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(getPageContext()));
                storeAdapter = new StoreListAdapter(getPageContext(), storeList);
                binding.recyclerView.setAdapter(storeAdapter);
            } else {
                storeAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 188) {
            List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
            List<String> imagePaths = new ArrayList<>();
            for (int i = 0; i < mediaList.size(); i++) {
                // The picker's compressed path is used when it has one. The paths then pass
                // through ImageUtils.compressImages before joining the grid as local images.
                String path = mediaList.get(i).isCompressed() ? mediaList.get(i).getCompressPath() : mediaList.get(i).getPath();
                imagePaths.add(path);
            }
            binding.photoUpload.addImages(ImageUtils.compressImages(getPageContext(), imagePaths, ""));
        } else if (requestCode == 10000) {
            if (data == null) {
                return;
            }
            List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
            if (mediaList != null && mediaList.size() > 0) {
                LocalMedia media = mediaList.get(0);
                // The raw path is stored at once, so the submit checks already pass. The callback
                // replaces it with the compressed path and shows that path in imageSecond.
                frontIdCardUrl = media.getPath();
                ImageUtils.compressImage(getPageContext(), frontIdCardUrl, "", new Consumer<String>() {
                    @Override
                    public void accept(String path) {
                        frontIdCardUrl = path;
                        ImageUtils.loadImage(getPageContext(), R.drawable.id_card_front, frontIdCardUrl, binding.imageSecond);
                    }
                });
            }
        } else if (requestCode == 10001) {
            if (data == null) {
                return;
            }
            List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
            if (mediaList != null && mediaList.size() > 0) {
                LocalMedia media = mediaList.get(0);
                // Same as the front card, with the compressed result shown in imageFirst.
                backIdCardUrl = media.getPath();
                ImageUtils.compressImage(getPageContext(), backIdCardUrl, "", new Consumer<String>() {
                    @Override
                    public void accept(String path) {
                        backIdCardUrl = path;
                        ImageUtils.loadImage(getPageContext(), R.drawable.id_card_back, backIdCardUrl, binding.imageFirst);
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        // image_second opens the store chooser. image_first and label_photo open a one-image
        // picker for the front and back card. view_04b1 toggles the agreement box, and hint_text9
        // validates and submits.
        switch (v.getId()) {
            case R.id.image_second:
                Intent frontIntent = new Intent(getPageContext(), CoachEnterChooseStoreActivity.class);
                startActivityForResult(frontIntent, 103);
                break;
            case R.id.image_first:
                PictureUtils.openPictureSelector(getPageContext(), PictureMimeType.ofImage(), 1, false, 10000);
                break;
            case R.id.label_photo:
                PictureUtils.openPictureSelector(getPageContext(), PictureMimeType.ofImage(), 1, false, 10001);
                break;
            case R.id.view_04b1:
                binding.labelPhone.setSelected(!binding.labelPhone.isSelected());
                break;
            case R.id.hint_text9:
                // Checks stop at the first failure, with a toast, in this order: name, phone
                // present and valid, label, a selected tag, introduction, agreement, and both ID
                // cards. The name is not trimmed, while the label and introduction are.
                coachName = binding.nameEdit.getText().toString();
                if (TextUtils.isEmpty(coachName)) {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.input_name);
                    return;
                }
                
                coachPhone = binding.phoneEdit.getText().toString();
                if (TextUtils.isEmpty(coachPhone)) {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.input_phone);
                    return;
                }
                if (!PhoneValidator.isPhoneNumber(coachPhone)) {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.input_true_phone);
                    return;
                }
                
                coachLabel = binding.remarkEdit.getText().toString().trim();
                if (TextUtils.isEmpty(coachLabel)) {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.input_coach_introduce);
                    return;
                }
                
                boolean hasSelectedTag = false;
                for (int i = 0; i < subjectTypeList.size(); i++) {
                    if (subjectTypeList.get(i).isClicked()) {
                        hasSelectedTag = true;
                        break;
                    }
                }
                if (!hasSelectedTag) {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.choose_coach_label);
                    return;
                }
                
                coachIntroduce = binding.codeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(coachIntroduce)) {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.input_coach_intro);
                    return;
                }
                
                if (!binding.labelPhone.isSelected()) {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.input_confirm_protocol);
                    return;
                }
                
                if (TextUtils.isEmpty(frontIdCardUrl) || TextUtils.isEmpty(backIdCardUrl)) {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.choose_id_card);
                    return;
                }
                
                // Local images are uploaded first; the form is submitted at the end of the chain
                if (!frontIdCardUrl.startsWith("http")) {
                    uploadFrontIdCard();
                } else if (!backIdCardUrl.startsWith("http")) {
                    uploadBackIdCard();
                } else if (binding.photoUpload.getLocalImageList().size() != 0) {
                    uploadGalleryImages();
                } else {
                    submitCoach();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the state, inflates the form, and wires the gallery and listeners before any data
        // arrives. State "0" fetches only the subject types. Other states set the loading state
        // instead, and the record comes from onPageLoad.
        super.onCreate(savedInstanceState);
        coachState = getIntent().getStringExtra("coachState");
        getTopViewManager().titleTextView().setText(getString(R.string.coach_entry));
        binding = EditFormBinding2.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        setupGallery();
        bindListeners();
        
        if ("0".equals(coachState)) {
            loadSubjectTypes();
        } else {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        }
        // The agreement box starts unticked, so it must be toggled before the submit checks pass.
        binding.labelPhone.setSelected(false);
    }

    /**
     * Link over the agreement title. It opens the web page with the agreement title and explainId
     * "9".
     */
    private class AgreementLinkSpan extends NoUnderlineClickableSpan {
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(getPageContext(), WebViewHelperActivity.class);
            intent.putExtra("title", getPageContext().getString(R.string.service_agreement));
            intent.putExtra("explainId", "9");
            startActivity(intent);
        }
    }

    /**
     * Keeps the link color but drops the underline and any shadow, after the default ClickableSpan
     * styling has been applied.
     */
    public abstract class NoUnderlineClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
        }
    }
}

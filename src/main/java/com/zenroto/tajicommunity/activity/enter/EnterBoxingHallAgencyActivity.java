/*
 * Runs the boxing-hall entry application form. When the storeState extra is "0" it shows an empty
 * form; otherwise onPageLoad fetches the existing application, fillStoreInfo fills the views, and
 * the store class and service lists are preselected from it. Taps open pickers for region, map
 * location, logo and two image galleries, and their results return through onActivityResult into
 * shared fields and the bound views. submitForm checks the fields in a fixed order, runs whichever
 * uploads are needed (each success callback starts the next step) and ends in submitStore, which
 * sends every field plus the gallery JSON in one request. storeState "1" makes the form read-only,
 * and "2" shows extra sections and requires a logo and store images.
 */
package com.zenroto.tajicommunity.activity.enter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.amap.api.services.core.PoiItem;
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
import com.zenroto.tajicommunity.activity.center.GMapLocationActivity;
import com.zenroto.tajicommunity.activity.center.UserChooseCityActivity;
import com.zenroto.tajicommunity.adapter5.ServiceTypeAdapter;
import com.zenroto.tajicommunity.api.CoachStoreApi;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.base.HuahanApplication;
import com.zenroto.tajicommunity.base.WebViewHelperActivity;
import com.zenroto.tajicommunity.binding.PublishFormBinding;
import com.zenroto.tajicommunity.model.UploadFileReturnInfo;
import com.zenroto.tajicommunity.model.coach.CoachZiZhiGalleryInfo;
import com.zenroto.tajicommunity.model.store.StoreRuZhuInfo;
import com.zenroto.tajicommunity.model.store.StoreServiceTypeInfo;
import com.zenroto.tajicommunity.model.store.StoreTypeInfo;
import com.zenroto.tajicommunity.utils.PictureUtils;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 入住申请->拳馆
 */
public class EnterBoxingHallAgencyActivity extends BaseLoadActivity implements View.OnClickListener {

    /**
     * View binding for the form layout. It is created in onCreate before any helper runs, because
     * every method below reaches its widgets through it.
     */
    private PublishFormBinding binding;

    // 申请位置
    private String provinceId = "";
    /**
     * The three region ids start empty and are set by the region picker result (1010) or by
     * fillStoreInfo. submitForm checks them only for null, so a missing extra from the picker
     * blocks submission but an empty string does not.
     */
    private String cityId = "";
    private String districtId = "";

    // 申请状态
    private String storeState = "0";
    // 入驻类型
    private String joinType = "1";

    /**
     * Existing application returned by the detail request. It stays null when storeState is "0",
     * so fillStoreInfo, setupServiceGrid and setupClassTags read it only on the non-"0" paths.
     */
    private StoreRuZhuInfo storeInfo;
    // 机构名称
    private String storeName = "";
    // 服务类别
    private List<StoreServiceTypeInfo> serviceInfoList;
    /**
     * Adapter over serviceInfoList for imageGrid. Both hold the same item objects, so the grid
     * highlighting is updated by toggling isClicked on a list item and calling
     * notifyDataSetChanged.
     */
    private ServiceTypeAdapter serviceAdapter;
    // 门店分类
    private List<StoreTypeInfo> storeTypes;
    // 区域
    String areaName = "";
    // 详细地址
    String addressDetail = "";
    // 营业时间
    String businessTime = "";
    // 联系人
    String contacts = "";
    // 联系方式
    String telePhone = "";
    /**
     * Value of contentEdit, sent as storeAreas. Like the other package-private form fields, it is
     * refreshed from its view only inside submitForm.
     */
    String storeAreas = "";
    // 人数限制
    String containNum = "";
    // 机构简介
    private String storeDesc = "";
    // 封面图片
    private String storeLogo = "";

    /**
     * Coordinates default to the ones stored in the user session. The map pick result (1030)
     * replaces them, as strings.
     */
    private String latitude = UserSessionUtils.getLatitude(HuahanApplication.getAppContext());
    private String longitude = UserSessionUtils.getLongitude(HuahanApplication.getAppContext());

    // 当前选择图片的目标：1为资质图片，2为门店展示图片
    private String uploadTarget = "";

    /**
     * Qualification images sent as JSON. Entries loaded by fillStoreInfo keep their server gallery
     * ids; entries from uploads get gallery id "0". Deletes in the coverUpload view remove from
     * here by index.
     */
    private List<CoachZiZhiGalleryInfo> qualificationGallery = new ArrayList<CoachZiZhiGalleryInfo>();

    /**
     * Store display images for the videoUpload view. They are built the same way as
     * qualificationGallery and serialized in submitStore.
     */
    private List<CoachZiZhiGalleryInfo> bannerGallery = new ArrayList<>();

    /**
     * storeState is read before any view is built, because initGalleryViews uses it to set
     * visibility and editability. A missing extra leaves it null, which every check treats as not
     * "0". For "0" the class and service lists are requested at once. Otherwise the load view is
     * only put into LOADING, and the lists are requested from onPageLoad once storeInfo exists,
     * since preselection needs it. The agreement label is cleared last, so every visit starts
     * unagreed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        storeState = intent.getStringExtra("storeState");
        getTopViewManager().titleTextView().setText(getString(R.string.enter_boxing_hall_agency_main));
        binding = PublishFormBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        initGalleryViews();
        bindListeners();

        if (!"0".equals(storeState)) {
            // 获取数据
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        } else {
            loadStoreClassList();
            loadServiceList();
        }
        binding.labelContent.setSelected(false);
    }


    /**
     * Fetches the store class list under the key "storeClassList". Only code 100 fills storeTypes
     * and builds the tags; any other code leaves storeTypes as it was. After a failed request
     * storeTypes becomes an empty list if it was null, so submitForm's scan finds nothing selected
     * and asks the user to choose a type.
     */
    private void loadStoreClassList() {
        addRequestCallToMap("storeClassList", CoachStoreApi.getStoreClassList((call, response) -> {
            if (response.code == 100) {
                storeTypes = (List<StoreTypeInfo>) response.object;
                setupClassTags();
            }
        }, (call, error) -> {
            if (storeTypes == null) {
                storeTypes = new ArrayList<StoreTypeInfo>();
            }
            RequestErrorHandler.handleError(getPageContext(), call);
        }));
    }

    /**
     * Same pattern as loadStoreClassList, for service types under "storeServiceList". Success
     * builds the grid. A failure leaves at least an empty list, so submitForm's service check
     * reports that nothing is selected.
     */
    private void loadServiceList() {
        addRequestCallToMap("storeServiceList", CoachStoreApi.getStoreServiceList((call, response) -> {
            if (response.code == 100) {
                serviceInfoList = (List<StoreServiceTypeInfo>) response.object;
                setupServiceGrid();
            }
        }, (call, error) -> {
            if (serviceInfoList == null) {
                serviceInfoList = new ArrayList<StoreServiceTypeInfo>();
            }
            RequestErrorHandler.handleError(getPageContext(), call);
        }));
    }

    /**
     * Copies storeInfo into the views and fields; onPageLoad calls it only after storeInfo is set.
     * The join type picks one of the two radio-style labels and copies it into the joinType field;
     * any value other than "1" or "2" leaves both labels and the field unchanged. Region ids and
     * storeLogo go into fields, so an untouched form still submits them. The other values go
     * straight into the views that submitForm reads back.
     */
    private void fillStoreInfo() {
        binding.titleEdit.setText(storeInfo.getStoreName());
        String joinType = storeInfo.getJoinType();
        if ("1".equals(joinType)) {
            binding.labelRemark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.round_select, 0, 0, 0);
            binding.labelRemark.setTextColor(getResources().getColor(R.color.main_yellow));

            binding.labelTag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.round_normal, 0, 0, 0);
            binding.labelTag.setTextColor(getResources().getColor(R.color.text_gray));
            this.joinType = "1";
        } else if ("2".equals(joinType)) {
            binding.labelTag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.round_select, 0, 0, 0);
            binding.labelTag.setTextColor(getResources().getColor(R.color.main_yellow));

            binding.labelRemark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.round_normal, 0, 0, 0);
            binding.labelRemark.setTextColor(getResources().getColor(R.color.text_gray));
            this.joinType = "2";
        }
        provinceId = storeInfo.getProvinceID();
        cityId = storeInfo.getCityID();
        districtId = storeInfo.getDistrictID();
        storeLogo = storeInfo.getStoreLogo();
        binding.labelPhone.setText(storeInfo.getAddressName());
        binding.labelPrice.setText(storeInfo.getAddressDetail());
        binding.remarkEdit.setText(storeInfo.getBusinessTime());
        binding.phoneEdit.setText(storeInfo.getContacts());
        binding.addressEdit.setText(storeInfo.getTelPhone());
        binding.contentEdit.setText(storeInfo.getStoreAreas());
        binding.priceEdit.setText(storeInfo.getContainNum());
        ImageUtils.loadRoundImage(getPageContext(), R.drawable.default_img, storeInfo.getStoreLogo(), binding.closeIcon,
                new int[]{8, 8, 8, 8});

        // Each existing qualification image is added twice. One copy is a GalleryUploadImageInfo
        // shown in coverUpload; the other is a CoachZiZhiGalleryInfo with its server gallery id,
        // kept in qualificationGallery for submitStore to send.
        List<StoreRuZhuInfo.GalleryInfo> qualificationsGallery = storeInfo.getStoreQualificationsGallery();
        List<GalleryUploadImageInfo> imageList1 = new ArrayList<GalleryUploadImageInfo>();
        for (int i = 0; i < qualificationsGallery.size(); i++) {
            StoreRuZhuInfo.GalleryInfo galleryInfo = qualificationsGallery.get(i);
            GalleryUploadImageInfo galleryUploadImageInfo = new GalleryUploadImageInfo();
            galleryUploadImageInfo.setGalleryId(galleryInfo.getGalleryID());
            galleryUploadImageInfo.setSourceImage(galleryInfo.getSourceImg());
            galleryUploadImageInfo.setThumbImage(galleryInfo.getThumbImg());
            galleryUploadImageInfo.setBigImage(galleryInfo.getBigImg());
            imageList1.add(galleryUploadImageInfo);

            CoachZiZhiGalleryInfo galleryInfo1 = new CoachZiZhiGalleryInfo();
            galleryInfo1.setGallery_id(galleryInfo.getGalleryID());
            galleryInfo1.setSource_img(galleryInfo.getSourceImg());
            galleryInfo1.setBig_img(galleryInfo.getBigImg());
            galleryInfo1.setThumb_img(galleryInfo.getThumbImg());
            qualificationGallery.add(galleryInfo1);
        }
        binding.coverUpload.addImages(imageList1);

        // Store display images are mirrored the same way, into videoUpload for display and into
        // bannerGallery for submission.
        List<StoreRuZhuInfo.GalleryInfo> storeGalleryList = storeInfo.getStoreGalleryList();
        List<GalleryUploadImageInfo> imageList2 = new ArrayList<GalleryUploadImageInfo>();
        for (int i = 0; i < storeGalleryList.size(); i++) {
            StoreRuZhuInfo.GalleryInfo galleryInfo = storeGalleryList.get(i);
            GalleryUploadImageInfo galleryUploadImageInfo = new GalleryUploadImageInfo();
            galleryUploadImageInfo.setGalleryId(galleryInfo.getGalleryID());
            galleryUploadImageInfo.setSourceImage(galleryInfo.getSourceImg());
            galleryUploadImageInfo.setThumbImage(galleryInfo.getThumbImg());
            galleryUploadImageInfo.setBigImage(galleryInfo.getBigImg());
            imageList1.add(galleryUploadImageInfo);

            imageList2.add(galleryUploadImageInfo);

            CoachZiZhiGalleryInfo galleryInfo1 = new CoachZiZhiGalleryInfo();
            galleryInfo1.setGallery_id(galleryInfo.getGalleryID());
            galleryInfo1.setSource_img(galleryInfo.getSourceImg());
            galleryInfo1.setBig_img(galleryInfo.getBigImg());
            galleryInfo1.setThumb_img(galleryInfo.getThumbImg());
            bannerGallery.add(galleryInfo1);
        }
        binding.videoUpload.addImages(imageList2);


        // The counter label shows the description length out of 255; a 40-character description
        // reads "40/255". After this, the text watcher in bindListeners keeps it current.
        binding.nameEdit.setText(storeInfo.getStoreDesc());
        binding.labelType.setText(storeInfo.getStoreDesc().length() + "/255");

    }

    /*
     * 设置点击和输入监听
     */
    private void bindListeners() {
        // Taps on the join-type labels, area, address, logo icon, labelName and the agreement
        // label all go to this activity's onClick, which dispatches on the view id.
        binding.labelRemark.setOnClickListener(this);
        binding.labelTag.setOnClickListener(this);
        binding.labelPhone.setOnClickListener(this);
        binding.labelPrice.setOnClickListener(this);
        binding.closeIcon.setOnClickListener(this);
        binding.labelName.setOnClickListener(this);
        binding.labelContent.setOnClickListener(this);
        // Live character counter for the description. Each change writes the current length out of
        // 255, so typing the twelfth character shows "12/255". The watcher only displays the
        // count; it does not stop input at 255.
        binding.nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.labelType.setText(s.length() + "/255");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Builds the service type grid once the list request succeeds. For an existing application,
     * the stored serviceIDs string such as "2,5" is split on commas, and every item whose
     * ServiceID equals "2" or "5" is marked clicked. split does not trim, so an id stored as " 5"
     * would match nothing.
     */
    private void setupServiceGrid() {
        if (!"0".equals(storeState)) {
            String serviceIDs = storeInfo.getServiceIDs();

            if (serviceIDs != null && !TextUtils.isEmpty(serviceIDs)) {
                String[] split = serviceIDs.split(",");
                if (serviceInfoList == null) {
                    serviceInfoList = new ArrayList<StoreServiceTypeInfo>();
                }
                for (int i = 0; i < split.length; i++) {
                    String id = split[i];
                    for (int j = 0; j < serviceInfoList.size(); j++) {
                        StoreServiceTypeInfo typeInfo = serviceInfoList.get(j);
                        if (typeInfo.getServiceID().equals(id)) {
                            typeInfo.setClicked(true);
                        }
                    }
                }
            }
        }
        // The adapter renders the clicked flags already set. The item click handler flips
        // isClicked on the list entry and redraws; it is ignored in the read-only state "1".
        serviceAdapter = new ServiceTypeAdapter(getPageContext(), serviceInfoList);
        binding.imageGrid.setAdapter(serviceAdapter);
        binding.imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ("1".equals(storeState)) return;
                boolean clicked = serviceInfoList.get(position).isClicked();
                serviceInfoList.get(position).setClicked(!clicked);
                serviceAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Creates one tappable tag per store class in tagLayout. When editing an existing application,
     * it first marks the classes listed in storeInfo's comma-separated StoreClassIDs, matched by
     * exact string equality as in setupServiceGrid.
     */
    private void setupClassTags() {
        if (!"0".equals(storeState)) {
            String storeClassIDs = storeInfo.getStoreClassIDs();
            if (storeClassIDs != null && !TextUtils.isEmpty(storeClassIDs)) {
                String[] split = storeClassIDs.split(",");
                if (storeTypes == null) {
                    storeTypes = new ArrayList<StoreTypeInfo>();
                }
                for (int i = 0; i < split.length; i++) {
                    String id = split[i];
                    for (int j = 0; j < storeTypes.size(); j++) {
                        StoreTypeInfo typeInfo = storeTypes.get(j);
                        if (typeInfo.getStoreClassID().equals(id)) {
                            typeInfo.setClicked(true);
                        }
                    }
                }
            }
        }

        // One LayoutParams object with 11dp right and bottom margins is reused for every tag,
        // which spaces the wrapped rows.
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, DpUtils.dip2px(getPageContext(), 11), DpUtils.dip2px(getPageContext(), 11));
        for (int i = 0; i < storeTypes.size(); i++) {

            String hobbyStr = storeTypes.get(i).getClassName();
            // The tag is inflated without a parent, so the layout params passed to addView are the
            // ones applied.
            View inflate = LayoutInflater.from(getPageContext()).inflate(R.layout.item_record_hobbies, null);
            TextView textHobby = (TextView) inflate.findViewById(R.id.tv_voice);
            textHobby.setText(hobbyStr);
            textHobby.setPadding(DpUtils.dip2px(getPageContext(), 10), DpUtils.dip2px(getPageContext(), 6),
                    DpUtils.dip2px(getPageContext(), 10), DpUtils.dip2px(getPageContext(), 6));
            binding.tagLayout.addView(inflate, params);
            // Selected tags use login_button_bg with white text and the others use bar_view with
            // gray text. The click handler below switches between these same two styles.
            if (storeTypes.get(i).isClicked()) {
                textHobby.setBackgroundResource(R.drawable.login_button_bg);
                textHobby.setTextColor(getResources().getColor(R.color.white));
            } else {
                textHobby.setBackgroundResource(R.drawable.bar_view);
                textHobby.setTextColor(getResources().getColor(R.color.text_gray));
            }
            // finalI captures this tag's index for the listener. The handler assumes the flex item
            // at that index is this tag, so tagLayout must hold only these tags, in storeTypes
            // order. Its TextView cast also assumes the inflated item's root view is the tv_voice
            // TextView itself.
            int finalI = i;
            textHobby.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if ("1".equals(storeState)) return;
                    Log.i("pmk", "onClick: " + finalI);
                    Log.i("pmk===", "onClick: " + storeTypes.toString());
                    // Every flex item is visited, but only the one at finalI is restyled and
                    // toggled. This keeps the view's style and the StoreTypeInfo clicked flag in
                    // step.
                    int itemCount = binding.tagLayout.getFlexItemCount();
                    for (int i = 0; i < itemCount; i++) {
                        TextView childAt = (TextView) binding.tagLayout.getFlexItemAt(i);
                        if (i == finalI) {
                            StoreTypeInfo hobbiesInfo = storeTypes.get(finalI);
                            boolean clicked = hobbiesInfo.isClicked();
                            if (clicked) {// 已选中则取消选中
                                childAt.setBackgroundResource(R.drawable.bar_view);
                                childAt.setTextColor(getResources().getColor(R.color.text_gray));
                            } else {// 设置选中状态
                                childAt.setBackgroundResource(R.drawable.login_button_bg);
                                childAt.setTextColor(getResources().getColor(R.color.white));
                            }
                            hobbiesInfo.setClicked(!clicked);
                        }
                        Log.i("pmk===", "onClick: " + storeTypes.toString());
                    }
                }
            });
        }
    }

    /*
     * 图片选择界面控件
     */
    private void initGalleryViews() {
        // Visibility and editability depend only on storeState. "2" shows headerLayout and
        // typeLayout. "1" shows labelAddress, hides statusLayout and labelName, and disables the
        // inputs. Any other value leaves the form editable.
        if ("2".equals(storeState)) {
            // 仅状态为2时显示
            binding.headerLayout.setVisibility(View.VISIBLE);
            binding.typeLayout.setVisibility(View.VISIBLE);
        } else {
            binding.headerLayout.setVisibility(View.GONE);
            binding.typeLayout.setVisibility(View.GONE);
        }
        if ("1".equals(storeState)) {
            // 状态为1时表单只读
            binding.labelAddress.setVisibility(View.VISIBLE);
            binding.statusLayout.setVisibility(View.GONE);
            binding.labelName.setVisibility(View.GONE);
            setFormEnabled(false);
        } else {
            binding.labelAddress.setVisibility(View.GONE);
            binding.statusLayout.setVisibility(View.VISIBLE);
            binding.labelName.setVisibility(View.VISIBLE);
            setFormEnabled(true);
        }

        // Turns the part of the statement from 《 through 》 into a yellow tappable link. The +1
        // includes the closing bracket, because span ends are exclusive: with 《 at index 4 and 》
        // at 9 the span covers indices 4 to 9. The string must contain both brackets, since
        // indexOf returns -1 otherwise and setSpan rejects that range.
        String string = getString(R.string.enter_recommend_statement);
        SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(new WebViewLinkSpan(this), string.indexOf("《"), string.indexOf("》") + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getPageContext(), R.color.main_yellow));
        spannableString.setSpan(colorSpan, string.indexOf("《"), string.indexOf("》") + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.labelTitle.setText(spannableString);
        // A zero highlight colour keeps the tapped link from being painted with a selection
        // background. LinkMovementMethod is needed for the ClickableSpan to receive taps at all.
        binding.labelTitle.setHighlightColor(0);
        binding.labelTitle.setMovementMethod(LinkMovementMethod.getInstance());

        // Qualification gallery: up to 9 images in 3 columns with 14dp gaps, fitted to the screen
        // width minus 40dp. For example, 1080 px minus 120 px gives 960 px when 40dp converts to
        // 120 px.
        GalleryUploadImageView.Builder config = new GalleryUploadImageView.Builder(getPageContext());
        config.setMaxCount(9);
        config.setColumnCount(3);
        config.setItemSpace(DpUtils.dip2px(getPageContext(), 14));
        config.setAddImageRes(R.drawable.publish_pic);
        config.setTotalWidth(ScreenUtils.getScreenWidth(getPageContext()) - DpUtils.dip2px(getPageContext(), 40));
        config.setListener(new GalleryUploadImageView.OnImageActionListener() {

            // Before the browser opens, each item's thumb path is copied into its big image,
            // because locally picked items get only a thumb path in onActivityResult. This
            // overwrites bigImage on every entry passed in, loaded server images included.
            @Override
            public void onImageClick(final int position, List<GalleryUploadImageInfo> list) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setBigImage(list.get(i).thumbImage());
                }
                PictureUtils.openPictureBrowser(getPageContext(), position, (ArrayList<GalleryUploadImageInfo>) list);

            }

            // Ignored in the read-only state. Otherwise it records target "1" so the picker result
            // goes into coverUpload, and it limits the pick to the count the view reports as still
            // free.
            @Override
            public void onAddClick(int canChooseCount) {
                if ("1".equals(storeState)) return;
                uploadTarget = "1";
                PictureUtils.openPicker(getPageContext(), 1, canChooseCount, true);
            }

            // The bounds check keeps an index outside qualificationGallery from throwing; only an
            // entry that is present is removed.
            @Override
            public void onImageDelete(int index, String imageUrl) {
                if (index >= 0 && index < qualificationGallery.size()) {
                    qualificationGallery.remove(index);
                }
            }

            @Override
            public void loadImage(String imageUrl, ImageView imageView) {
            }
        });
        binding.coverUpload.init(config);

        // Store display gallery for videoUpload, with the same layout settings. Its callbacks
        // differ only in using target "2" and in removing from bannerGallery.
        GalleryUploadImageView.Builder config2 = new GalleryUploadImageView.Builder(getPageContext());
        config2.setMaxCount(9);
        config2.setColumnCount(3);
        config2.setItemSpace(DpUtils.dip2px(getPageContext(), 14));
        config2.setAddImageRes(R.drawable.publish_pic);
        config2.setTotalWidth(ScreenUtils.getScreenWidth(getPageContext()) - DpUtils.dip2px(getPageContext(), 40));
        config2.setListener(new GalleryUploadImageView.OnImageActionListener() {
            @Override
            public void onImageClick(int position, List<GalleryUploadImageInfo> list) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setBigImage(list.get(i).thumbImage());
                }
                PictureUtils.openPictureBrowser(getPageContext(), position, (ArrayList<GalleryUploadImageInfo>) list);

            }

            @Override
            public void onAddClick(int canChooseCount) {
                if ("1".equals(storeState)) return;
                uploadTarget = "2";
                PictureUtils.openPicker(getPageContext(), 1, canChooseCount, true);
            }

            @Override
            public void onImageDelete(int index, String imageUrl) {
                if (index >= 0 && index < bannerGallery.size()) {
                    bannerGallery.remove(index);
                }
            }

            @Override
            public void loadImage(String imageUrl, ImageView imageView) {
            }
        });
        binding.videoUpload.init(config2);

    }

    /**
     * Enables or disables the text inputs together with the join-type, area and address labels.
     * The class tags, the service grid and the gallery add buttons are not covered here; their own
     * handlers check for storeState "1" instead.
     */
    private void setFormEnabled(boolean flag) {
        binding.titleEdit.setEnabled(flag);
        binding.labelRemark.setEnabled(flag);
        binding.labelTag.setEnabled(flag);
        binding.labelPhone.setEnabled(flag);
        binding.labelPrice.setEnabled(flag);
        binding.remarkEdit.setEnabled(flag);
        binding.phoneEdit.setEnabled(flag);
        binding.addressEdit.setEnabled(flag);
        binding.contentEdit.setEnabled(flag);
        binding.priceEdit.setEnabled(flag);
        binding.nameEdit.setEnabled(flag);
    }

    /*
     * 处理图片、地区和位置选择的返回结果
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with non-null data is handled, so a cancelled picker changes nothing.
        // Request codes: 188 for gallery picks, 1010 for region, 1020 for logo, 1030 for map
        // location.
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (null == data) {
                return;
            }
            List<LocalMedia> outputList;
            switch (requestCode) {
                case 188:
                    // 图片选择返回
                    outputList = PictureSelector.obtainMultipleResult(data);
                    List<GalleryUploadImageInfo> imageList = new ArrayList<GalleryUploadImageInfo>();
                    // Each pick becomes a gallery item holding the compressed path when
                    // compression ran, otherwise the original path, with gallery id "0" as used
                    // for new images. uploadTarget, set by onAddClick, decides which gallery
                    // receives them; any other value drops them.
                    for (int i = 0; i < outputList.size(); i++) {
                        GalleryUploadImageInfo image = new GalleryUploadImageInfo();
                        if (outputList.get(i).isCompressed()) {
                            image.setThumbImage(outputList.get(i).getCompressPath());
                        } else {
                            image.setThumbImage(outputList.get(i).getPath());
                        }
                        image.setGalleryId("0");
                        imageList.add(image);
                    }
                    if ("1".equals(uploadTarget)) {
                        binding.coverUpload.addImages(imageList);
                    } else if ("2".equals(uploadTarget)) {
                        binding.videoUpload.addImages(imageList);
                    }
                    break;
                case 1010:
                    // 地区选择
                    provinceId = data.getStringExtra("provinceID");
                    cityId = data.getStringExtra("cityID");
                    districtId = data.getStringExtra("districtID");
                    String regionname = data.getStringExtra("provinceName") + "-" + data.getStringExtra("cityName") + "-" +
                            data.getStringExtra("districtName");
                    binding.labelPhone.setText(regionname);
                    break;
                case 1020:
                    if (null == data) {
                        return;
                    }
                    List<LocalMedia> outputList2 = PictureSelector.obtainMultipleResult(data);
                    if (outputList2 != null && outputList2.size() > 0) {
                        // Only the first picked item is used. storeLogo holds a local path until
                        // uploadLogo replaces it with the returned URL, which is why submitForm
                        // tests for an "http" prefix.
                        storeLogo = outputList2.get(0).getPath();
                        ImageUtils.loadImage(getPageContext(), R.drawable.publish_pic, storeLogo, binding.closeIcon);
                    }
                    break;
                case 1030:
                    PoiItem selectedPoi = data.getParcelableExtra("model");
                    // The coordinates are stored as strings by concatenating the doubles with "".
                    // The POI title becomes the address detail shown in labelPrice, which
                    // submitForm reads back.
                    latitude = selectedPoi.getLatLonPoint().getLatitude() + "";
                    longitude = selectedPoi.getLatLonPoint().getLongitude() + "";
                    addressDetail = selectedPoi.getTitle();
                    binding.labelPrice.setText(addressDetail);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Dispatches taps by view id. The two join-type labels act as a radio pair writing joinType
     * "1" or "2". The logo icon opens a single-image selector (1020). The address and area labels
     * start pickers whose results arrive in onActivityResult. hint_text9 starts submission.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.label_remark:
                joinType = "1";
                binding.labelRemark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.round_select, 0, 0, 0);
                binding.labelRemark.setTextColor(getResources().getColor(R.color.main_yellow));

                binding.labelTag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.round_normal, 0, 0, 0);
                binding.labelTag.setTextColor(getResources().getColor(R.color.text_gray));
                break;
            case R.id.label_tag:
                joinType = "2";
                binding.labelRemark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.round_normal, 0, 0, 0);
                binding.labelRemark.setTextColor(getResources().getColor(R.color.text_gray));

                binding.labelTag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.round_select, 0, 0, 0);
                binding.labelTag.setTextColor(getResources().getColor(R.color.main_yellow));
                break;
            // Toggles the agreement label's selected state, which is the flag submitForm checks
            // before sending.
            case R.id.view_04b1:
                TextView agreeStatement = binding.labelContent;
                agreeStatement.setSelected(!agreeStatement.isSelected());
                break;
            case R.id.close_icon:
                PictureUtils.openPictureSelector(getPageContext(), PictureMimeType.ofImage(), 1, false, 1020);
                break;

            case R.id.label_price:
                intent = new Intent(getPageContext(), GMapLocationActivity.class);
                startActivityForResult(intent, 1030);
                break;
            case R.id.label_phone:
                intent = new Intent(getPageContext(), UserChooseCityActivity.class);
                // The city chooser receives pid and layerId extras of "1" and answers with request
                // code 1010.
                intent.putExtra("pid", "1");
                intent.putExtra("layerId", "1");
                startActivityForResult(intent, 1010);
                break;
            case R.id.hint_text9:
                submitForm();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the form in a fixed order and stops at the first failure with a toast: name, join
     * type, at least one store class, area, address, business time, contact, phone, store area,
     * capacity, at least one service type, then the agreement. The description is read but
     * optional. The fields are copied from the views here, so submitStore sends exactly what
     * passed these checks.
     */
    private void submitForm() {

        storeName = binding.titleEdit.getText().toString();
        if (TextUtils.isEmpty(storeName)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.hint_boxing_hall_agency_name);
            return;
        }

        // joinType starts as "1", so this fails only if the field holds some other value.
        if (!"1".equals(joinType) && !"2".equals(joinType)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.hint_store_type_please_choose);
            return;
        }
        // storeTypes is filled by the class list request: with server data on success, or with an
        // empty list after a failure.
        boolean isClassExist = false;
        for (StoreTypeInfo typeInfo : storeTypes) {
            if (typeInfo.isClicked()) {
                isClassExist = true;
                break;
            }
        }
        if (!isClassExist) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.hint_ruzhu_choose_type);
            return;
        }
        areaName = binding.labelPhone.getText().toString().trim();
        // An area label still reading the placeholder "请选择" means no region was chosen. The id
        // checks catch a picker result that lacked an id extra.
        if ("请选择".equals(areaName) || provinceId == null || cityId == null || districtId == null) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.hint_choose_area);
            return;
        }
        addressDetail = binding.labelPrice.getText().toString().trim();
        if ("请选择".equals(addressDetail)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.hint_choose_address);
            return;
        }
        businessTime = binding.remarkEdit.getText().toString().trim();
        if (TextUtils.isEmpty(businessTime)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.hint_work_time);
            return;
        }
        contacts = binding.phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(contacts)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.hint_contact);
            return;
        }
        telePhone = binding.addressEdit.getText().toString().trim();
        if (TextUtils.isEmpty(telePhone)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.hint_phone);
            return;
        }
        storeAreas = binding.contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(storeAreas)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.hint_school_type_desc);
            return;
        }
        containNum = binding.priceEdit.getText().toString().trim();
        if (TextUtils.isEmpty(containNum)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.hint_school_mount);
            return;
        }
        storeDesc = binding.nameEdit.getText().toString().trim();
        boolean isServiceExist = false;
        for (StoreServiceTypeInfo serviceTypeInfo : serviceInfoList) {
            if (serviceTypeInfo.isClicked()) {
                isServiceExist = true;
                break;
            }
        }
        if (!isServiceExist) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.hint_ruzhu_choose_service_type);
            return;
        }

        if (!binding.labelContent.isSelected()) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.agree_statement);
            return;
        }
        // Outside state "2", only qualification images are uploaded before submitting; the logo
        // and store images are neither required nor uploaded. In state "2" a logo and at least one
        // store image are required. The chain starts at the first step that has local content: the
        // logo (a path not starting with "http"), then store images, then qualification images,
        // then submitStore. Each upload's success callback repeats the remaining checks in the
        // same order.
        if (!"2".equals(storeState)) {
            if (binding.coverUpload.getLocalImageList().size() != 0) {
                uploadQualificationImages();
            } else {
                submitStore();
            }
        } else {
            if (TextUtils.isEmpty(storeLogo)) {
                ToastUtils.getInstance().showToast(getPageContext(), R.string.select_cover);
                return;
            }
            if (binding.videoUpload.getChooseImageList().size() == 0) {
                ToastUtils.getInstance().showToast(getPageContext(), R.string.select_photo);
                return;
            }
            if (!storeLogo.startsWith("http")) {
                uploadLogo();
            } else if (binding.videoUpload.getLocalImageList().size() != 0) {
                uploadBannerImages();
            } else if (binding.coverUpload.getLocalImageList().size() != 0) {
                uploadQualificationImages();
            } else {
                submitStore();
            }
        }
    }

    /**
     * Joins the selected ids with commas. Take service ids "3", "5", "7" with only "3" and "5"
     * selected: "3," is appended, then "5," because "5" is not the last list item, giving "3,5,",
     * and the trailing comma is cut to leave "3,5". Had "7" been selected, it would be appended
     * without a comma. Store class ids are joined the same way.
     */
    private void submitStore() {
        // 拼接classid和serviceid
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < serviceInfoList.size(); i++) {
            StoreServiceTypeInfo typeInfo = serviceInfoList.get(i);
            if (typeInfo.isClicked()) {
                if (i == serviceInfoList.size() - 1)
                    stringBuilder.append(typeInfo.getServiceID());
                else {
                    stringBuilder.append(typeInfo.getServiceID());
                    stringBuilder.append(",");
                }
            }
        }
        String serviceStr = stringBuilder.toString();
        if (serviceStr.endsWith(","))
            serviceStr = serviceStr.substring(0, serviceStr.length() - 1);

        StringBuilder sbstoreTypes = new StringBuilder();
        for (int i = 0; i < storeTypes.size(); i++) {
            StoreTypeInfo typeInfo = storeTypes.get(i);
            if (typeInfo.isClicked()) {
                if (i == storeTypes.size() - 1)
                    sbstoreTypes.append(typeInfo.getStoreClassID());
                else {
                    sbstoreTypes.append(typeInfo.getStoreClassID());
                    sbstoreTypes.append(",");
                }
            }
        }
        String sbStoreTypesStr = sbstoreTypes.toString();
        if (sbStoreTypesStr.endsWith(",")) {
            sbStoreTypesStr = sbStoreTypesStr.substring(0, sbStoreTypesStr.length() - 1);
        }

        Log.i("pmk==33", "toSubmitStoreReZhu: " + sbstoreTypes);

        // Both galleries are sent as JSON arrays of CoachZiZhiGalleryInfo, or as "[]" when empty,
        // so the request always carries both parameters.
        String storeZizhiGson = "[]";
        if (qualificationGallery.size() != 0) {
            storeZizhiGson = new Gson().toJson(qualificationGallery);
        }
        String storeBannerGson = "[]";
        if (bannerGallery.size() != 0) {
            storeBannerGson = new Gson().toJson(bannerGallery);
        }
        Log.i("pmk==serviceStr", "toSubmitStoreReZhu: " + serviceStr);
        Log.i("pmk==sbStoreTypesStr", "toSubmitStoreReZhu: " + sbStoreTypesStr);
        Log.i("pmk==storeZizhiGson", "toSubmitStoreReZhu: " + storeZizhiGson);

        // The success callback dismisses the progress dialog and shows the server message; the
        // page closes only on code 100.
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.submitting, false);
        addRequestCallToMap("addoreditcoach", CoachStoreApi.addOrEditStore(addressDetail, areaName,
                businessTime, contacts, containNum, provinceId, cityId, districtId, joinType,
                serviceStr, storeAreas, sbStoreTypesStr, storeDesc, latitude, longitude, storeLogo,
                storeName, telePhone, storeBannerGson, storeZizhiGson,
                (call, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    ToastUtils.getInstance().showToast(getPageContext(), response.message);
                    if (response.code == 100) {
                        finish();
                    }
                }, (call, error) -> RequestErrorHandler.handleError(getPageContext(), call)));
    }

    /**
     * Wraps the local logo path as the only upload item, with source, thumb and big image all set
     * to it, and uploads it with type "16". On code 100, storeLogo becomes the returned URL, so a
     * repeated submit skips this step. The chain then continues with store images, qualification
     * images or submitStore, whichever has work first.
     */
    private void uploadLogo() {
        List<GalleryUploadImageInfo> updateList = new ArrayList<>();
        GalleryUploadImageInfo actionInfo = new GalleryUploadImageInfo();
        actionInfo.setSourceImage(storeLogo);
        actionInfo.setThumbImage(storeLogo);
        actionInfo.setBigImage(storeLogo);
        updateList.add(actionInfo);

        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.submitting);
        addRequestCallToMap("uploadfile", UserApi.uploadFiles("16", updateList, (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), response.message);
            if (response.code == 100) {
                List<UploadFileReturnInfo> uploadList = (List<UploadFileReturnInfo>) response.object;
                storeLogo = uploadList.get(0).getImgUrl();

                if (binding.videoUpload.getLocalImageList().size() != 0) {
                    uploadBannerImages();
                } else if (binding.coverUpload.getLocalImageList().size() != 0) {
                    uploadQualificationImages();
                } else {
                    submitStore();
                }
            }
        }, (call, error) -> RequestErrorHandler.handleError(getPageContext(), call)));

    }

    /**
     * Uploads the store gallery's local images with type "15". For each returned URL it appends an
     * entry to bannerGallery with gallery id "0" and the URL in all three image fields.
     */
    private void uploadBannerImages() {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.submitting, false);
        addRequestCallToMap("uploadfile", UserApi.uploadFiles("15", binding.videoUpload.getLocalImageList(), (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            if (response.code == 100) {
                List<UploadFileReturnInfo> uploadList = (List<UploadFileReturnInfo>) response.object;
                Log.i("tbx", "storeStatus==" + storeState);
                // Existing entries are cleared before appending only when storeState is "0". In
                // other states, the loaded entries with their server ids stay in front of the new
                // ones.
                if ("0".equals(storeState) && bannerGallery.size() != 0) {
                    bannerGallery.clear();
                }
                for (int i = 0; i < uploadList.size(); i++) {
                    UploadFileReturnInfo uploadFileReturnInfo = uploadList.get(i);
                    CoachZiZhiGalleryInfo galleryInfo = new CoachZiZhiGalleryInfo();
                    galleryInfo.setGallery_id("0");
                    galleryInfo.setBig_img(uploadFileReturnInfo.getImgUrl());
                    galleryInfo.setSource_img(uploadFileReturnInfo.getImgUrl());
                    galleryInfo.setThumb_img(uploadFileReturnInfo.getImgUrl());
                    bannerGallery.add(galleryInfo);
                }
                Log.i("tbx", "storeBannerGalleryList==" + bannerGallery.size());
                Log.i("tbx", "binding.guivPhoto.getLocalImageList().size()==" + binding.coverUpload.getLocalImageList().size());
                if (binding.coverUpload.getLocalImageList().size() != 0) {
                    uploadQualificationImages();
                } else {
                    submitStore();
                }
            }
        }, (call, error) -> RequestErrorHandler.handleError(getPageContext(), call)));
    }

    /**
     * Last upload step, with type "17". It appends to qualificationGallery in the same way as
     * uploadBannerImages and, on code 100, always calls submitStore. On any other code the dialog
     * is dismissed and the chain stops there.
     */
    private void uploadQualificationImages() {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.submitting, false);
        addRequestCallToMap("uploadfile", UserApi.uploadFiles("17", binding.coverUpload.getLocalImageList(), (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            if (response.code == 100) {
                List<UploadFileReturnInfo> uploadList = (List<UploadFileReturnInfo>) response.object;
                // In state "0", qualificationGallery can only hold entries from an earlier
                // successful upload on this page, so clearing it first keeps a second attempt from
                // sending them again.
                if ("0".equals(storeState) && qualificationGallery.size() != 0) {
                    qualificationGallery.clear();
                }
                Log.i("pmk===zizhi", "upLoadZiZhi: " + qualificationGallery.size());
                for (int i = 0; i < uploadList.size(); i++) {
                    UploadFileReturnInfo uploadFileReturnInfo = uploadList.get(i);
                    CoachZiZhiGalleryInfo galleryInfo = new CoachZiZhiGalleryInfo();
                    galleryInfo.setGallery_id("0");
                    galleryInfo.setBig_img(uploadFileReturnInfo.getImgUrl());
                    galleryInfo.setSource_img(uploadFileReturnInfo.getImgUrl());
                    galleryInfo.setThumb_img(uploadFileReturnInfo.getImgUrl());
                    qualificationGallery.add(galleryInfo);
                }
                submitStore();
            }
        }, (call, error) -> RequestErrorHandler.handleError(getPageContext(), call)));

    }

    /**
     * Base span that keeps the link colour but removes the underline and any shadow after the
     * default styling is applied; subclasses supply onClick.
     */
    public abstract class NoUnderlineClickableSpan extends ClickableSpan {

        public NoUnderlineClickableSpan() {
            super();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // 删除下划线
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
        }

    }

    /**
     * Opens WebViewHelperActivity with the statement title and explainId "9". It holds the
     * activity explicitly and uses it as the context and to call startActivity.
     */
    class WebViewLinkSpan extends NoUnderlineClickableSpan {

        final EnterBoxingHallAgencyActivity activity;

        WebViewLinkSpan(EnterBoxingHallAgencyActivity activity) {
            this.activity = activity;
        }

        /*
         * 打开协议说明页面
         */
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(activity.getPageContext(), WebViewHelperActivity.class);
            intent.putExtra("title", activity.getPageContext().getString(R.string.recommend_statement_title_text));
            intent.putExtra("explainId", "9");
            activity.startActivity(intent);
        }
    }

    /**
     * Fetches the existing application for non-"0" states. On code 100, storeInfo is assigned
     * before the two list requests are issued, because their success callbacks read it to
     * preselect classes and services. fillStoreInfo then fills the views before the page is marked
     * SUCCESS. Code 101 shows the empty state, other codes leave the load state unchanged, and a
     * failed request shows FAILED.
     */
    @Override
    protected void onPageLoad() {
        addRequestCallToMap("coachdetail", CoachStoreApi.getStoreDetail((call, response) -> {
            switch (response.code) {
                case 100:
                    storeInfo = (StoreRuZhuInfo) response.object;
                    loadStoreClassList();
                    loadServiceList();
                    fillStoreInfo();
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                    break;
                case 101:
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    break;
            }
        }, (call, error) -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            RequestErrorHandler.handleError(getPageContext(), call);
        }));
    }
}

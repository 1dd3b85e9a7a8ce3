/*
 * Shows the signed-in user's profile and lets each field be edited: avatar, nickname, art name,
 * sex, birthday, city and class, as well as copying the account id and opening a phone-change
 * screen. onPageLoad fetches the profile into userInfo, and showUserInfo copies it into the
 * binding's labels. Edits end in updateUserInfo with a type code ("1" head image, "2" nickname,
 * "3" art name, "4" sex, "5" birthday, "6" city) and a one-object JSON string; on success the
 * profile is fetched again, so the labels are refreshed from the server. Avatar editing runs
 * picking, cropping, uploading and updating in sequence through onActivityResult, with
 * cropImagePath carrying the crop target between steps.
 */
package com.zenroto.tajicommunity.activity.center;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zenroto.tajicommunity.R;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.picture.PictureSelector;
import com.zenvirix.hhsoftsdkkit.picture.config.PictureMimeType;
import com.zenvirix.hhsoftsdkkit.picture.entity.LocalMedia;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.view.image.GalleryUploadImageInfo;
import com.zenroto.tajicommunity.activity.main.coach.CoachInfoActivity;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.binding.NestedDetailBinding;
import com.zenroto.tajicommunity.config.PrefKeys;
import com.zenroto.tajicommunity.model.UploadFileReturnInfo;
import com.zenroto.tajicommunity.model.UserInfoInfo;
import com.zenroto.tajicommunity.model.center.UserCityParamsJsonInfo;
import com.zenroto.tajicommunity.utils.DateFormatUtils;
import com.zenroto.tajicommunity.utils.PictureUtils;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import app.util.AppPrefs;
import app.util.NumberUtils;
import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class UserInfoActivity extends BaseLoadActivity {

    /**
     * 裁剪图片路径
     */
    private String cropImagePath = "";

    /**
     * Filled from the city chooser result in onActivityResult and sent with the type "6" update.
     */
    private String provinceId = "";
    private String cityId = "";
    private String districtId = "";

    /**
     * Null until the first successful profile fetch; showUserInfo and the nickname and art name
     * click handlers dereference it.
     */
    private UserInfoInfo userInfo;

    /**
     * Holds the last value submitted from the edit dialog. The type "2" update callback saves it
     * as the stored nickname, so it must not change between submitting and the reply.
     */
    private String editedValue ="";

    private NestedDetailBinding binding;

    /**
     * 显示数据
     */
    private void showUserInfo(){

        // Loads the avatar URL into the image view, with ph_avatar as the placeholder resource.
        ImageUtils.loadImage(getPageContext(), R.drawable.ph_avatar, userInfo.getHeadImg(),binding.image);
        binding.label5.setText( userInfo.getNickName() );
        binding.label4.setText( userInfo.getArtName() );
        binding.label3.setText( userInfo.getUserAccountId() );
        binding.label2.setText( userInfo.getUserClassName() );
        binding.label6.setText( userInfo.getLoginName() );


        // Sex "0" shows 男, and any other value, including an empty one, shows 女. getSex must not
        // return null here.
        if( userInfo.getSex().equals("0") ){
            binding.label8.setText(  "男" );
        }else{
            binding.label8.setText(  "女"  );
        }

        String currentYear = DateFormatUtils.formatTimestamp(String.valueOf(DateUtils.getCurrentTime() ),"yyyy");
        String birthYear = DateFormatUtils.formatTimestamp( userInfo.getBirthTime(),"yyyy");
        // Age is the difference of the four-digit years only, each parsed as a float with 0 on
        // failure. A birth year 30 below the current year shows 30岁 whatever the month, and an
        // unparsable birth year counts as 0.
        int age = ( int ) (NumberUtils.parseFloat(currentYear,0.0F)- NumberUtils.parseFloat(birthYear,0.0F) );

        binding.label1.setText(  age+"岁"  );
        binding.label7.setText(  userInfo.getCityName() );


    }

    private void bindListeners(){

        // Opens a picker for one image; the result is handled in onActivityResult.
        binding.row3.setOnClickListener(v->{
            PictureUtils.openPicker(getPageContext(),PictureMimeType.ofImage(),1,false);
        });

        binding.row6.setOnClickListener(v->{

            // Edit type "1" is the nickname and "2" the art name; the dialog opens filled with the
            // current value from userInfo.
            showEditDialog( "1" , userInfo.getNickName());

        });

        binding.row5.setOnClickListener(v->{

            showEditDialog( "2" , userInfo.getArtName());

        });

        binding.row4.setOnClickListener(v->{

            // Copies the text shown in label3, which showUserInfo fills with the account id, then
            // confirms with a toast.
            ClipboardManager clipboardManager = ( ClipboardManager) getPageContext().getSystemService(Context.CLIPBOARD_SERVICE);
            //创建ClipData
            ClipData clipData = ClipData.newPlainText("Label", binding.label3.getText().toString());
            clipboardManager.setPrimaryClip(clipData);

            ToastUtils.getInstance().showToast(getPageContext(),getPageContext().getString( R.string.please_try_again_10));

        });

        binding.row7.setOnClickListener( v->{
            // Request code 2: an OK result reloads the profile.
            startActivityForResult(new Intent(getPageContext(), UserUpdatePhoneActivity.class), 2);
        } );


        binding.row9.setOnClickListener(v->{

            showSexPicker();

        });

        binding.row1.setOnClickListener(v->{

            showBirthPicker();

        });

        binding.row8.setOnClickListener( v->{
            // Request code 3 opens the chooser with pid "1" and layerId "1"; an OK result carries
            // province, city and district ids and names.
            startActivityForResult(new Intent(getPageContext(), UserChooseCityActivity.class).putExtra("pid", "1").putExtra("layerId", "1"), 3);
        } );


        binding.row10.setOnClickListener(v->{

            String userToken = UserSessionUtils.getUserToken(getPageContext());
            // Opens the coach page for the current user's own token.
            startActivity(new Intent(getPageContext(),CoachInfoActivity.class).putExtra("viewedUserToken",userToken));

        });


        binding.label2.setOnClickListener( v->{

            // Request code 4: an OK result only updates the label from the returned class name,
            // and no update request is sent.
            startActivityForResult(new Intent(getPageContext(),UserClassListActivity.class),4);

        } );



    }





    /**
     *
     * 编辑弹框
     *
     * @param type  1：昵称，其他：艺名
     * @param value 当前值
     */
    private void showEditDialog(String type ,String value){


        Dialog dialog = new Dialog(getPageContext(), R.style.CommonDialog);

        // The dialog layout is inflated from R.layout.activity_user_info, and its title, input and
        // two buttons are looked up by id.
        View firstView = View.inflate(getPageContext(), R.layout.activity_user_info, null);

        TextView tvDialogTitle = (TextView) getViewByID( firstView, R.id.tv_dialog_title );
        EditText inputEdit = (EditText) getViewByID( firstView, R.id.view_0122 );

        TextView tvReturn = (TextView) getViewByID( firstView, R.id.view_0519 );
        TextView tvSubmit = (TextView) getViewByID( firstView, R.id.view_0520 );

        if(type.equals("1")){
            tvDialogTitle.setText( R.string.dialog_title);
            inputEdit.setHint( R.string.please_enter_edited_value);
        }else{
            tvDialogTitle.setText( R.string.dialog_title_2);
            inputEdit.setHint( R.string.please_enter_edited_value_2);
        }

        //自动获取焦点弹出输入法
        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);
        inputEdit.requestFocus();

        inputEdit.setText( value );
        // Puts the cursor after the filled-in text.
        inputEdit.setSelection( inputEdit.getText().toString().length() );


        //放入对话框容器
        dialog.setContentView( firstView );

        // The width is the full screen width, since 0dp is subtracted.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth(getPageContext())
                - DpUtils.dip2px(getPageContext(), 0.0F);
        dialog.getWindow().setAttributes(params);

        tvReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvSubmit.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                editedValue = inputEdit.getText().toString().trim();
                // Empty input after trimming keeps the dialog open with a toast. The nickname is
                // sent as type "2" under nick_name and the art name as type "3" under art_name;
                // Gson escapes the value, so quotes inside it stay valid JSON.
                if(type.equals("1")){
                    if(TextUtils.isEmpty(editedValue)){
                        ToastUtils.getInstance().showToast(getPageContext(),R.string.please_enter_edited_value);
                        return;
                    }
                    String json = new Gson().toJson(Collections.singletonMap("nick_name", editedValue));
                    Log.i("yyp","json==="+json);
                    updateUserInfo("2",json);
                }else{
                    if(TextUtils.isEmpty(editedValue)){
                        ToastUtils.getInstance().showToast(getPageContext(),R.string.please_enter_edited_value_2);
                        return;
                    }
                    String json = new Gson().toJson(Collections.singletonMap("art_name", editedValue));
                    updateUserInfo("3",json);
                }
                // The dialog closes right after the request is sent, before the reply arrives.
                dialog.dismiss();

            }
        } );

        // The keyboard is toggled 100 ms after show, once the dialog window is up.
        dialog.show();

        //弹出输入法
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard();
            }
        }, 100);

    }

    /**
     * 弹出软键盘
     */
    private void showKeyboard() {
        InputMethodManager inputMethodManager=(InputMethodManager)getPageContext(). getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so it shows the keyboard only if it is hidden
        // at that moment.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     *
     * 选择性别
     *
     */

    private void showSexPicker(){

        List<String> sexList = new ArrayList<>();
        sexList.add("男");
        sexList.add("女");


        OptionsPickerView<String> optionsPvView = new OptionsPickerBuilder(getPageContext(), (options1, option2, options3, v) -> {


            // The picked index becomes the sex value: index 0 (男) sends "0" and index 1 (女) sends
            // "1", which matches how showUserInfo reads it. The label changes at once, before the
            // type "4" reply.
            String sexlStr = options1+"";

            if(sexlStr.equals("0")){
                binding.label8.setText(  "男" );
            }else{
                binding.label8.setText(  "女"  );
            }
            String json = "{\"sex\":\"" +sexlStr +"\"}";
            updateUserInfo("4",json);


        }).setLineSpacingMultiplier(2.5F).build();
        optionsPvView.setPicker(sexList);

        optionsPvView.show();

    }

    /**
     *
     * 选择生日
     *
     */
    private void showBirthPicker(){


        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        //可选范围从100年前的1月1日开始
        startDate.set(selectedDate.get(Calendar.YEAR) - 100, 0, 1, 0, 0);
        //时间选择器
        TimePickerBuilder pvTime = new TimePickerBuilder( getPageContext(), (date, v) -> {

            // The chosen day is formatted and parsed back to milliseconds, which drops the time of
            // day, and is sent unquoted as a number under birth_day with type "5".
            String dateSrt = DateUtils.format(date,"yyyy-MM-dd");

            String timeMillis = DateFormatUtils. parseDateToMillis(dateSrt,"yyyy-MM-dd");

            updateUserInfo( "5", "{\"birth_day\":"+timeMillis+"}" );


        });
        // The initial selection and the upper bound are both the current moment, so a birthday in
        // the future cannot be picked.
        pvTime.setDate(selectedDate);
        pvTime.setRangDate(startDate, endDate);
        pvTime.build().show();

    }


    /**
     *
     * 更新信息
     *
     * @param type 更新类型
     * @param json 更新内容
     */
    private void updateUserInfo(String type,String json ){

        // The progress dialog cannot be cancelled by the user. It closes when the request
        // returns or fails.
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
        // On code 100, type "1" stores the head_img value parsed back from the same JSON, type "2"
        // stores editedValue as the nickname, and every type then reloads the profile through
        // onPageLoad. On other codes, the message is shown and the labels are redrawn from the
        // last loaded userInfo, which drops label changes made locally (such as sex or city); if
        // userInfo is null, nothing is shown.
        addRequestCallToMap("updateuserinfo", UserApi.updateUserInfo(type,json, (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            if (response.code == 100) {

                if(type.equals("1")){

                    AppPrefs.putString(getPageContext(), PrefKeys.headImgKey, new Gson().fromJson(json, JsonObject.class).get("head_img").getAsString());

                }else if(type.equals("2")){

                    AppPrefs.putString(getPageContext(), PrefKeys.nickNameKey, editedValue);

                }

                onPageLoad();

            } else if (userInfo != null) {
                ToastUtils.getInstance().showToast(getPageContext(), response.message);
                showUserInfo();
            }
        }, (call, t) -> RequestErrorHandler.handleError(getPageContext(), call)
        ));

    }

    @Override
    protected void onPageLoad() {
        // Code 100 stores and shows the profile and switches to the success state, 101 switches to
        // the no-data state, and any other code or a failed call switches to the failed state.
        addRequestCallToMap("userinfo", UserApi.getUserInfo( (call, response) -> {
                    int code = response.code;
                    if (code == 100) {
                        userInfo = (UserInfoInfo) response.object;
                        showUserInfo();
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                    } else if (code == 101) {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    } else {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    }
        }, (call, t) ->
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 188: the first picked image is cropped into a fresh path, and
                // cropImagePath is kept so the request code 1 branch can upload the file written
                // there.
                case 188:
                    if (data == null) {
                        return;
                    }
                    List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                    if (mediaList != null && mediaList.size() > 0) {
                        cropImagePath = PictureUtils.createCropImagePath();
                        PictureUtils.startCrop(this, mediaList.get(0).getPath(), cropImagePath, 1, 1, 300, 1);
                    }

                    break;
                case 1:
                    // Uploads the cropped file with type argument "1". On code 100, the first
                    // returned URL is put into a head_img JSON string and sent as update type "1".
                    final List<GalleryUploadImageInfo> uploadImageInfoList = new ArrayList<>();
                    uploadImageInfoList.add(new GalleryUploadImageInfo(cropImagePath));
                    addRequestCallToMap("uploadfile", UserApi.uploadFiles("1", uploadImageInfoList, (call, response) -> {
                                if (response.code == 100) {
                                    List<UploadFileReturnInfo> uploadedFiles = (List<UploadFileReturnInfo>) response.object;
                                    updateUserInfo( "1", "{\"head_img\":\"" +uploadedFiles.get(0).getImgUrl()+"\"}" );
                                }
                            }, (call, t) -> RequestErrorHandler.handleError(getPageContext(), call)
                    ));
                    break;
                case 2:
                        // Returning from the phone-change screen reloads the profile.
                        onPageLoad();
                    break;
                case 3:
                    provinceId = data.getStringExtra("provinceID");
                    cityId = data.getStringExtra("cityID");
                    districtId = data.getStringExtra("districtID");


                    // The city name joins the province, city and district names with "-", giving
                    // the form A-B-C. The label shows it before the type "6" update is sent with
                    // the three ids.
                    String cityName = data.getStringExtra("provinceName")+"-"+data.getStringExtra("cityName")+"-"+data.getStringExtra("districtName");
                    binding.label7.setText( cityName  );

                    UserCityParamsJsonInfo paramsInfo = new UserCityParamsJsonInfo();
                    paramsInfo.setProvince_id(provinceId);
                    paramsInfo.setCity_id(cityId);
                    paramsInfo.setDistrict_id(districtId);
                    paramsInfo.setCity_name(cityName);

                    String json = new Gson().toJson(paramsInfo);
                    updateUserInfo("6",json);


                    break;
                case 4:
                    binding.label2.setText( data.getStringExtra("userClassName") );
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getTopViewManager().titleTextView().setText(R.string.user_info);

        // The view binding is inflated and added to the container before bindListeners, which sets
        // listeners on its rows.
        binding = NestedDetailBinding.inflate(this.getLayoutInflater());
        getContainerView().addView( binding.getRoot());
        bindListeners();

        // On the no-data screen, a tap switches the state back to loading; the screen also starts
        // in the loading state.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v-> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);

    }
}

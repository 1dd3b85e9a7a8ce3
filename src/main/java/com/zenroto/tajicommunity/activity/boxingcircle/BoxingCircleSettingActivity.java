/*
 * Loads one circle's details by the "boxingCircleID" intent extra, shows them on the settings
 * screen, and lets the user change one field at a time. Text fields are edited through
 * showEditDialog. Images go through the picture selector, a crop step for the logo, and an upload.
 * Every path ends in saveField, which sends one type code and value to editBoxingCircle. On
 * success saveField updates boxingCircleInfo and the matching view in place instead of reloading,
 * and sets RESULT_OK for the caller. Most click handlers read boxingCircleInfo, so they depend on
 * the detail load having succeeded first.
 */
package com.zenroto.tajicommunity.activity.boxingcircle;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.picture.PictureSelector;
import com.zenvirix.hhsoftsdkkit.picture.config.PictureMimeType;
import com.zenvirix.hhsoftsdkkit.picture.entity.LocalMedia;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.view.image.GalleryUploadImageInfo;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.api.BoxingCircleApi;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.binding.BoxingCircleSettingBinding;
import com.zenroto.tajicommunity.model.UploadFileReturnInfo;
import com.zenroto.tajicommunity.model.boxingcircle.BoxingCircleInfo;
import com.zenroto.tajicommunity.utils.PictureUtils;

import app.util.DecimalInputFilter;
import app.util.DialogHelper;
import app.util.NumberUtils;
import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 拳圈设置
 * <p>
 *
 */
public class BoxingCircleSettingActivity extends BaseLoadActivity implements View.OnClickListener {

    /**
     * View binding inflated in onCreate; all later view access goes through it, so it must exist
     * before bindClickListeners runs.
     */
    private BoxingCircleSettingBinding binding;

    /**
     * Detail returned by onPageLoad and updated by saveField after each successful edit; it stays
     * null until the first code-100 response.
     */
    private BoxingCircleInfo boxingCircleInfo;
    /**
     * Destination file of the logo crop. It is set when a logo is picked and read again when the
     * crop result arrives, so it spans two onActivityResult calls and is kept in the saved
     * instance state.
     */
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the crop path if the activity was recreated while the crop screen was open, so
        // the request-code 2 result can still find the cropped file.
        imagePath = savedInstanceState == null ? null : savedInstanceState.getString("imagePath");
        getTopViewManager().titleTextView().setText(R.string.home_edit_free_boxing);
        binding = BoxingCircleSettingBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());

        // Listeners are attached before any data arrives, so handlers that read boxingCircleInfo
        // need the load to have finished.
        bindClickListeners();

        // Starts in the loading state; onPageLoad later moves it to SUCCESS, NODATA or FAILED.
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imagePath", imagePath);
    }

    @Override
    protected void onPageLoad() {
        addRequestCallToMap("boxingCircleDetail", BoxingCircleApi.getBoxingCircleDetail(getIntent().getStringExtra("boxingCircleID"), (call, response) -> {
            // Code 100 carries a BoxingCircleInfo and shows the page, code 101 shows the empty
            // state, and any other code or a transport failure shows the failed state.
            switch (response.code) {
                case 100:
                    boxingCircleInfo = (BoxingCircleInfo) response.object;
                    bindData();
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                    break;
                case 101:
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    break;
                default:
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    break;
            }
        }, (call, t) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    /**
     * Copies every displayed field from boxingCircleInfo into the views and sets the charge switch
     * and amount row from the stored amount.
     */
    private void bindData() {
        binding.tvName.setText(boxingCircleInfo.getBoxingCircleName());
        ImageUtils.loadImage(getPageContext(), R.drawable.default_square, boxingCircleInfo.getBoxingCircleLogo(), binding.ivLogo);
        ImageUtils.loadImage(getPageContext(), R.drawable.default_rectangle, boxingCircleInfo.getBackImg(), binding.ivBackground);

        binding.tvMemberNum.setText(String.format(getString(R.string.boxing_circle_member_count), boxingCircleInfo.getMemberNum()));

        binding.tvNotice.setText(boxingCircleInfo.getBoxingCircleNotice());
        binding.tvIntroduce.setText(boxingCircleInfo.getBoxingCircleIntroduce());
        binding.tvChargeAmount.setText(boxingCircleInfo.getChargeAmount());
        // The amount is parsed with a 0.0 fallback, so empty or unparsable text counts as free.
        // For example, "12.50" gives 12.5, which turns the switch on and shows the amount and its
        // label, while "" or "0.00" gives 0 and hides both.
        if (NumberUtils.parseDouble(boxingCircleInfo.getChargeAmount(), 0.0) > 0) {
            binding.tvChargeSwitch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.swatch_pressed, 0, 0, 0);
            binding.tvChargeAmount.setVisibility(View.VISIBLE);
            binding.tvChargeLabel.setVisibility(View.VISIBLE);
        } else {
            binding.tvChargeSwitch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.swatch_normal, 0, 0, 0);
            binding.tvChargeAmount.setVisibility(View.GONE);
            binding.tvChargeLabel.setVisibility(View.GONE);
        }
    }

    private void bindClickListeners() {
        binding.llName.setOnClickListener(this);
        binding.llLogo.setOnClickListener(this);
        binding.tvMemberNum.setOnClickListener(this);
        binding.tvDismiss.setOnClickListener(this);
        binding.llBackground.setOnClickListener(this);
        binding.llNotice.setOnClickListener(this);
        binding.llIntroduce.setOnClickListener(this);
        binding.tvChargeSwitch.setOnClickListener(this);
        binding.tvChargeAmount.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped before the request code is checked.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request code 0 is a logo pick and 1 is a background pick, matching the last argument
        // given to openPictureSelector in onClick. Code 2 is the crop result started from case 0.
        switch (requestCode) {
            case 0:
                if (data == null) {
                    return;
                }
                List<LocalMedia> imagePathList = PictureSelector.obtainMultipleResult(data);
                if (imagePathList != null && imagePathList.size() > 0) {
                    // Creates a new crop target; the path must be held in the field because case 2
                    // reads it from there, not from the result intent.
                    imagePath = PictureUtils.createCropImagePath();
                    // Only the first picked image is cropped, even if several come back; the last
                    // argument 2 matches the case below that uploads imagePath.
                    PictureUtils.startCrop(this, imagePathList.get(0).getPath(), imagePath, 1, 1, 300, 2);
                }
                break;
            case 1:
                if (data == null) {
                    return;
                }
                imagePathList = PictureSelector.obtainMultipleResult(data);
                if (imagePathList != null && imagePathList.size() > 0) {
                    List<GalleryUploadImageInfo> imageList = new ArrayList<>();
                    imageList.add(new GalleryUploadImageInfo(imagePathList.get(0).getPath()));
                    // Background images skip cropping and are uploaded straight from the picked
                    // path.
                    addRequestCallToMap("uploadfile2", UserApi.uploadFiles("5", imageList,
                            (call, response) -> {
                                if (response.code == 100) {
                                    // The response object is a list of upload results; only the
                                    // first entry's URL is saved, as type "3".
                                    saveField("3", ((UploadFileReturnInfo) ((List) response.object).get(0)).getImgUrl());
                                } else {
                                    ToastUtils.getInstance().showToast(getPageContext(), response.message);
                                }
                            }, (call, t) -> RequestErrorHandler.handleError(getPageContext(), call)));
                }
                break;
            // The intent is not checked here because the cropped file is found through imagePath.
            case 2:
                List<GalleryUploadImageInfo> imageList = new ArrayList<>();
                imageList.add(new GalleryUploadImageInfo(imagePath));
                addRequestCallToMap("uploadfile", UserApi.uploadFiles("4", imageList, (call, response) -> {
                    if (response.code == 100) {
                        // Saves the uploaded logo URL as type "2"; saveField then displays the
                        // local cropped file rather than this URL.
                        saveField("2", ((UploadFileReturnInfo) ((List) response.object).get(0)).getImgUrl());
                    } else {
                        ToastUtils.getInstance().showToast(getPageContext(), response.message);
                    }
                }, (call, t) -> RequestErrorHandler.handleError(getPageContext(), call)));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; each branch opens an editor, a picker or another screen, or calls
        // saveField directly.
        switch (v.getId()) {
            case R.id.btn_boxing_circle_setting:
                // Dismissal asks for confirmation first; only the positive action sends type "7",
                // and its success closes the screen.
                DialogHelper.showConfirmDialog(getPageContext(), getString(R.string.boxing_circle_setting_dismiss),
                        (dialog, action) -> {
                            dialog.dismiss();
                            if (action == HHSoftDialogActionEnum.POSITIVE) {
                                saveField("7", "");
                            }
                        });
                break;
            case R.id.tv_boxing_circle_setting_title:
                showEditDialog("1", boxingCircleInfo.getBoxingCircleName());
                break;
            case R.id.ll_boxing_circle_setting_logo:
                // Request code 0 sends the result through the crop step in onActivityResult.
                PictureUtils.openPictureSelector(getPageContext(), PictureMimeType.ofImage(), 1, false, 0);
                break;
            case R.id.ll_boxing_circle_setting_charge:
                // Acts as a toggle. While a charge is set, switching it off saves "0.00" at once.
                // While the circle is free, it only reveals the amount row locally, and nothing is
                // sent until an amount is entered.
                if (NumberUtils.parseDouble(boxingCircleInfo.getChargeAmount(), 0.0) > 0) {
                    saveField("6", "0.00");
                } else {
                    binding.tvChargeSwitch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.swatch_pressed, 0, 0, 0);
                    binding.tvChargeAmount.setVisibility(View.VISIBLE);
                    binding.tvChargeLabel.setVisibility(View.VISIBLE);
                    binding.tvChargeLabel.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_boxing_circle_setting_charge:
                // Amount edits use the numeric variant of the edit dialog.
                showEditDialog("6", boxingCircleInfo.getChargeAmount());
                break;
            case R.id.ll_boxing_circle_setting_member:
                // Opens the member list for the same circle ID.
                Intent intent = new Intent(getPageContext(), BoxingCircleMemberListActivity.class);
                intent.putExtra("boxingCircleID", boxingCircleInfo.getBoxingCircleID());
                startActivity(intent);
                break;
            case R.id.tv_boxing_circle_setting_notice:
                showEditDialog("4", boxingCircleInfo.getBoxingCircleNotice());
                break;
            case R.id.tv_boxing_circle_setting_introductiom:
                showEditDialog("5", boxingCircleInfo.getBoxingCircleIntroduce());
                break;
            case R.id.ll_boxing_circle_setting_background:
                // Request code 1 uploads the picked image without cropping.
                PictureUtils.openPictureSelector(getPageContext(), PictureMimeType.ofImage(), 1, false, 1);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a one-field edit dialog whose title, hint and input rules depend on the type code.
     * Confirming passes the trimmed text and the same type to saveField, so these codes must match
     * the cases there. Any code other than 1, 4, 5 or 6 gets an empty title and hint.
     */
    private void showEditDialog(String type, String content) {
        Dialog dialog = new Dialog(getPageContext(), R.style.zenvirix_DialogStyle);
        View dialogView = View.inflate(getPageContext(), R.layout.dialog_boxing_circle_setting, null);
        TextView dialogTitle = (TextView) getViewByID(dialogView, R.id.tv_dialog_title);
        EditText contentEdit = (EditText) getViewByID(dialogView, R.id.et_dialog_content);
        TextView cancelText = (TextView) getViewByID(dialogView, R.id.tv_dialog_cancel);
        TextView sureText = (TextView) getViewByID(dialogView, R.id.tv_dialog_sure);
        String title = "";
        String hint = "";
        switch (type) {
            case "1":
                title = getString(R.string.boxing_circle_setting_edit_dialog_name_title);
                hint = getString(R.string.boxing_circle_setting_edit_dialog_name_hint);
                break;
            case "4":
                title = getString(R.string.boxing_circle_setting_edit_dialog_notice_title);
                hint = getString(R.string.boxing_circle_setting_edit_dialog_notice_hint);
                break;
            case "5":
                title = getString(R.string.boxing_circle_setting_edit_dialog_introduction_title);
                hint = getString(R.string.boxing_circle_setting_edit_dialog_introduction_hint);
                break;
            case "6":
                title = getString(R.string.boxing_circle_setting_edit_dialog_charge_title);
                hint = getString(R.string.boxing_circle_setting_edit_dialog_charge_hint);
                // Charge entry is limited by DecimalInputFilter and uses a decimal number
                // keyboard.
                contentEdit.setFilters(new android.text.InputFilter[]{new DecimalInputFilter()});
                contentEdit.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                break;
            default:
                break;
        }
        dialogTitle.setText(title);
        contentEdit.setHint(hint);
        contentEdit.setFocusable(true);
        contentEdit.setFocusableInTouchMode(true);
        contentEdit.requestFocus();
        contentEdit.setText(content);
        // Puts the cursor after the prefilled text so typing continues from the end.
        contentEdit.setSelection(contentEdit.getText().toString().length());

        dialog.setContentView(dialogView);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth(getPageContext()) - DpUtils.dip2px(getPageContext(), 0.0F);
        dialog.getWindow().setAttributes(params);
        cancelText.setOnClickListener(v -> dialog.dismiss());
        // Dismisses the dialog before saving. The text is trimmed, so input of only spaces is sent
        // as an empty string.
        sureText.setOnClickListener(v -> {
            dialog.dismiss();
            String contentStr = contentEdit.getText().toString().trim();
            saveField(type, contentStr);
        });
        dialog.show();
        // The keyboard request is delayed 100 ms after show() so the dialog window has appeared
        // and the field holds focus.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInput();
            }
        }, 100);

    }

    /**
     * Sends one field change. On code 100 it mirrors the change into boxingCircleInfo and the
     * views and sets RESULT_OK; any other code only shows the server message. The type selects the
     * field: 1 name, 2 logo, 3 background, 4 notice, 5 introduction, 6 charge amount and 7
     * dismissal.
     */
    private void saveField(String type, String content) {
        // The ID comes from the intent rather than boxingCircleInfo, so the request itself does
        // not depend on the detail having loaded.
        String boxingCircleID = getIntent().getStringExtra("boxingCircleID");
        // Shows a progress dialog while the edit is in flight; the success callback dismisses it
        // before showing the response message.
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.request_submitting, false);
        addRequestCallToMap("editBoxingCircle", BoxingCircleApi.editBoxingCircle(boxingCircleID, content, type,
                (call, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    ToastUtils.getInstance().showToast(getPageContext(), response.message);
                    if (response.code == 100) {
                        switch (type) {
                            case "1":
                                boxingCircleInfo.setBoxingCircleName(content);
                                binding.tvName.setText(boxingCircleInfo.getBoxingCircleName());
                                setResult(RESULT_OK);
                                break;
                            case "2":
                                // The logo view shows the local cropped file at imagePath, not the
                                // uploaded URL passed in content.
                                ImageUtils.loadImage(getPageContext(), R.drawable.default_square, imagePath, binding.ivLogo);
                                setResult(RESULT_OK);
                                break;
                            case "3":
                                // The background view shows the uploaded URL itself.
                                ImageUtils.loadImage(getPageContext(), R.drawable.default_rectangle, content, binding.ivBackground);
                                setResult(RESULT_OK);
                                break;
                            case "4":
                                boxingCircleInfo.setBoxingCircleNotice(content);
                                binding.tvNotice.setText(boxingCircleInfo.getBoxingCircleNotice());
                                setResult(RESULT_OK);
                                break;
                            case "5":
                                boxingCircleInfo.setBoxingCircleIntroduce(content);
                                binding.tvIntroduce.setText(boxingCircleInfo.getBoxingCircleIntroduce());
                                setResult(RESULT_OK);
                                break;
                            case "6":
                                boxingCircleInfo.setChargeAmount(content);
                                binding.tvChargeAmount.setText(boxingCircleInfo.getChargeAmount());
                                // Uses the same parse rule as bindData, so saving "0.00" or an
                                // empty amount turns the switch off and hides the amount row.
                                if (NumberUtils.parseDouble(boxingCircleInfo.getChargeAmount(), 0.0) > 0) {
                                    binding.tvChargeSwitch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.swatch_pressed, 0, 0, 0);
                                    binding.tvChargeAmount.setVisibility(View.VISIBLE);
                                    binding.tvChargeLabel.setVisibility(View.VISIBLE);
                                } else {
                                    binding.tvChargeSwitch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.swatch_normal, 0, 0, 0);
                                    binding.tvChargeAmount.setVisibility(View.GONE);
                                    binding.tvChargeLabel.setVisibility(View.GONE);
                                }
                                setResult(RESULT_OK);
                                break;
                            // A successful dismissal ends the screen with RESULT_OK.
                            case "7":
                                setResult(RESULT_OK);
                                finish();
                                break;
                            default:
                                break;
                        }
                    }
                }, (call, t) -> RequestErrorHandler.handleError(getPageContext(), call)));
    }

    /**
     * <p>显示输入法</p>
     * <p>只适用于弹框输入法显示</p>
     */
    private void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getPageContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the keyboard rather than forcing it open, so it only shows the keyboard when it
        // is hidden, as it is right after the edit dialog opens.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}

/*
 * Screen for adding an account from a name, an account string, an optional uploaded QR picture and
 * an SMS code. Picking an image starts an upload, and the first returned URL is kept in imageUrl
 * for the later submit. The get-code button sends a code to the login phone stored in preferences.
 * Submit checks the three text fields, then sends them with imageUrl and the default-checkbox
 * flag, and on success returns RESULT_OK to the host activity and finishes it. Each request is
 * registered with addRequestCallToMap under its own key and shows a progress dialog that the
 * success callback dismisses.
 */
package com.zenroto.tajicommunity.userwallet;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zenvirix.hhsoftsdkkit.picture.PictureSelector;
import com.zenvirix.hhsoftsdkkit.picture.config.PictureMimeType;
import com.zenvirix.hhsoftsdkkit.picture.entity.LocalMedia;
import com.zenvirix.hhsoftsdkkit.ui.BaseFragment;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.view.image.GalleryUploadImageInfo;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.config.PrefKeys;
import com.zenroto.tajicommunity.binding.FragmentAccountAddBinding;
import com.zenroto.tajicommunity.api.AccountApi;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.UploadFileReturnInfo;
import com.zenroto.tajicommunity.utils.PictureUtils;
import com.zenroto.tajicommunity.utils.CountdownHelper;

import app.util.RequestErrorHandler;
import app.util.AppPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 添加账号
 */
public class AccountAddFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in initView and nulled in onDestroyView, so it is only usable between those two calls.
     */
    private FragmentAccountAddBinding binding;

    // 图片路径
    private String imageUrl = "";

    public static AccountAddFragment newInstance() {
        return new AccountAddFragment();
    }

    /**
     * The top bar is emptied, the layout is inflated into the container, and only then are click
     * listeners wired, because bindClickListeners reads views from the binding.
     */
    @Override
    protected void initView() {
        getTopViewManager().topView().removeAllViews();
        binding = FragmentAccountAddBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        bindClickListeners();
    }

    /**
     * 发送验证码
     */
    private void sendVerificationCode() {
        // The code goes to the login name saved under loginNameKey, not to the account typed into
        // the form.
        String phone = AppPrefs.getString(getPageContext(), PrefKeys.loginNameKey);

        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
        // The request is kept under the key "addMemberSendCode"; "6" is passed to verifyCodeByTel
        // as given.
        addRequestCallToMap("addMemberSendCode",
                AccountApi.verifyCodeByTel(phone, "6",
                        (flag, resultInfo) -> {
                            ToastUtils.getInstance().dismissProgressDialog();
                            // The server message is shown for every response, whether or not it
                            // succeeded.
                            ToastUtils.getInstance().showToast(getPageContext(), resultInfo.message);
                            // Only code 100 starts the countdown on the get-code button, with 120
                            // as its length; any other code leaves the button as it was, so the
                            // user can ask again.
                            if (100 == resultInfo.code) {
                                CountdownHelper.getInstance().startCountdown(binding.tvGetCode, 120, getPageContext());
                            }
                        },
                        (flag, error) -> RequestErrorHandler.handleError(getPageContext(), flag)));
    }

    /**
     * 绑定点击监听器
     */
    private void bindClickListeners() {
        binding.ivQrCode.setOnClickListener(this);
        binding.tvGetCode.setOnClickListener(this);

        binding.tvSubmit.setOnClickListener(this);
    }

    /**
     * 提交账号设置
     */
    private void submitAccount() {
        // Fields are checked in the order name, account, code; the first empty one shows its own
        // toast and returns, so no request is sent. Because of trim, a value of only spaces counts
        // as empty.
        String name = binding.etNickname.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_name);
            return;
        }
        String account = binding.etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_account);
            return;
        }
        String code = binding.etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_code);
            return;
        }
        boolean isDefault = binding.cbDefault.isChecked();
        // The checkbox is sent as the string "1" when checked and "0" otherwise.
        String defValue = isDefault ? "1" : "0";

        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
        // "2", "0" and "" are passed as given; imageUrl is still "" if no upload has succeeded, so
        // submit does not require a picture.
        addRequestCallToMap("userAccountAdd", UserApi.addUserAccount("2", "0", name, account, defValue, "", imageUrl, code,
                (flag, resultInfo) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    // On code 100 the activity gets RESULT_OK before finish, so whoever started it
                    // for a result sees success; any other code shows the server message and the
                    // form stays open.
                    if (resultInfo.code == 100) {
                        ToastUtils.getInstance().showToast(getPageContext(), R.string.please_try_again_22);
                        // The callback can arrive after the fragment has left its activity, when
                        // getActivity returns null.
                        if (getActivity() != null) {
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    } else {
                        ToastUtils.getInstance().showToast(getPageContext(), resultInfo.message);
                    }
                },
                (flag, error) -> RequestErrorHandler.handleError(getPageContext(), flag)));
    }

    /**
     * 上传图片
     *
     * @param uploadImages 图片
     */
    private void uploadImage(List<GalleryUploadImageInfo> uploadImages) {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
        // The upload is kept under the key "uploadFile"; "3" is passed to uploadFiles as given.
        addRequestCallToMap("uploadFile", UserApi.uploadFiles("3", uploadImages,
                (flag, resultInfo) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    if (resultInfo.code == 100) {
                        // 更新图片
                        List<UploadFileReturnInfo> uploadFiles = (List<UploadFileReturnInfo>) resultInfo.object;
                        // Only the first returned file is used; a null or empty list leaves
                        // imageUrl and the preview unchanged.
                        if (uploadFiles != null && uploadFiles.size() > 0) {
                            imageUrl = uploadFiles.get(0).getImgUrl();
                            // The preview loads the local path the user picked, not the URL the
                            // server returned.
                            ImageUtils.loadImage(getPageContext(), R.drawable.ph_qr_code, uploadImages.get(0).thumbImage(), binding.ivQrCode);
                        }
                    } else {
                        ToastUtils.getInstance().showToast(getPageContext(), resultInfo.message);
                    }
                },
                (flag, error) -> RequestErrorHandler.handleError(getPageContext(), flag)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK and non-null data is handled; other results reach
        // only the super call.
        if (resultCode == Activity.RESULT_OK
                && requestCode == 0 && data != null) {
            // Only the first selected item is used: its local path becomes the thumbImage of a
            // one-element upload list.
            List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
            if (mediaList != null && mediaList.size() > 0) {
                List<GalleryUploadImageInfo> uploadImages = new ArrayList<>();
                GalleryUploadImageInfo uploadImage = new GalleryUploadImageInfo();
                uploadImage.setThumbImage(mediaList.get(0).getPath());
                uploadImages.add(uploadImage);

                uploadImage(uploadImages);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.iv_wechat_qr_code:
                // 选择图片
                PictureUtils.openPictureSelector(getPageContext(), PictureMimeType.ofImage(), 1, false, 0);
                break;
            case R.id.tv_get_code:
                // 发送验证码
                sendVerificationCode();
                break;
            case R.id.tv_submit:
                // 提交账号设置
                submitAccount();
                break;
            default:
                break;
        }
    }

    /**
     * Dropping the binding here lets the destroyed views be collected while the fragment object
     * may live on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}

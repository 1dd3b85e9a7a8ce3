/*
 * Loads the user's invite data and builds a poster page from it: background, avatar, nickname,
 * account ID and a QR code of the invite URL. The title bar is cleared and the poster layout takes
 * its place. Both the save and share buttons first draw the poster layout into a bitmap. Save
 * writes that bitmap as a JPEG into the app picture directory and asks the media scanner to index
 * it. Share opens the share dialog with the bitmap as thumbnail and the QR URL as link. binding,
 * shareInfo and the EventBus registration are set up only after a code 100 reply.
 */
package com.zenroto.tajicommunity.activity.center;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.third.Event;
import com.zenvirix.hhsoftsdkkit.third.HHSoftShareInfo;
import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.utils.HHSoftFileUtils;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.binding.InviteFriendsBinding;
import com.zenroto.tajicommunity.config.StoragePaths;
import com.zenroto.tajicommunity.model.center.ShareInfo;
import com.zenroto.tajicommunity.utils.PictureUtils;
import com.zenroto.tajicommunity.utils.ShareUtils;

import java.io.File;
import java.io.FileOutputStream;

import app.common.qrcode.core.encode.QrCodeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 邀请好友
 */
public class ToInviteFriendsActivity extends BaseLoadActivity implements
		View.OnClickListener {

	/**
	 * Null until a code 100 reply arrives; fillViews, setupListeners and onClick all read it.
	 */
	private InviteFriendsBinding binding;
	private ShareInfo shareInfo;

	@Override
	protected boolean isImmersiveStatusBar() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);

	}

	@Override
	protected void onPageLoad() {
		// Code 100 builds the poster page, 101 shows the empty state, and anything else, including
		// a request failure, shows the failed state.
		addRequestCallToMap("invitedata", UserApi.getInviteData((call, info) -> {
			switch (info.code) {
				case 100:
					shareInfo = (ShareInfo) info.object;
					// The poster brings its own back view, wired in setupListeners, so the
					// standard title bar contents are removed.
					getTopViewManager().topView().removeAllViews();
					binding = InviteFriendsBinding.inflate(getLayoutInflater());
					getContainerView().addView(binding.getRoot());
					fillViews();
					setupListeners();
					getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
					break;
				case 101:
					getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
					break;
				default:
					getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
					break;
			}
		}, (call, e) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
	}

	private void fillViews() {
		// isImmersiveStatusBar returns true here, so the spacer view always takes the status bar's
		// height and the poster starts below it.
		if (isImmersiveStatusBar()) {
			binding.statusBarView
					.setHeight(ScreenUtils.getStatusBarHeight(getPageContext()));
		}
		ImageUtils.loadImage(getPageContext(),R.drawable.ph_image,
				shareInfo.getBackGroudImg(), binding.backgroundImageView);
		ImageUtils.loadCircleImage(getPageContext(),R.drawable.ph_avatar,shareInfo.getHeadImg(), binding.headImageView);
		binding.nickNameTextView.setText(shareInfo.getNickName());
		binding.idTextView.setText("ID:"+shareInfo.getUserAccountId());
		// The QR bitmap is generated as a 160 dp square, converted to pixels, from the invite URL.
		binding.qrCodeImageView.setImageBitmap(QrCodeUtils.createQrCode(shareInfo.getQrCodeUrl(), DpUtils
				.dip2px(getPageContext(), 160),DpUtils
				.dip2px(getPageContext(), 160)));
	}

	private void setupListeners() {
		binding.ivSave.setOnClickListener(this);
		binding.ivShare.setOnClickListener(this);
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		binding.backView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		//获取bitmap
		Bitmap bitmap = captureLayout(binding.posterLayout);
		// The picture directory is created if needed on every tap, even for share, which does not
		// use it.
		String file = prepareSharePath();
		switch (v.getId()) {
			case R.id.iv_save:
				saveBitmapToFile(file, bitmap);
				break;
			case R.id.iv_share:
				shareBitmap(bitmap);
				break;
		}
	}

	/** 分享
	 * @param bitmap*/
	private void shareBitmap(Bitmap bitmap) {
		// This local HHSoftShareInfo shadows the ShareInfo field, so the link below uses
		// this.shareInfo to reach the loaded invite data.
		HHSoftShareInfo shareInfo = new HHSoftShareInfo();
		shareInfo.setActivity(ToInviteFriendsActivity.this);
		shareInfo.setLocalImagePath(PictureUtils.createImageFilePath());
		shareInfo.setShareTitle("我们一起恋拳吧");
		shareInfo.setShareDesc("");
		shareInfo.setLinkUrl(this.shareInfo.getQrCodeUrl());
		shareInfo.setThumpBitmap(bitmap);
		shareInfo.setQqShareType(1);
		shareInfo.setWechatShareType(1);
		shareInfo.setWeiboShareType(1);
		ShareUtils.showShareDialog(getPageContext(), getParentLayout(), shareInfo);
	}

	/** 保存图片到本地
	 * @param file
	 * @param bitmap*/
	private void saveBitmapToFile(String file, Bitmap bitmap) {
		// The name comes from the current time in milliseconds, so saves in different milliseconds
		// get different files.
		String fileName = System.currentTimeMillis() + ".jpg";
		try {
			File f = new File(file, fileName);
			FileOutputStream fOut = new FileOutputStream(f);
			// A successful compress at quality 100 broadcasts a scan request so the gallery picks
			// up the file. It then shows a toast with the directory formatted into it.
			if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)) {
				Intent localIntent = new Intent(
						"android.intent.action.MEDIA_SCANNER_SCAN_FILE",
						Uri.fromFile(f));
				this.sendBroadcast(localIntent);
				ToastUtils.getInstance().showToast(getPageContext(), String.format(getString(R.string.please_try_again_8), file));
			} else {
				ToastUtils.getInstance().showToast(getPageContext(), getString(R.string.please_try_again_9));
			}
			// The stream is flushed and closed after either branch of the compress check.
			fOut.flush();
			fOut.close();
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.getInstance().showToast(getPageContext(), getString(R.string.please_try_again_9));
		}
	}

	/** 设置分享路径
	 * @return*/
	private String prepareSharePath() {
		String pictureDir = StoragePaths.rootPicturePath;
		HHSoftFileUtils.createDirectory(pictureDir);
		return pictureDir;
	}

	/** 截屏获取bitmap对象
	 * @return*/
	private Bitmap captureLayout(FrameLayout frameLayout) {
		// Bitmap.createBitmap throws when width or height is 0, so the layout must already be
		// measured and laid out before a button is tapped.
		Bitmap bitmap = Bitmap.createBitmap(frameLayout.getWidth(),
				frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// JPEG has no alpha channel, so the canvas is filled white first; transparent parts of the
		// poster come out white in the saved image.
		canvas.drawColor(Color.WHITE);
		frameLayout.draw(canvas);
		return bitmap;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * 分享回调
	 *
	 * @param thirdShareEvent 回调参数，通过事件传递
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void thirdShareEvent(Event.ThirdShareEvent thirdShareEvent) {
		// Same mapping as on the other share screens: 1 and 3 each get their own message, and
		// every other result gets a third one.
		if (1 == thirdShareEvent.getShareResult()) {
			ToastUtils.getInstance().showToast(getPageContext(), R.string.please_try_again_5);
		} else if(3==thirdShareEvent.getShareResult()){
			ToastUtils.getInstance().showToast(getPageContext(), R.string.please_try_again_6);
		} else {
			ToastUtils.getInstance().showToast(getPageContext(), R.string.please_try_again_7);
		}
	}

}

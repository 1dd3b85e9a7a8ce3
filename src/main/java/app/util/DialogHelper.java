/*
 * Builds and shows the app's common dialogs, each configured in one static call. These are a
 * comment-input dialog fragment, a picker list read from a string-array resource, and several
 * message dialogs in set styles. One of these offers a button that opens this app's page in the
 * system settings. The caller's listener gets the button clicks, except for the settings dialog's
 * positive button, which is handled here.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.picker.OnChoiceClickListener;
import app.picker.PickerDialogBuilder;
import com.zenvirix.hhsoftsdkkit.utils.dialog.MessageDialog;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.view.MomentsInputDialog;

public class DialogHelper {

    /**
     * Shows the input dialog with an empty hint.
     */
    public static void showMoments(FragmentManager fm, MomentsInputDialog.OnInputListener listener) {
        showMomentsWithHint(fm, "", listener);
    }

    public static void showMomentsWithHint(FragmentManager fm, String hintOrText, MomentsInputDialog.OnInputListener listener) {
        Bundle args = new Bundle();
        // The dialog reads this text from its arguments under the key "hint".
        args.putString("hint", hintOrText);

        MomentsInputDialog fragment = MomentsInputDialog.getInstance();
        fragment.setArgs(args);
        fragment.setListener(listener);
        fragment.show(fm, "moments");
    }

    /**
     * Dismisses whatever MomentsInputDialog.getInstance() returns, so it closes the dialog shown
     * above only when getInstance returns that same object.
     */
    public static void dismissMomentsDialog() {
        MomentsInputDialog.getInstance().dismiss();
    }

    /**
     * The picker's items come from the string-array resource, and the listener receives the
     * choice.
     */
    public static void showOptionsDialog(Context context, int stringArrayResId, OnChoiceClickListener listener) {
        PickerDialogBuilder controller = new PickerDialogBuilder(context);
        controller.setSourceType(0);
        controller.setArrayResId(stringArrayResId);
        controller.setMarginDp(30);
        controller.setItemPaddingDp(12);
        controller.setTextSize(16);
        controller.setDividerColor(R.color.divider);
        controller.setTextColorRes(R.color.text_gray_4);
        controller.setListener(listener);
        controller.createDialog().show();
    }

    /**
     * 显示两个按钮的对话框，点击按钮执行回调
     */
    public static void showConfirmDialog(Context context, String msg, MessageDialog.ButtonCallback listener) {
        MessageDialog.Builder dialogBuilder = new MessageDialog.Builder(context);
        dialogBuilder.setContent(msg);
        dialogBuilder.setNegativeBackgroundColor(R.color.text_orange);
        dialogBuilder.setPositiveBackgroundColor(R.color.text_darkgray);
        dialogBuilder.setNegativeText(R.string.cancel);
        dialogBuilder.setPositiveText(R.string.sure);
        dialogBuilder.setOnButtonClickListener(listener);

        dialogBuilder.show();
    }


    /**
     * The dialog cannot be cancelled, so the user must press one of its two buttons. The listener
     * is wired only to the negative button, while the positive button opens the system settings
     * page.
     */
    public static void showSettingsDialog(final Context context, String msg, MessageDialog.ButtonCallback listener) {
        MessageDialog.Builder dialogBuilder = new MessageDialog.Builder(context);
        dialogBuilder.setContent(msg);
        dialogBuilder.setContentTextColor(R.color.text_blue);
        dialogBuilder.setNegativeTextColor(R.color.text_graya);
        dialogBuilder.setNegativeText(R.string.cancel);
        dialogBuilder.setPositiveTextColor(R.color.text_gray_4);
        dialogBuilder.setPositiveText(R.string.sure);
        dialogBuilder.setCancelable(false);

        // 打开本应用的系统设置页
        dialogBuilder.setOnPositiveClickListener((dialog, action) -> {
            dialog.dismiss();
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // A "package:" URI with this app's package name selects the details page for this app.
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            // NEW_TASK is needed when the context is not an Activity. NO_HISTORY and
            // EXCLUDE_FROM_RECENTS keep the settings page out of the back stack and the recents
            // list.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(intent);
        });
        dialogBuilder.setOnNegativeClickListener(listener);

        dialogBuilder.show();
    }

    /**
     * Shows a titled dialog with a single confirm button that cannot be closed by touching outside
     * it.
     */
    public static void showMessageDialog(final Context context, String msg, MessageDialog.ButtonCallback listener) {
        MessageDialog.Builder dialogBuilder = new MessageDialog.Builder(context);
        dialogBuilder.setCanceledOnTouchOutside(false);
        dialogBuilder.setTitle(R.string.warrm_dialog_title);
        dialogBuilder.setContent(msg);
        dialogBuilder.setPositiveTextColor(R.color.text_gray_4);
        dialogBuilder.setPositiveText(R.string.sure);
        dialogBuilder.setOnButtonClickListener(listener);

        dialogBuilder.show();
    }

    /**
     * Configured the same way as showMessageDialog, but it returns the dialog from show() so the
     * caller can dismiss it later.
     */
    public static MessageDialog createMessageDialog(final Context context, String msg, MessageDialog.ButtonCallback listener) {
        MessageDialog.Builder dialogBuilder = new MessageDialog.Builder(context);
        dialogBuilder.setCanceledOnTouchOutside(false);
        dialogBuilder.setTitle(R.string.warrm_dialog_title);
        dialogBuilder.setContent(msg);
        dialogBuilder.setPositiveTextColor(R.color.text_gray_4);
        dialogBuilder.setPositiveText(R.string.sure);
        dialogBuilder.setOnButtonClickListener(listener);

        return dialogBuilder.show();
    }
}

package com.zenroto.tajicommunity.base;

import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.zenroto.tajicommunity.R;
import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;

/**
 * Load page of the screens that pay from the balance: asks for the pay password in a popup.
 */
public abstract class BaseActivity extends BaseLoadActivity {
    /** Shows a popup with a password field titled titleRes; its confirm passes the text to onPayPasswordEntered. */
    protected void showPayPasswordWindow(int titleRes) {
        View view = LayoutInflater.from(getPageContext()).inflate(R.layout.popup_password_keyboard, null);
        EditText passwordEditText = getViewByID(view, R.id.dialog_et_input_content);
        passwordEditText.setHint(titleRes);
        passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getViewByID(view, R.id.password_dialog_imgBtn_delete).setOnClickListener(v -> popupWindow.dismiss());
        getViewByID(view, R.id.dialog_tv_confirm).setOnClickListener(v -> onPayPasswordEntered(passwordEditText.getText().toString(), popupWindow));
        popupWindow.showAtLocation(getParentLayout(), Gravity.BOTTOM, 0, 0);
    }

    /** The password typed into the popup of showPayPasswordWindow; the page closes the popup. */
    protected void onPayPasswordEntered(String password, PopupWindow popupWindow) {
    }

    public void onClick(View v) {
    }
}

/*
 * Shared failure handling for network requests that return a String body.
 */
package app.util;

import android.content.Context;

import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;

import retrofit2.Call;

public class RequestErrorHandler {
    public static void handleError(Context context, Call<String> call) {
        // The progress dialog is dismissed first on every path.
        ToastUtils.getInstance().dismissProgressDialog();
        // A null call or one not cancelled shows the network-error toast, so a call cancelled on
        // purpose fails silently.
        if (call == null)
            ToastUtils.getInstance().showToast(context, context.getString(R.string.net_error));
        else if (!call.isCanceled())
            ToastUtils.getInstance().showToast(context, context.getString(R.string.net_error));
    }
}

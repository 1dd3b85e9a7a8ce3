/*
 * Inflates a shared page layout with a top bar slot and a content container, and hands both to
 * subclasses after onCreate. It also keeps Retrofit calls and a main-thread Handler, so onDestroy
 * can cancel the calls and drop pending messages. EasyPermissions is wrapped behind one request
 * code: onPermissionGranted runs only when every requested permission was granted, and
 * onPermissionDenied receives the refused ones.
 */
package com.zenvirix.hhsoftsdkkit.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.zenvirix.hhsoftsdkkit.R;
import com.zenvirix.hhsoftsdkkit.manager.HHSoftTopViewManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;
import retrofit2.Call;

/**
 * Page with the default top bar above a content container; the page fills the container.
 */
public class BaseTopActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Request code shared by every requestPermission call; the callbacks below ignore results with
     * any other code.
     */
    private static final int PERMISSION_REQUEST = 1024;

    /** Main-thread handler whose messages go to handleMessage. */
    protected Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        handleMessage(msg);
        return true;
    });
    /**
     * Keyed by the caller's string; a second call put under the same key replaces the first, which
     * is then no longer cancelled in onDestroy.
     */
    private final Map<String, Call<?>> requestCalls = new HashMap<>();
    private ViewGroup parentLayout;
    private ViewGroup containerView;
    private HHSoftTopViewManager topViewManager;
    /**
     * Size of the last request, compared in onPermissionsGranted to tell a full grant from a
     * partial one.
     */
    private int requestedPermissionCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isImmersiveStatusBar()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        parentLayout = (ViewGroup) getLayoutInflater().inflate(R.layout.hhsoft_page, null);
        containerView = parentLayout.findViewById(R.id.hhsoft_fl_page_container);
        topViewManager = new HHSoftTopViewManager(this, parentLayout.findViewById(R.id.hhsoft_fl_page_top));
        setContentView(parentLayout);
    }

    @Override
    protected void onDestroy() {
        for (Call<?> call : requestCalls.values()) {
            call.cancel();
        }
        requestCalls.clear();
        // Drops every pending message and runnable, so none reaches handleMessage after the page
        // is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * True makes the status bar translucent with the page drawn beneath it; the page then sizes
     * its own spacer.
     */
    protected boolean isImmersiveStatusBar() {
        return false;
    }

    public Context getPageContext() {
        return this;
    }

    public ViewGroup getParentLayout() {
        return parentLayout;
    }

    public ViewGroup getContainerView() {
        return containerView;
    }

    public HHSoftTopViewManager getTopViewManager() {
        return topViewManager;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getViewByID(View parent, int id) {
        return (V) parent.findViewById(id);
    }

    /** Keeps the call under its key until the page is destroyed, when every kept call is cancelled. */
    public void addRequestCallToMap(String key, Call<?> call) {
        requestCalls.put(key, call);
    }

    public void handleMessage(Message msg) {
    }

    public boolean hasPermissions(String... perms) {
        return EasyPermissions.hasPermissions(this, perms);
    }

    /** Asks for the permissions (showing the rationale where needed); ends in onPermissionGranted or onPermissionDenied. */
    public void requestPermission(String rationale, String... perms) {
        // Stored before the request so the grant callback can compare; a new request overwrites
        // the count of any pending one.
        requestedPermissionCount = perms.length;
        EasyPermissions.requestPermissions(this, rationale, PERMISSION_REQUEST, perms);
    }

    protected void onPermissionGranted() {
    }

    protected void onPermissionDenied(List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls back onPermissionsGranted and/or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only the granted subset arrives here: asking for camera and storage and granting only
        // camera gives size 1 against a count of 2, so onPermissionGranted is skipped and the
        // denied callback reports storage.
        if (requestCode == PERMISSION_REQUEST && perms.size() == requestedPermissionCount) {
            onPermissionGranted();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == PERMISSION_REQUEST) {
            onPermissionDenied(perms);
        }
    }
}

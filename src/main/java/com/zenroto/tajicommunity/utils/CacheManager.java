/*
 * Measures and clears a cache directory on disk. showCacheSize walks the directory on an
 * AsyncTask, stores the total in cacheSize and writes it to a TextView in KB or MB. clearCache
 * reads that stored size to decide whether there is anything to clear, deletes the directory on a
 * plain thread and posts a message to handler, which dismisses the progress dialog and then either
 * sets the TextView's text or shows a toast. The shared instance from getInstance keeps cacheSize
 * between the two calls, so showCacheSize must run first for the empty check to apply.
 */
package com.zenroto.tajicommunity.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;

import java.io.File;

public class CacheManager {
    private static CacheManager instance;
    /**
     * Size last shown, in KB or in MB depending on the branch taken in onPostExecute; clearCache
     * only tests it against zero.
     */
    private float cacheSize = 0;
    private Dialog progressDialog;
    private AsyncTask<Void, Void, Long> cacheTask;

    /**
     * Built with the no-argument Handler constructor, so it delivers to the looper of the thread
     * that first calls getInstance; that must be the main thread for the view and toast work done
     * here.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Closes the progress dialog that clearCache opens before it starts its thread.
            ToastUtils.getInstance().dismissProgressDialog();
            super.handleMessage(msg);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            switch (msg.what) {
                case 0:
                    try {
                        // msg.obj is the TextView when flag was true, otherwise the Context; for a
                        // Context the cast fails and the catch tells of the clear in a toast.
                        TextView textView = (TextView) msg.obj;
                        textView.setText(R.string.public_loading_no);
                        cacheSize = 0;
                    } catch (Exception e) {
                        Context context = (Context) msg.obj;
                        ToastUtils.getInstance().showToast(context, R.string.public_clear_cache_success);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Children are deleted before their directory because File.delete only removes an empty
     * directory; the path itself is removed as well.
     */
    private void deleteRecursively(String dir) {
        File file = new File(dir);
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (File f : files) {
                    deleteRecursively(f.getAbsolutePath());
                }
                file.delete();
            }
        }
    }

    public static CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    /**
     * 计算文件大小
     **/
    private long computeDirSize(String dir) {
        long size = 0;
        File file = new File(dir);
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] fList = file.listFiles();
                // A null or empty listing adds nothing; the sum is in bytes.
                if (fList != null && fList.length > 0) {
                    for (int i = 0; i < fList.length; i++) {
                        size = size + computeDirSize(fList[i].getAbsolutePath());
                    }
                }
            } else {
                size = size + file.length();
            }
        }
        return size;
    }

    /**
     * 清除缓存
     *
     * @param path     缓存目录
     * @param textView 显示缓存大小的控件
     * @param context
     * @param flag     为true时在控件上显示清除结果
     */
    public void clearCache(final String path,
                           final TextView textView, final Context context, final boolean flag) {
        // Only with flag set does a zero size stop early with the cache_nothing toast; without
        // flag the directory is cleared regardless.
        if (cacheSize == 0 && flag) {
            ToastUtils.getInstance().showToast(context, R.string.cache_nothing);
            return;
        }
        ToastUtils.getInstance().showProgressDialog(context, R.string.public_loading);

        new Thread(new Runnable() {
            @Override
            public void run() {
                deleteRecursively(path);
                textView.setTag(context);
                Message msg = handler.obtainMessage();
                msg.what = 0;
                if (flag) {
                    msg.obj = textView;
                } else {
                    msg.obj = context;
                }
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 获取缓存大小
     *
     * @param path
     * @param textView
     * @param context
     */
    @SuppressLint("StaticFieldLeak")
    public void showCacheSize(final String path,
                              final TextView textView, final Context context) {
        Log.i("zhangsan", "缓存getCacheSize==");
        cacheTask = new AsyncTask<Void, Void, Long>() {

            @Override
            protected Long doInBackground(Void... params) {
                // Bytes are integer-divided to KB here, so 1536 bytes become 1; this local shadows
                // the field, which onPostExecute sets.
                long cacheSize = computeDirSize(path) / 1024;
                return cacheSize;
            }

            @Override
            protected void onPostExecute(Long result) {
                super.onPostExecute(result);
                if (isCancelled()) {
                    return;
                }
                cacheSize = result;
                String showSize = "";
                // Example: 3072 KB is at least 1024, so it becomes 3.0 and shows "3.00" with the
                // MB suffix, while 512 KB shows "512.00" with the KB suffix; String.format uses
                // the default locale for the decimal mark.
                if (cacheSize >= 1024) {
                    cacheSize = cacheSize / 1024;
                    showSize = String.format("%.2f", cacheSize)
                            + context.getString(R.string.cache_mb);
                } else {
                    showSize = String.format("%.2f", cacheSize)
                            + context.getString(R.string.public_litter_bas_kb);
                }
                Log.i("zhangsan", "缓存大小 showSize==" + showSize);
                textView.setText(showSize);
            }

        };
        cacheTask.execute();
    }
}

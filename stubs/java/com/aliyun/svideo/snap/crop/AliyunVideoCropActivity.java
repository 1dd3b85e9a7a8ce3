// Stand-in for the Aliyun short-video SDK's crop screen (a native video editor): says cropping can't run on
// this machine and returns RESULT_CANCELED with no "crop_path".
package com.aliyun.svideo.snap.crop;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class AliyunVideoCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "Video cropping can't run on this machine", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}

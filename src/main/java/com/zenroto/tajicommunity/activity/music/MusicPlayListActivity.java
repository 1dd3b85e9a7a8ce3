/*
 * Hosts a MusicListFragment as a play list screen: it sets the title, inflates the container
 * layout and fills its frame with a fragment built from the intent's "from", "keywords" and
 * "musicClassID" extras, which the detail screen forwards.
 */
package com.zenroto.tajicommunity.activity.music;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.fragment.MusicListFragment;

public class MusicPlayListActivity extends BaseTopActivity {
    private void showMusicListFragment() {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        MusicListFragment fragment = MusicListFragment.newInstance(getIntent().getStringExtra("from"), getIntent().getStringExtra("keywords"), getIntent().getStringExtra("musicClassID"));
        //第一个参数：替换的位置 第二个参数：替换的fragment
        fragmentTransaction.replace(R.id.fl_main_service_container, fragment);
        // commit schedules the replacement to run later rather than immediately.
        fragmentTransaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.music_play_list);

        View fragmentView = View.inflate(getPageContext(), R.layout.activity_music_play_list, null);
        getContainerView().addView(fragmentView);
        showMusicListFragment();
    }


}

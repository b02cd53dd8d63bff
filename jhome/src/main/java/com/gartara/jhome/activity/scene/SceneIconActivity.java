/*
 * Shows a grid of twelve scene icons, preselects the index passed as the "iconPosition" extra with
 * its large preview, and returns the chosen index to the caller. A tap stores the index in
 * myPosition, rebuilds the grid adapter around it and swaps the preview. The save button returns
 * myPosition under "icon" with result code 101. The grid draws from unselectedIcons and the
 * preview from sceneIcons, both indexed 0 to 11.
 */
package com.gartara.jhome.activity.scene;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.gartara.jhome.R;
import com.gartara.jhome.activity.base.BaseActivity;
import com.gartara.jhome.adpter.scene.SceneIconAdapter;
import com.gartara.jhome.databinding.ActivitySceneIconBinding;
import com.gartara.jhome.model.scene.SceneIcon;

import java.util.ArrayList;
import java.util.List;

public class SceneIconActivity extends BaseActivity {

    private ActivitySceneIconBinding mBinding;
    /**
     * Grid images; entry i pairs with preview sceneIcons[i], so both arrays need the same order
     * and twelve entries.
     */
    Integer[] unselectedIcons = {R.drawable.scene_icon1_no, R.drawable.scene_icon2_no, R.drawable.scene_icon3_no,
            R.drawable.scene_icon4_no, R.drawable.scene_icon5_no, R.drawable.scene_icon6_no,
            R.drawable.scene_icon7_no, R.drawable.scene_icon8_no, R.drawable.scene_icon9_no,
            R.drawable.scene_icon10_no, R.drawable.scene_icon11_no, R.drawable.scene_icon12_no};

    Integer[] sceneIcons = {R.drawable.scene_0, R.drawable.scene_1, R.drawable.scene_2, R.drawable.scene_3,
            R.drawable.scene_4, R.drawable.scene_5, R.drawable.scene_6, R.drawable.scene_7,
            R.drawable.scene_8, R.drawable.scene_9, R.drawable.scene_10, R.drawable.scene_11};
    private SceneIconAdapter mSceneIconAdapter;

    private List<SceneIcon> list = new ArrayList<>();

    /**
     * Selected index 0–11; stays 0 when the extra is missing or out of range, and then no preview
     * is set at start.
     */
    private int myPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivitySceneIconBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initView();
        initData();
    }

    private void initView() {
        // Only indices 0–11 match, so iconPosition 4 selects index 4 and previews scene_4, while
        // 15 matches nothing.
        for (int i = 0; i < 12; i++) {
            if (getIntent().getIntExtra("iconPosition", 0) == i) {
                myPosition = i;
                mBinding.ivIcon.setImageResource(sceneIcons[myPosition]);
            }
        }


        enableBackNav(true);
        setTitle(getString(R.string.scene_icon));

        rightClick(getString(R.string.save), v -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("icon", myPosition);
            intent.putExtras(bundle);
            // 101 is the result code the caller checks before reading "icon".
            setResult(101, intent);
            finish();
        });
    }

    private void initData() {
        for (int i = 0; i < 12; i++) {
            SceneIcon sceneIcon = new SceneIcon();
            sceneIcon.setIcon(unselectedIcons[i]);
            list.add(sceneIcon);
        }

        // The adapter takes the selected position when it is built, so a new selection needs a new
        // adapter.
        mSceneIconAdapter = new SceneIconAdapter(list, this, myPosition);
        mBinding.gvIcon.setAdapter(mSceneIconAdapter);
        mSceneIconAdapter.notifyDataSetChanged();
        OnItemClickListener onItemClickListener = new OnItemClickListener();
        mBinding.gvIcon.setOnItemClickListener(onItemClickListener);
    }

    class OnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            myPosition = position;

            // A new adapter carries the tapped position, and the preview takes the same index from
            // sceneIcons.
            mSceneIconAdapter = new SceneIconAdapter(list, SceneIconActivity.this, myPosition);
            mBinding.gvIcon.setAdapter(mSceneIconAdapter);
            mSceneIconAdapter.notifyDataSetChanged();

            mBinding.ivIcon.setImageResource(sceneIcons[position]);
        }
    }


}

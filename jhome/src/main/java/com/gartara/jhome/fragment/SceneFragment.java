/*
 * Shows the user's scenes as a one-column list, loaded through SceneViewModel, and reacts to three
 * LiveData streams: a loaded flag that switches between the list and the empty view, the scene
 * list itself, and the result of a manual trigger. Loading starts from onResume and from
 * pull-to-refresh, but only when isLogin() is true; otherwise the loaded flag is set to false. The
 * last loaded list sits in a static field that item clicks index by position and that TestFragment
 * reads for the 50-scene cap.
 */
package com.gartara.jhome.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.lormerel.lib.http.model.AutoListEntity;

import com.gartara.jhome.R;
import com.gartara.jhome.activity.scene.SceneAddActivity;
import com.gartara.jhome.activity.user.LoginActivity;
import com.gartara.jhome.adpter.scene.SceneListAdapter;
import com.gartara.jhome.data.SceneDataModel;
import com.gartara.jhome.data.develop.SceneViewModel;
import com.gartara.jhome.databinding.FragmentSceneBinding;
import com.gartara.jhome.utils.ToastUtils;
import com.gartara.jhome.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class SceneFragment extends BaseNewFragment implements View.OnClickListener {

    private FragmentSceneBinding mBinding;

    SceneViewModel mViewModel;

    private SceneListAdapter mSceneListAdapter;

    /**
     * Static so TestFragment can read its size; each list delivery replaces it, and item clicks
     * rely on it holding the same elements, in the same order, as the adapter.
     */
    public static List<AutoListEntity.ContentBean> sceneList = new ArrayList<>();

    @Override
    protected Boolean isShowTitleBar() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentSceneBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initView(View view) {
        mBinding.btnAddScene.setOnClickListener(this);
        // Scoped to this fragment, so the model lives as long as the fragment rather than its
        // activity.
        mViewModel = new ViewModelProvider(this).get(SceneViewModel.class);
        initSceneView();
        initRefresh();
    }

    private void initSceneView() {
        mSceneListAdapter = new SceneListAdapter(R.layout.scene_list_adpter);
        // A grid with a span count of 1 lays items out as a plain vertical list.
        mBinding.rvSceneList.setLayoutManager(new GridLayoutManager(getActivity(), 1, RecyclerView.VERTICAL, false));
        mBinding.rvSceneList.setHasFixedSize(true);
        mBinding.rvSceneList.setNestedScrollingEnabled(false);
        mBinding.rvSceneList.setAdapter(mSceneListAdapter);

        mSceneListAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Resets the shared SceneDataModel singleton before SceneAddActivity opens with the
            // tapped scene.
            SceneDataModel.getInstance().clear();
            SceneAddActivity.startAdd(getActivity(),sceneList.get(position));
        });

        mSceneListAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (view1.getId() == R.id.tv_open) {
                // Triggers are throttled through ViewUtil.isClickable(1500); a blocked tap only
                // shows the fast-click toast.
                if (ViewUtil.isClickable(1500)) {
                    mViewModel.manualScene(sceneList.get(position).getId());
                } else {
                    ToastUtils.showShort(getString(R.string.fast_click_tip));
                }
            }
        });
    }

    @Override
    protected void initData() {
        mViewModel.getSceneState().observe(this, aBoolean -> {
            // Ends a running pull-to-refresh whichever way the load went, including the logged-out
            // path that sets false directly.
            if (mBinding.refreshLayout.isRefreshing()) {
                mBinding.refreshLayout.finishRefresh();
            }
            if (aBoolean) {
                mBinding.refreshLayout.setVisibility(View.VISIBLE);
                mBinding.noDataLinear.setVisibility(View.GONE);
            } else {
                mBinding.refreshLayout.setVisibility(View.GONE);
                mBinding.noDataLinear.setVisibility(View.VISIBLE);
            }
        });

        mViewModel.getSceneLiveData().observe(this, autoListEntity -> {
            // Clears and refills the adapter, then points sceneList at the same content list; for
            // example, 3 scenes hide the empty view and 0 shows it.
            mSceneListAdapter.getData().clear();
            mSceneListAdapter.addData(autoListEntity.getContent());
            sceneList = autoListEntity.getContent();
            if (sceneList.size() > 0) {
                mBinding.noDataLinear.setVisibility(View.GONE);
            } else {
                mBinding.noDataLinear.setVisibility(View.VISIBLE);
            }
            mBinding.rvSceneList.setAdapter(mSceneListAdapter);
        });

        mViewModel.getManualSceneState().observe(this, aBoolean -> {
            if (aBoolean) {
                ToastUtils.showShort(getString(R.string.scene_trigger_succeed));
                // After a successful trigger, the list is fetched again from page 0.
                mViewModel.getSceneList(0);
            } else {
                ToastUtils.showShort(getString(R.string.scene_trigger_failed));
            }
        });
    }

    private void initRefresh() {
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (isLogin()) {
                mViewModel.getSceneList(0);
            } else {
                // When logged out, no request is made; setting false hides the list, shows the
                // empty view and stops the refresh spinner through the observer in initData.
                mViewModel.getSceneState().setValue(false);
            }
        });
    }

    @Override
    public void onResume() {
        if (isLogin()) {
            // Runs on every resume, so coming back from SceneAddActivity or LoginActivity fetches
            // the list again.
            mViewModel.getSceneList(0);
        } else {
            mViewModel.getSceneState().setValue(false);
        }
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_scene:
                if (isLogin()) {
                    // The cap of 50 is checked against the last loaded sceneList, not a fresh
                    // count.
                    if (sceneList.size() >= 50) {
                        ToastUtils.showShort(getString(R.string.scene_max_desc));
                    } else {
                        SceneDataModel.getInstance().clear();
                        Intent intent = new Intent();
                        intent.setClass(requireActivity(), SceneAddActivity.class);
                        intent.putExtra("isAdd", "scene");
                        // Uses request code 1001 with the extra isAdd=scene; the list is refreshed
                        // by onResume on return.
                        startActivityForResult(intent, 1001);
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding once the view is gone so it does not outlive the view hierarchy.
        mBinding = null;
    }
}

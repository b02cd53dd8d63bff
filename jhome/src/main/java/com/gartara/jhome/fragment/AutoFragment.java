/*
 * Shows the user's automations in a refreshable list with an empty-state view. On each resume, or
 * on pull to refresh, it asks SceneViewModel for the list when logged in, and otherwise pushes
 * false into autoState. Three LiveData observers then update the adapter, the empty view and the
 * spinner. The view model and the last list are static so AutoListAdapter's switch listener can
 * reach them, and a true manualAutoState reloads the list. Adding is capped at 50 entries.
 */
package com.gartara.jhome.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import cc.lormerel.lib.http.model.AutoListEntity;

import com.gartara.jhome.R;
import com.gartara.jhome.activity.auto.AddAutoActivity;
import com.gartara.jhome.activity.user.LoginActivity;
import com.gartara.jhome.data.develop.AutoDataModel;
import com.gartara.jhome.data.develop.SceneViewModel;
import com.gartara.jhome.databinding.FragmentAutoBinding;
import com.gartara.jhome.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AutoFragment extends BaseNewFragment implements View.OnClickListener {

    private FragmentAutoBinding mBinding;

    /**
     * Static so AutoListAdapter can call manualAuto. Each initView reassigns it, so it refers to
     * the model of the most recently set-up fragment.
     */
    public static SceneViewModel mViewModel;

    /**
     * Static snapshot of the last list received. It serves item-click lookup and the 50-item cap,
     * and it outlives any single fragment instance.
     */
    public static List<AutoListEntity.ContentBean> autoList = new ArrayList<>();

    private AutoListAdapter mAutoListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentAutoBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initView(View rootView) {
        mBinding.btnAddAuto.setOnClickListener(this);
        mViewModel = new ViewModelProvider(this).get(SceneViewModel.class);
        //初始化自动化列表
        init();
        initRefresh();
    }

    private void init() {
        mAutoListAdapter = new AutoListAdapter(R.layout.auto_list_adpter);
        mBinding.rvAutoList.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false));
        mBinding.rvAutoList.setHasFixedSize(true);
        mBinding.rvAutoList.setNestedScrollingEnabled(false);
        mBinding.rvAutoList.setAdapter(mAutoListAdapter);
        // The position indexes autoList, which the list observer replaces whenever it refills the
        // adapter, so the two stay aligned.
        mAutoListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Resets the AutoDataModel singleton before the editor opens for the tapped entry.
            AutoDataModel.getInstance().clearAuto();
            AddAutoActivity.startEdit(getActivity(), autoList.get(position));
        });
    }


    @Override
    protected void initData() {
        // The spinner stops in either case. False hides the whole refresh layout and shows the
        // empty view.
        mViewModel.getAutoState().observe(this, b -> {
            if (mBinding.refreshLayout.isRefreshing()) {
                mBinding.refreshLayout.finishRefresh();
            }
            if (b) {
                mBinding.refreshLayout.setVisibility(View.VISIBLE);
                mBinding.noDataLinear.setVisibility(View.GONE);
            } else {
                mBinding.refreshLayout.setVisibility(View.GONE);
                mBinding.noDataLinear.setVisibility(View.VISIBLE);
            }
        });
        mViewModel.getAutoLiveData().observe(this, entity -> {
            // Clearing before addData replaces the rows instead of appending to them.
            mAutoListAdapter.getData().clear();
            mAutoListAdapter.addData(entity.getContent());
            autoList = entity.getContent();
            // An empty list shows noDataLinear but leaves the refresh layout's visibility as
            // autoState set it.
            if (autoList.size() > 0) {
                mBinding.noDataLinear.setVisibility(View.GONE);
            } else {
                mBinding.noDataLinear.setVisibility(View.VISIBLE);
            }
            mBinding.rvAutoList.setAdapter(mAutoListAdapter);
        });

        // A true result calls getSceneList(1) again, the same request used on resume.
        mViewModel.getManualAutoState().observe(this, b -> {
            if (b) {
                mViewModel.getSceneList(1);
            }
        });

    }

    @Override
    protected Boolean isShowTitleBar() {
        return false;
    }

    private void initRefresh() {
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (isLogin()) {
                mViewModel.getSceneList(1);
            } else {
                // Without login no request is made. Pushing false makes the autoState observer
                // stop the spinner and show the empty view.
                mViewModel.getAutoState().setValue(false);
            }
        });
    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning from AddAutoActivity or LoginActivity reloads the
        // list.
        if (isLogin()) {
            mViewModel.getSceneList(1);
        } else {
            mViewModel.getAutoState().setValue(false);
        }
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_add_auto) {
            if (isLogin()) {
                // The cap counts autoList, which reflects only the last fetch.
                if (autoList.size() >= 50) {
                    ToastUtils.showShort(getString(R.string.auto_max_desc));
                } else {
                    AutoDataModel.getInstance().clearAuto();
                    Intent intent = new Intent();
                    intent.setClass(requireActivity(), AddAutoActivity.class);
                    intent.putExtra("isAdd", "auto");
                    // After AddAutoActivity closes, the list is reloaded by onResume.
                    startActivityForResult(intent, 1001);
                }
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not kept alive by this fragment.
        mBinding = null;
    }
}

/*
 * Shows and edits the user's mobile number and city. onCreate first loads the province and city
 * lists from the area.json asset, then observes UserViewModel.sUserLiveData; each emitted user
 * fills the mobile text and turns its "province-city" code pair into names through those lists.
 * Tapping the city row opens a two-level picker preselected at the last resolved indices, and a
 * pick sends the new code pair to the server, after which the cached user is updated through
 * mUserViewModel. The delete row opens AccountDeleteActivity.
 */
package cc.lormerel.tuogan.feature.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.BaseActivity;
import cc.lormerel.tuogan.bean.AreaJsonBean;
import cc.lormerel.tuogan.net.http.xjbean.ReqUserEdit;
import cc.lormerel.tuogan.net.http.xjbean.ResUser;
import cc.lormerel.tuogan.utils.GetJsonDataUtil;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;

/**
 * 账号安全界面
 */
public class AccountSafeActivity extends BaseActivity {
    private static final String FILE_NAME = "area.json";

    @BindView(R.id.tv_appbar_title)
    TextView tvAppbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @Inject
    UserViewModel mUserViewModel;
    @BindView(R.id.tv_user_set_mobile)
    TextView tvUserSetMobile;
    @BindView(R.id.tv_user_set_city)
    TextView tvUserSetCity;
    @BindView(R.id.city_lay)
    LinearLayout cityLay;
    @BindView(R.id.ll_account_delete)
    LinearLayout llAccountDelete;

    /**
     * Codes kept when the user's city string cannot be parsed.
     */
    private int mProvinceCode = 110000;
    private int mCityCode = 110100;
    //弹出的pickerview时的省市选中项
    private int provinceIndex = 0;
    private int cityIndex = 0;

    private TimePickerView pvAgeTime;
    private OptionsPickerView pvCityOptions;

    /**
     * 数据源
     */
    private ArrayList<AreaJsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<AreaJsonBean.CityBean>> options2Items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the lists before the observer is registered, so setCityView has them when the
        // first user arrives.
        initJsonData();
        UserViewModel.sUserLiveData.observe(this, (user -> {
            setView(user);
        }));
    }

    /**
     * 解析城市json文件
     */
    private void initJsonData() {
        GetJsonDataUtil dataUtil = new GetJsonDataUtil();
        String json = dataUtil.getJson(this, FILE_NAME);//获取assets目录下的json文件数据
        ArrayList<AreaJsonBean> oneItems = parseData(json);
        options1Items = oneItems;
        for (int i = 0; i < oneItems.size(); i++) {               //遍历省份
            // Copies each province's cities into their own list, which keeps options2Items
            // index-aligned with options1Items.
            ArrayList<AreaJsonBean.CityBean> cityItems = new ArrayList<>(oneItems.get(i).getCity());
            options2Items.add(cityItems);
        }

    }

    /**
     * 解析json文件
     *
     * @param result 需解析的json文件
     * @return List<AreaJsonBean>
     */
    public ArrayList<AreaJsonBean> parseData(String result) {//Gson 解析
        ArrayList<AreaJsonBean> dataList = new ArrayList<>();
        try {
            JSONArray dataArray = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < dataArray.length(); i++) {
                // Each array element is turned back into a JSON string and mapped onto
                // AreaJsonBean by Gson.
                AreaJsonBean cityData = gson.fromJson(dataArray.optJSONObject(i).toString(), AreaJsonBean.class);
                dataList.add(cityData);
            }
        } catch (Exception e) {
            // Any failure, such as malformed JSON, ends parsing; the provinces read so far are
            // still returned, and unreadable input gives an empty list.
            e.printStackTrace();
        }
        return dataList;
    }


    private void setView(ResUser user) {
        tvUserSetMobile.setText(user.getMobile());
        setCityView(user);
    }

    private void setCityView(ResUser user) {
        try {
            // Expects "provinceCode-cityCode", e.g. "12-34" sets mProvinceCode to 12 and mCityCode
            // to 34. "12" alone sets mProvinceCode to 12, then fails on split[1] and keeps the old
            // mCityCode; a null city fails before either is set.
            String[] split = user.getCity().split("-");
            mProvinceCode = Integer.parseInt(split[0]);
            mCityCode = Integer.parseInt(split[1]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String province = "";
        String city = "";
        // Linear search by id. With no match, province stays empty and provinceIndex keeps its
        // previous value, so the city search below runs in that earlier province's list.
        for (int i = 0; i < options1Items.size(); i++) {
            if (options1Items.get(i).getId() == mProvinceCode) {
                province = options1Items.get(i).getName();
                provinceIndex = i;
                break;
            }
        }
        //城市列表
        ArrayList<AreaJsonBean.CityBean> cityList = options2Items.get(provinceIndex);
        for (int i = 0; i < cityList.size(); i++) {
            if (cityList.get(i).getId() == mCityCode) {
                city = cityList.get(i).getName();
                cityIndex = i;
                break;
            }
        }
        // An unmatched part leaves an empty name, so a known province with an unknown city shows
        // the province name followed by a lone dash.
        tvUserSetCity.setText(province + "-" + city);
    }

    @OnClick({R.id.city_lay, R.id.ll_account_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.city_lay:
                initCityPicker();
                break;
            case R.id.ll_account_delete:
                Intent intent = new Intent(this, AccountDeleteActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    //选择城市
    private void initCityPicker() {
        // options1 indexes options1Items, and option2 indexes the city list of that province.
        pvCityOptions = new OptionsPickerView.Builder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String provincePickerViewText = options1Items.get(options1).getPickerViewText();
            String cityPickerViewText = options2Items.get(options1).get(option2).getName();
            int provinceId = options1Items.get(options1).getId();
            int cityId = options2Items.get(options1).get(option2).getId();
            tvUserSetCity.setText(provincePickerViewText + "-" + cityPickerViewText);
            // Stores ids rather than names, in the same "provinceId-cityId" form that setCityView
            // parses.
            changeUserInfo("city", provinceId +"-"+ cityId, "");
        })
                .setTitleText(getString(R.string.personal_city_choice))
                .setSubmitText(getString(R.string.ensure))
                .setCancelText(getString(R.string.cancel))
                .setCancelColor(getResources().getColor(R.color.app_grey_text))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setSelectOptions(provinceIndex, cityIndex)
                .build();
        // The two lists share indices, which lets the picker show the right cities for each
        // province.
        pvCityOptions.setPicker(options1Items, options2Items);
        pvCityOptions.show();
    }

    private void changeUserInfo(String changedKey, String value, String data) {
        ReqUserEdit reqUserEdit = new ReqUserEdit();
        // Only the field named by changedKey is set on the request; for any other key this code
        // sets nothing.
        switch (changedKey) {
            case "sex":
                reqUserEdit.setSex(value);
                break;
            case "birthday":
                reqUserEdit.setBirthday(value);
                break;
            case "city":
                reqUserEdit.setCity(value);
                break;
            case "avatar":
                reqUserEdit.setAvatar(value);
            default:
                break;
        }
        // When the edit result arrives, the same key is applied to the cached ResUser and stored
        // back, so local state changes only after the server replies.
        mUserViewModel.editUserInfo(reqUserEdit).observe(this, aVoid -> {
            showMessage(R.string.modify_success);
            ResUser curUser = mUserViewModel.getUserInfo();
            switch (changedKey) {
                case "sex":
                    curUser.setSex(value);
                    break;
                case "birthday":
                    curUser.setBirthday(value);
                    break;
                case "city":
                    curUser.setCity(value);
                    break;
                case "avatar":
                    curUser.setAvatar(value);
                    break;
                default:
                    break;
            }
            mUserViewModel.setUserInfo(curUser);
        });

    }
    @Override
    protected void initInject() {
        // Fills mUserViewModel; changeUserInfo depends on it being set.
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_safe;
    }
}

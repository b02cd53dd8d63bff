/*
 * Shows and edits the user's profile: avatar, nickname, sex, birthday, mobile and city. On
 * creation it loads a province and city list from a JSON file, then observes the shared user
 * LiveData and redraws every field through setView, which also rebuilds the birthday picker and
 * finds the picker positions for the stored city codes. Sex, birthday and city choices go through
 * changeUserInfo, which sends a one-field edit request through the injected UserViewModel and, on
 * reply, writes the same value into the cached user. The overrides loadTakePhone and
 * requestEditUserPhoto take the image file and avatar URL from the inherited photo flow.
 */
package cc.lormerel.tuogan.feature.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.bean.AreaJsonBean;
import cc.lormerel.tuogan.feature.TakePhoneActivity;
import cc.lormerel.tuogan.net.http.xjbean.ReqUserEdit;
import cc.lormerel.tuogan.net.http.xjbean.ResUser;
import cc.lormerel.tuogan.utils.AppUtils;
import cc.lormerel.tuogan.utils.DateUtils;
import cc.lormerel.tuogan.utils.GetJsonDataUtil;
import cc.lormerel.tuogan.utils.ImageLoader;
import cc.lormerel.tuogan.widget.dialog.AlertDialogUtil;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONArray;

public class UserSetActivity extends TakePhoneActivity {

  @BindView(R.id.iv_user_set_avatar) CircleImageView ivUserSetAvatar;
  @BindView(R.id.tv_user_set_nickname) TextView tvUserSetNickname;
  @BindView(R.id.tv_user_set_sex) TextView tvUserSetSex;
  @BindView(R.id.sex_lay) LinearLayout sexLay;
  @BindView(R.id.tv_user_set_age) TextView tvUserSetAge;
  @BindView(R.id.age_lay) LinearLayout ageLay;
  @BindView(R.id.tv_user_set_mobile) TextView tvUserSetMobile;
  @BindView(R.id.tv_user_set_city) TextView tvUserSetCity;
  @BindView(R.id.city_lay) LinearLayout cityLay;
  @BindView(R.id.logout_btn) TextView logoutBtn;
  @BindView(R.id.rl_user_set_nickname) LinearLayout rlUserSetNickname;
  @BindView(R.id.rl_user_set_avatar) LinearLayout rlUserSetAvatar;

  /**
   * Injected in initInject; every edit request and the cached user go through it.
   */
  @Inject UserViewModel mUserViewModel;

  /**
   * Built in initAgePicker only after a birthday is resolved, so it stays null if the stored
   * birthday fails to parse.
   */
  private TimePickerView pvAgeTime;
  private OptionsPickerView pvCityOptions;

  /**
   * Provinces parsed from the area file; index i here matches index i in options2Items.
   */
  private ArrayList<AreaJsonBean> options1Items = new ArrayList<>();
  /**
   * City lists per province, kept parallel to options1Items so a picker's province index selects
   * its own city list.
   */
  private ArrayList<ArrayList<AreaJsonBean.CityBean>> options2Items = new ArrayList<>();

  /**
   * Codes parsed from the user's "province-city" string; the defaults stay in place when parsing
   * fails.
   */
  private int mProvinceCode = 110000, mCityCode = 110100;
  /**
   * Picker positions that match mProvinceCode and mCityCode, set by setCityView and used as the
   * city picker's initial selection.
   */
  private int provinceIndex = 0, cityIndex = 0;

  private final static String FILE_NAME = "area.json";

  /**
   * initJsonData runs before the observer is added because setView calls setCityView, which reads
   * the area lists.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initJsonData();
    // The observer is tied to this activity's lifecycle, so setView runs again whenever the shared
    // user value changes while the activity is active.
    UserViewModel.sUserLiveData.observe(this, user -> {
      setView(user);
    });
  }

  /**
   * Shows the chosen local file at once, before any server reply.
   */
  @Override protected void loadTakePhone(File imgFile) {
    ImageLoader.loadLocalFile(this, imgFile, ivUserSetAvatar);
  }

  /**
   * Sends an edit request that carries only the avatar URL. When the result emits, the URL is
   * copied into the view model's user, and any state value that is not null is shown as a message.
   */
  @Override protected void requestEditUserPhoto(String url) {
    ReqUserEdit reqUserEdit = new ReqUserEdit();
    reqUserEdit.setAvatar(url);
    mUserViewModel.editUserInfo(reqUserEdit).observe(this, userResource -> {
      mUserViewModel.setUserAvatar(url);
    });
    mUserViewModel.getState().observe(this, stateResource -> {
      if (stateResource != null) showMessage(stateResource.message);
    });
  }

  /**
   * Call this only once: options2Items is appended to, so a second call would add a duplicate set
   * of city lists.
   */
  private void initJsonData() {
    GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
    String JsonData = getJsonDataUtil.getJson(this, FILE_NAME);
    options1Items = parseData(JsonData);
    for (int i = 0; i < options1Items.size(); i++) {
      // Copies each province's city list into its own list so the picker gets a list indexed like
      // options1Items.
      ArrayList<AreaJsonBean.CityBean> cityList = new ArrayList<>(options1Items.get(i).getCity());
      options2Items.add(cityList);
    }
  }

  /**
   * Turns a JSON array of province objects into beans one element at a time with Gson.
   */
  public ArrayList<AreaJsonBean> parseData(String result) {
    ArrayList<AreaJsonBean> detail = new ArrayList<>();
    try {
      JSONArray data = new JSONArray(result);
      Gson gson = new Gson();
      for (int i = 0; i < data.length(); i++) {
        AreaJsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), AreaJsonBean.class);
        detail.add(entity);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return detail;
  }

  private void setView(ResUser user) {
    // An empty avatar shows the bundled default image instead of loading a URL.
    if (TextUtils.isEmpty(user.getAvatar())) {
      ivUserSetAvatar.setImageResource(R.drawable.ic_avatar_default);
    } else {
      ImageLoader.loadImage(this, user.getAvatar(), ivUserSetAvatar);
    }
    tvUserSetMobile.setText(user.getMobile());
    tvUserSetNickname.setText(user.getNickname());
    // Only "M" maps to male; any other value, including the "W" that showSexPicker sends, shows
    // female.
    @StringRes int sex = user.getSex().equals("M") ? R.string.personal_male : R.string.personal_female;
    tvUserSetSex.setText(sex);
    try {
      Date date;
      // A missing or all-zero birthday shows the select prompt and opens the picker on yesterday:
      // 24 * 60 * 60 * 1000 = 86,400,000 ms before now, which is also the picker's upper bound.
      if (TextUtils.isEmpty(user.getBirthday()) ||
          user.getBirthday().equals("0000-00-00")) {
        tvUserSetAge.setText(R.string.personal_please_select);
        date = new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000);
      } else {
        // The format matches the one the picker writes back, so a stored value such as
        // "1990-05-20" round-trips.
        date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(user.getBirthday());
        tvUserSetAge.setText(DateUtils.getAge(date));
      }
      initAgePicker(date);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    setCityView(user);
  }

  private void initAgePicker(Date selectedDate) {
    Calendar startDate = Calendar.getInstance();
    // Calendar months start at 0, so this sets the lower bound to 1 February 1920. The time of day
    // is kept from the current moment.
    startDate.set(1920, 1, 1);
    Calendar endDate = Calendar.getInstance();
    // The latest selectable date is yesterday, so today and future dates cannot be picked.
    endDate.setTime(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000));
    Calendar selectedCal = Calendar.getInstance();
    selectedCal.setTime(selectedDate);
    //时间选择器
    pvAgeTime =
        new TimePickerView.Builder(this, (date, v) -> {
          //选中事件回调
          tvUserSetAge.setText(DateUtils.getAge(date));
          // Writes the birthday in the same yyyy-MM-dd form that setView parses.
          changeUserInfo("birthday", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date), null);
        }).setTitleText(getString(R.string.personal_select_birthday))
            .setCancelColor(getResources().getColor(R.color.app_grey_text))
            .setSubmitColor(getResources().getColor(R.color.colorPrimary))
            .setType(new boolean[] { true, true, true, false, false, false })
            .setLabel("", "", "", "", "", "")
            .setRangDate(startDate, endDate)
            .setDate(selectedCal).build();
  }

  /**
   * Splits a city value such as "110000-110100" into province code 110000 and city code 110100,
   * then looks both up by id to find their names and picker positions.
   */
  private void setCityView(ResUser user) {
    try {
      String[] city = user.getCity().split("-");
      mProvinceCode = Integer.parseInt(city[0]);
      mCityCode = Integer.parseInt(city[1]);
    } catch (Exception e) {
      e.printStackTrace();
    }

    String pickerViewText = "";
    String cityName = "";
    for (int i = 0, size = options1Items.size(); i < size; i++) {
      // Linear search by id. With no match, provinceIndex keeps its previous value and the
      // province name stays empty.
      if (options1Items.get(i).getId() == mProvinceCode) {
        provinceIndex = i;
        pickerViewText = options1Items.get(i).getName();
        break;
      }
    }
    // Cities are searched only within the province chosen above. With no match, the label ends in
    // "-" with no city name.
    ArrayList<AreaJsonBean.CityBean> cityBeanList = options2Items.get(provinceIndex);
    for (int i = 0, size = cityBeanList.size(); i < size; i++) {
      if (cityBeanList.get(i).getId() == mCityCode) {
        cityIndex = i;
        cityName = cityBeanList.get(i).getName();
        break;
      }
    }
    tvUserSetCity.setText(pickerViewText + "-" + cityName);
  }

  /**
   * Builds a request with just the named field set. A field outside the four cases sends a request
   * with nothing set. The value is copied into the cached user only inside the result callback.
   */
  private void changeUserInfo(String field, String value, String defValue) {
    ReqUserEdit reqUserEdit = new ReqUserEdit();
    switch (field) {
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
        break;
    }
    // Runs for each value the returned LiveData emits. It shows success, then patches the same
    // field on the view model's user and stores it back.
    mUserViewModel.editUserInfo(reqUserEdit).observe(this, userResource -> {
      showMessage(R.string.modify_success);
      ResUser user = mUserViewModel.getUserInfo();
      switch (field) {
        case "sex":
          user.setSex(value);
          break;
        case "birthday":
          user.setBirthday(value);
          break;
        case "city":
          user.setCity(value);
          break;
        case "avatar":
          user.setAvatar(value);
          break;
      }
      mUserViewModel.setUserInfo(user);
    });
  }

  @OnClick({
      R.id.sex_lay, R.id.age_lay, R.id.city_lay, R.id.logout_btn, R.id.rl_user_set_nickname,
      R.id.ll_account_safe, R.id.rl_user_set_avatar
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.sex_lay:
        showSexPicker();
        break;
      case R.id.age_lay:
        // The birthday picker exists only after setView has resolved a date.
        if (pvAgeTime != null) pvAgeTime.show();
        break;
      case R.id.city_lay:
        // The city picker is rebuilt on every click so it opens at the latest provinceIndex and
        // cityIndex.
        initCityPicker();
        break;
      case R.id.logout_btn:
        alertLogout();
        break;
      case R.id.rl_user_set_nickname:
        // The current nickname and the "user" type are passed to the edit screen. This screen's
        // text changes only when the shared user data changes.
        String nickname = (String) tvUserSetNickname.getText();
        Intent intent = new Intent(this, UpdateNicknameActivity.class);
        intent.putExtra("type", "user");
        intent.putExtra("nickname", nickname);
        startActivity(intent);
        break;
      case R.id.rl_user_set_avatar:
        showAvatarPicker();
        break;
      case R.id.ll_account_safe:
        startActivity(new Intent(this, AccountSafeActivity.class));
        break;
    }
  }

  /**
   * Camera and gallery both start the inherited crop flows, and each closes the sheet after
   * starting.
   */
  private void showAvatarPicker() {
    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(UserSetActivity.this);
    View contentView =
        LayoutInflater.from(this).inflate(R.layout.layout_avatar_picker_bottom_view, null);
    bottomSheetDialog.setContentView(contentView);

    TextView cameraBtn = contentView.findViewById(R.id.tv_user_set_avatar_picker_camera);
    cameraBtn.setOnClickListener(v -> {
      onPickFromCaptureWithCrop();

      bottomSheetDialog.dismiss();
    });
    TextView albumBtn = contentView.findViewById(R.id.tv_user_set_avatar_picker_album);
    albumBtn.setOnClickListener(v -> {
      onPickFromGalleryWithCrop();

      bottomSheetDialog.dismiss();
    });
    TextView cancelBtn = contentView.findViewById(R.id.tv_user_set_avatar_picker_cancel);
    cancelBtn.setOnClickListener(v -> {
      bottomSheetDialog.dismiss();
    });
    bottomSheetDialog.show();
  }

  /**
   * 选择地区
   */
  private void initCityPicker() {
    // options1 is the province position and options2 the city position within it; options3 is not
    // used by this two-level picker.
    OptionsPickerView.OnOptionsSelectListener listener = (options1, options2, options3, v) -> {
      //返回的分别是三个级别的选中位置
      String city1 =
          options1Items.get(options1).getPickerViewText();
      String city2 =
          options2Items.get(options1).get(options2).getName();
      // The ids are joined as "provinceId-cityId", the same form setCityView splits. provinceIndex
      // and cityIndex are not updated here.
      int proo = options1Items.get(options1).getId();
      int cityId = options2Items.get(options1).get(options2).getId();
      // The label changes at once, before the server replies.
      tvUserSetCity.setText(city1 + "-" + city2);
      changeUserInfo("city", proo + "-" + cityId, "");
    };
    //条件选择器
    pvCityOptions =
        new OptionsPickerView.Builder(this, listener).setTitleText(getString(R.string.personal_city_choice))
            .setSubmitText(getString(R.string.ensure))
            .setCancelText(getString(R.string.cancel))
            .setCancelColor(getResources().getColor(R.color.app_grey_text))
            .setSubmitColor(getResources().getColor(R.color.colorPrimary))
            .setSelectOptions(provinceIndex, cityIndex)
            .build();
    // The lists are handed over parallel by index, which makes this a two-level province-then-city
    // picker.
    pvCityOptions.setPicker(options1Items, options2Items);//二级选择器
    pvCityOptions.show();
  }

  /**
   * 显示性别选择
   */
  private void showSexPicker() {
    final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
    View contentView =
        LayoutInflater.from(this).inflate(R.layout.layout_sex_picker_bottom_view, null);
    bottomSheetDialog.setContentView(contentView);

    TextView male = contentView.findViewById(R.id.tv_user_set_sex_picker_male);
    male.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Male sends "M" and female sends "W". Each label is set from the tapped option's own text
        // before the server replies.
        changeUserInfo("sex", "M", null);
        tvUserSetSex.setText(male.getText());

        bottomSheetDialog.dismiss();
      }
    });
    TextView female = contentView.findViewById(R.id.tv_user_set_sex_picker_female);
    female.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        changeUserInfo("sex", "W", null);
        tvUserSetSex.setText(female.getText());

        bottomSheetDialog.dismiss();
      }
    });
    TextView cancelBtn = contentView.findViewById(R.id.tv_user_set_sex_picker_cancel);
    cancelBtn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        bottomSheetDialog.dismiss();
      }
    });
    bottomSheetDialog.show();
  }

  /**
   * Only the confirm action logs out; it then shows a message and closes this screen.
   */
  private void alertLogout() {
    AlertDialogUtil.show(this, R.string.logout, R.string.personal_login_out,
        R.string.ensure, R.string.cancel, () -> {
          AppUtils.logout();
          showMessage(R.string.personal_logout_success);
          finish();
        });
  }

  /**
   * The base activity inflates this layout.
   */
  @Override public int getLayoutId() {
    return R.layout.activity_user_set;
  }

  @Override protected void initInject() {
    // Fills mUserViewModel from the activity component; the view model is only available after
    // this runs.
    getActivityComponent().inject(this);
  }
}

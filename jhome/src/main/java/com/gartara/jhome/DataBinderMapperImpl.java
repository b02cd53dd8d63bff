/*
 * Maps this app's layout resource ids to the binding classes for its activity and fragment
 * layouts, and maps root-view tag strings back to layout ids, for the AndroidX data binding
 * runtime. A layout id is first turned into a small internal number through a static table. That
 * number picks a case in a switch, and the case checks the root view's tag before it constructs
 * the matching binding. Two nested holder classes are loaded lazily and serve the reverse lookups:
 * tag string to layout id, and binding-variable id to name. The constants, the lookup table, the
 * switch and the tag table must all list the same 41 layouts, or lookups yield null, 0 or an
 * exception.
 */
package com.gartara.jhome;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartara.jhome.databinding.ActivityAboutUsBindingImpl;
import com.gartara.jhome.databinding.ActivityAccountDeleteBindingImpl;
import com.gartara.jhome.databinding.ActivityAccountSafeBindingImpl;
import com.gartara.jhome.databinding.ActivityAddAutoBindingImpl;
import com.gartara.jhome.databinding.ActivityAddFailBindingImpl;
import com.gartara.jhome.databinding.ActivityAddTimePointBindingImpl;
import com.gartara.jhome.databinding.ActivityAddTimeRangeBindingImpl;
import com.gartara.jhome.databinding.ActivityAutoAttrBindingImpl;
import com.gartara.jhome.databinding.ActivityAutoDeviceBindingImpl;
import com.gartara.jhome.databinding.ActivityAutoRangeBindingImpl;
import com.gartara.jhome.databinding.ActivityAutoTimeBindingImpl;
import com.gartara.jhome.databinding.ActivityBindBindingImpl;
import com.gartara.jhome.databinding.ActivityBottomBindingImpl;
import com.gartara.jhome.databinding.ActivityCustomizeTimeBindingImpl;
import com.gartara.jhome.databinding.ActivityDeviceAttrBindingImpl;
import com.gartara.jhome.databinding.ActivityDeviceBindBindingImpl;
import com.gartara.jhome.databinding.ActivityGuidePageBindingImpl;
import com.gartara.jhome.databinding.ActivityLanguageBindingImpl;
import com.gartara.jhome.databinding.ActivityLanguageSettingBindingImpl;
import com.gartara.jhome.databinding.ActivityLoginBindingImpl;
import com.gartara.jhome.databinding.ActivityMainBindingImpl;
import com.gartara.jhome.databinding.ActivityMuiltDeleteDeviceBindingImpl;
import com.gartara.jhome.databinding.ActivityNoBleDeviceBindingImpl;
import com.gartara.jhome.databinding.ActivityPasswordBindingImpl;
import com.gartara.jhome.databinding.ActivityProblemDetailsBindingImpl;
import com.gartara.jhome.databinding.ActivityProductBindingImpl;
import com.gartara.jhome.databinding.ActivityReadyBindingImpl;
import com.gartara.jhome.databinding.ActivityRegisterBindingImpl;
import com.gartara.jhome.databinding.ActivityScanBindingImpl;
import com.gartara.jhome.databinding.ActivitySceneAddBindingImpl;
import com.gartara.jhome.databinding.ActivitySceneDeviceBindingImpl;
import com.gartara.jhome.databinding.ActivitySceneIconBindingImpl;
import com.gartara.jhome.databinding.ActivityServiceDetailBindingImpl;
import com.gartara.jhome.databinding.ActivitySuggestionBindingImpl;
import com.gartara.jhome.databinding.ActivityUrlToWebBindingImpl;
import com.gartara.jhome.databinding.ActivityUserDataBindingImpl;
import com.gartara.jhome.databinding.FragmentAutoBindingImpl;
import com.gartara.jhome.databinding.FragmentDeviceBindingImpl;
import com.gartara.jhome.databinding.FragmentSceneBindingImpl;
import com.gartara.jhome.databinding.FragmentSettingBindingImpl;
import com.gartara.jhome.databinding.FragmentTestBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, because every table is static, so any number of instances share the
 * same lookups.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers for the layouts run from 1 to 41 without gaps, and 0 stays unused.
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as an unknown
   * layout. Each number must be unique, or two layouts would share one switch case.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTDELETE = 2;

  private static final int LAYOUT_ACTIVITYACCOUNTSAFE = 3;

  private static final int LAYOUT_ACTIVITYADDAUTO = 4;

  private static final int LAYOUT_ACTIVITYADDFAIL = 5;

  private static final int LAYOUT_ACTIVITYADDTIMEPOINT = 6;

  private static final int LAYOUT_ACTIVITYADDTIMERANGE = 7;

  private static final int LAYOUT_ACTIVITYAUTOATTR = 8;

  private static final int LAYOUT_ACTIVITYAUTODEVICE = 9;

  private static final int LAYOUT_ACTIVITYAUTORANGE = 10;

  private static final int LAYOUT_ACTIVITYAUTOTIME = 11;

  private static final int LAYOUT_ACTIVITYBIND = 12;

  private static final int LAYOUT_ACTIVITYBOTTOM = 13;

  private static final int LAYOUT_ACTIVITYCUSTOMIZETIME = 14;

  private static final int LAYOUT_ACTIVITYDEVICEATTR = 15;

  private static final int LAYOUT_ACTIVITYDEVICEBIND = 16;

  private static final int LAYOUT_ACTIVITYGUIDEPAGE = 17;

  private static final int LAYOUT_ACTIVITYLANGUAGE = 18;

  private static final int LAYOUT_ACTIVITYLANGUAGESETTING = 19;

  private static final int LAYOUT_ACTIVITYLOGIN = 20;

  private static final int LAYOUT_ACTIVITYMAIN = 21;

  private static final int LAYOUT_ACTIVITYMUILTDELETEDEVICE = 22;

  private static final int LAYOUT_ACTIVITYNOBLEDEVICE = 23;

  private static final int LAYOUT_ACTIVITYPASSWORD = 24;

  private static final int LAYOUT_ACTIVITYPROBLEMDETAILS = 25;

  private static final int LAYOUT_ACTIVITYPRODUCT = 26;

  private static final int LAYOUT_ACTIVITYREADY = 27;

  private static final int LAYOUT_ACTIVITYREGISTER = 28;

  private static final int LAYOUT_ACTIVITYSCAN = 29;

  private static final int LAYOUT_ACTIVITYSCENEADD = 30;

  private static final int LAYOUT_ACTIVITYSCENEDEVICE = 31;

  private static final int LAYOUT_ACTIVITYSCENEICON = 32;

  private static final int LAYOUT_ACTIVITYSERVICEDETAIL = 33;

  private static final int LAYOUT_ACTIVITYSUGGESTION = 34;

  private static final int LAYOUT_ACTIVITYURLTOWEB = 35;

  private static final int LAYOUT_ACTIVITYUSERDATA = 36;

  private static final int LAYOUT_FRAGMENTAUTO = 37;

  private static final int LAYOUT_FRAGMENTDEVICE = 38;

  private static final int LAYOUT_FRAGMENTSCENE = 39;

  private static final int LAYOUT_FRAGMENTSETTING = 40;

  private static final int LAYOUT_FRAGMENTTEST = 41;

  /**
   * Maps a resource id to its internal number, with an initial capacity of 41, one slot per
   * layout, so the static block fills it without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(41);

  static {
    // Filled once when the class initialises, before any getDataBinder call can read it. The keys
    // are R.layout ids, which lie far apart in the integer range, so turning them into the dense
    // range 1 to 41 gives the switch small constant labels.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_delete, LAYOUT_ACTIVITYACCOUNTDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_safe, LAYOUT_ACTIVITYACCOUNTSAFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_auto, LAYOUT_ACTIVITYADDAUTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_fail, LAYOUT_ACTIVITYADDFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_time_point, LAYOUT_ACTIVITYADDTIMEPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_time_range, LAYOUT_ACTIVITYADDTIMERANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auto_attr, LAYOUT_ACTIVITYAUTOATTR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auto_device, LAYOUT_ACTIVITYAUTODEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auto_range, LAYOUT_ACTIVITYAUTORANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auto_time, LAYOUT_ACTIVITYAUTOTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind, LAYOUT_ACTIVITYBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bottom, LAYOUT_ACTIVITYBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customize_time, LAYOUT_ACTIVITYCUSTOMIZETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_attr, LAYOUT_ACTIVITYDEVICEATTR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_bind, LAYOUT_ACTIVITYDEVICEBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide_page, LAYOUT_ACTIVITYGUIDEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language, LAYOUT_ACTIVITYLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language_setting, LAYOUT_ACTIVITYLANGUAGESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_muilt_delete_device, LAYOUT_ACTIVITYMUILTDELETEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_no_ble_device, LAYOUT_ACTIVITYNOBLEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_password, LAYOUT_ACTIVITYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_problem_details, LAYOUT_ACTIVITYPROBLEMDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product, LAYOUT_ACTIVITYPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ready, LAYOUT_ACTIVITYREADY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan, LAYOUT_ACTIVITYSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scene_add, LAYOUT_ACTIVITYSCENEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scene_device, LAYOUT_ACTIVITYSCENEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scene_icon, LAYOUT_ACTIVITYSCENEICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_detail, LAYOUT_ACTIVITYSERVICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_suggestion, LAYOUT_ACTIVITYSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_url_to_web, LAYOUT_ACTIVITYURLTOWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_data, LAYOUT_ACTIVITYUSERDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auto, LAYOUT_FRAGMENTAUTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device, LAYOUT_FRAGMENTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scene, LAYOUT_FRAGMENTSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test, LAYOUT_FRAGMENTTEST);
  }

  /**
   * Builds the binding for a layout with a single root view. For an id missing from the table it
   * returns null, meaning this mapper has no binding for that id. For a known layout it throws
   * RuntimeException when the view has no tag and IllegalArgumentException when the tag is wrong.
   * Example: R.layout.activity_login looks up 20, case LAYOUT_ACTIVITYLOGIN runs, and a tag of
   * "layout/activity_login_0" yields a new ActivityLoginBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id absent from the table reads as 0, the default value that SparseIntArray.get returns.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The view is inspected only for a positive number, so an unknown id paired with an untagged
    // view returns null rather than throwing.
    if(localizedLayoutId > 0) {
      // The tag is read once into a final local, so the null check and the string match below both
      // see the same value.
      final Object tag = view.getTag();
      // A known layout requires a tag, because the tag comparison in each case is what ties the
      // view to the layout being bound.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: an exact equals test called on the literal, then either a
      // new binding or an exception. Because equals is called on the literal, a tag that is not a
      // String fails the match instead of throwing a cast error. The case labels must equal the
      // numbers stored in INTERNAL_LAYOUT_ID_LOOKUP.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTUS: {
          // The trailing "_0" is part of the expected string, so a tag of
          // "layout/activity_about_us" without it falls through to the exception.
          if("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          // The received tag is put into the message through string concatenation, so any tag
          // object prints through its toString.
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTDELETE: {
          // In each case the expected tag is "layout/", then the layout file name, then "_0". The
          // same string must also appear as a key in InnerLayoutIdLookup.
          if("layout/activity_account_delete_0".equals(tag)) {
            return new ActivityAccountDeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTSAFE: {
          if("layout/activity_account_safe_0".equals(tag)) {
            return new ActivityAccountSafeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_safe is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDAUTO: {
          if("layout/activity_add_auto_0".equals(tag)) {
            return new ActivityAddAutoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_auto is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDFAIL: {
          if("layout/activity_add_fail_0".equals(tag)) {
            return new ActivityAddFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDTIMEPOINT: {
          if("layout/activity_add_time_point_0".equals(tag)) {
            return new ActivityAddTimePointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_time_point is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDTIMERANGE: {
          if("layout/activity_add_time_range_0".equals(tag)) {
            return new ActivityAddTimeRangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_time_range is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTOATTR: {
          if("layout/activity_auto_attr_0".equals(tag)) {
            return new ActivityAutoAttrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auto_attr is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTODEVICE: {
          if("layout/activity_auto_device_0".equals(tag)) {
            return new ActivityAutoDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auto_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTORANGE: {
          if("layout/activity_auto_range_0".equals(tag)) {
            return new ActivityAutoRangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auto_range is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTOTIME: {
          if("layout/activity_auto_time_0".equals(tag)) {
            return new ActivityAutoTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auto_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBIND: {
          if("layout/activity_bind_0".equals(tag)) {
            return new ActivityBindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOTTOM: {
          if("layout/activity_bottom_0".equals(tag)) {
            return new ActivityBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMIZETIME: {
          if("layout/activity_customize_time_0".equals(tag)) {
            return new ActivityCustomizeTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customize_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEATTR: {
          if("layout/activity_device_attr_0".equals(tag)) {
            return new ActivityDeviceAttrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_attr is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEBIND: {
          if("layout/activity_device_bind_0".equals(tag)) {
            return new ActivityDeviceBindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_bind is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUIDEPAGE: {
          if("layout/activity_guide_page_0".equals(tag)) {
            return new ActivityGuidePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGE: {
          if("layout/activity_language_0".equals(tag)) {
            return new ActivityLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGESETTING: {
          if("layout/activity_language_setting_0".equals(tag)) {
            return new ActivityLanguageSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // The spelling "muilt" appears in the same form in the layout name, the tag, the constant
        // and the class name. Renaming only one of them breaks the match.
        case  LAYOUT_ACTIVITYMUILTDELETEDEVICE: {
          if("layout/activity_muilt_delete_device_0".equals(tag)) {
            return new ActivityMuiltDeleteDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_muilt_delete_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOBLEDEVICE: {
          if("layout/activity_no_ble_device_0".equals(tag)) {
            return new ActivityNoBleDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_no_ble_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPASSWORD: {
          if("layout/activity_password_0".equals(tag)) {
            return new ActivityPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROBLEMDETAILS: {
          if("layout/activity_problem_details_0".equals(tag)) {
            return new ActivityProblemDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_problem_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCT: {
          if("layout/activity_product_0".equals(tag)) {
            return new ActivityProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREADY: {
          if("layout/activity_ready_0".equals(tag)) {
            return new ActivityReadyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ready is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCAN: {
          if("layout/activity_scan_0".equals(tag)) {
            return new ActivityScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCENEADD: {
          if("layout/activity_scene_add_0".equals(tag)) {
            return new ActivitySceneAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scene_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCENEDEVICE: {
          if("layout/activity_scene_device_0".equals(tag)) {
            return new ActivitySceneDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scene_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCENEICON: {
          if("layout/activity_scene_icon_0".equals(tag)) {
            return new ActivitySceneIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scene_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVICEDETAIL: {
          if("layout/activity_service_detail_0".equals(tag)) {
            return new ActivityServiceDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUGGESTION: {
          if("layout/activity_suggestion_0".equals(tag)) {
            return new ActivitySuggestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_suggestion is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYURLTOWEB: {
          if("layout/activity_url_to_web_0".equals(tag)) {
            return new ActivityUrlToWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_url_to_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERDATA: {
          if("layout/activity_user_data_0".equals(tag)) {
            return new ActivityUserDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTO: {
          if("layout/fragment_auto_0".equals(tag)) {
            return new FragmentAutoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auto is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICE: {
          if("layout/fragment_device_0".equals(tag)) {
            return new FragmentDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCENE: {
          if("layout/fragment_scene_0".equals(tag)) {
            return new FragmentSceneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        // Adding a layout takes four matching edits: a new constant, an entry in
        // INTERNAL_LAYOUT_ID_LOOKUP, a case here and a key in InnerLayoutIdLookup.
        case  LAYOUT_FRAGMENTTEST: {
          if("layout/fragment_test_0".equals(tag)) {
            return new FragmentTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from the table, since each of the 41 known numbers has a case
    // that returns or throws.
    return null;
  }

  /**
   * Handles the variant that receives an array of root views. A null or empty array returns null
   * before any lookup. For a known layout the first view must carry a tag, or a RuntimeException
   * is thrown.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table and the same 0-means-unknown rule as the single-view method.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read here, and the remaining views are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Each path that does not throw ends here with null, including a known layout whose first view
    // has a tag.
    return null;
  }

  /**
   * Reverses the tag check by turning a root-view tag into its R.layout id, or 0 for null and for
   * unknown tags. Example: "layout/fragment_scene_0" returns R.layout.fragment_scene, while
   * "layout/fragment_scene" returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early for null skips the table, so InnerLayoutIdLookup stays unloaded if no other
    // call has touched it yet.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static block, so the table
    // is built once, on demand, under the JVM's class-initialisation guarantee.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes only when an entry exists. A missing entry becomes 0, the same unknown-layout value
    // used by the other lookups.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name. Only id 0 is registered, so any other id returns
   * null, because SparseArray.get yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new list with one fresh instance of each of four other mappers, in the
   * order added below, for the data binding runtime to consult alongside this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 4 matches the four adds that follow, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // This is the AndroidX base adapters mapper, and the next three come from other modules on the
    // classpath, referenced only by their package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.wynsbin.vciv.DataBinderMapperImpl());
    result.add(new com.lormerel.h5.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is built on the first read of InnerBrLookup.sKeys, not when the outer
   * class loads.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 1 matches the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the data binding library's "_all" entry, and it is the only name this table can
      // return.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout table, loaded on the first getLayoutId call that passes a
   * non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 41 rounds up to a table of 64 buckets, which resizes only past 48
     * entries at the default load factor of 0.75, so these 41 puts never trigger a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(41);

    static {
      // Each key must equal the string tested in the matching getDataBinder case, and each value
      // the id stored in INTERNAL_LAYOUT_ID_LOOKUP, so a tag round-trips. For example,
      // getLayoutId("layout/activity_main_0") gives R.layout.activity_main, and getDataBinder
      // accepts that id when the root view carries the same tag.
      sKeys.put("layout/activity_about_us_0", com.gartara.jhome.R.layout.activity_about_us);
      sKeys.put("layout/activity_account_delete_0", com.gartara.jhome.R.layout.activity_account_delete);
      sKeys.put("layout/activity_account_safe_0", com.gartara.jhome.R.layout.activity_account_safe);
      sKeys.put("layout/activity_add_auto_0", com.gartara.jhome.R.layout.activity_add_auto);
      sKeys.put("layout/activity_add_fail_0", com.gartara.jhome.R.layout.activity_add_fail);
      sKeys.put("layout/activity_add_time_point_0", com.gartara.jhome.R.layout.activity_add_time_point);
      sKeys.put("layout/activity_add_time_range_0", com.gartara.jhome.R.layout.activity_add_time_range);
      sKeys.put("layout/activity_auto_attr_0", com.gartara.jhome.R.layout.activity_auto_attr);
      sKeys.put("layout/activity_auto_device_0", com.gartara.jhome.R.layout.activity_auto_device);
      sKeys.put("layout/activity_auto_range_0", com.gartara.jhome.R.layout.activity_auto_range);
      sKeys.put("layout/activity_auto_time_0", com.gartara.jhome.R.layout.activity_auto_time);
      sKeys.put("layout/activity_bind_0", com.gartara.jhome.R.layout.activity_bind);
      sKeys.put("layout/activity_bottom_0", com.gartara.jhome.R.layout.activity_bottom);
      sKeys.put("layout/activity_customize_time_0", com.gartara.jhome.R.layout.activity_customize_time);
      sKeys.put("layout/activity_device_attr_0", com.gartara.jhome.R.layout.activity_device_attr);
      sKeys.put("layout/activity_device_bind_0", com.gartara.jhome.R.layout.activity_device_bind);
      sKeys.put("layout/activity_guide_page_0", com.gartara.jhome.R.layout.activity_guide_page);
      sKeys.put("layout/activity_language_0", com.gartara.jhome.R.layout.activity_language);
      sKeys.put("layout/activity_language_setting_0", com.gartara.jhome.R.layout.activity_language_setting);
      sKeys.put("layout/activity_login_0", com.gartara.jhome.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.gartara.jhome.R.layout.activity_main);
      sKeys.put("layout/activity_muilt_delete_device_0", com.gartara.jhome.R.layout.activity_muilt_delete_device);
      sKeys.put("layout/activity_no_ble_device_0", com.gartara.jhome.R.layout.activity_no_ble_device);
      sKeys.put("layout/activity_password_0", com.gartara.jhome.R.layout.activity_password);
      sKeys.put("layout/activity_problem_details_0", com.gartara.jhome.R.layout.activity_problem_details);
      sKeys.put("layout/activity_product_0", com.gartara.jhome.R.layout.activity_product);
      sKeys.put("layout/activity_ready_0", com.gartara.jhome.R.layout.activity_ready);
      sKeys.put("layout/activity_register_0", com.gartara.jhome.R.layout.activity_register);
      sKeys.put("layout/activity_scan_0", com.gartara.jhome.R.layout.activity_scan);
      sKeys.put("layout/activity_scene_add_0", com.gartara.jhome.R.layout.activity_scene_add);
      sKeys.put("layout/activity_scene_device_0", com.gartara.jhome.R.layout.activity_scene_device);
      sKeys.put("layout/activity_scene_icon_0", com.gartara.jhome.R.layout.activity_scene_icon);
      sKeys.put("layout/activity_service_detail_0", com.gartara.jhome.R.layout.activity_service_detail);
      sKeys.put("layout/activity_suggestion_0", com.gartara.jhome.R.layout.activity_suggestion);
      sKeys.put("layout/activity_url_to_web_0", com.gartara.jhome.R.layout.activity_url_to_web);
      sKeys.put("layout/activity_user_data_0", com.gartara.jhome.R.layout.activity_user_data);
      sKeys.put("layout/fragment_auto_0", com.gartara.jhome.R.layout.fragment_auto);
      sKeys.put("layout/fragment_device_0", com.gartara.jhome.R.layout.fragment_device);
      sKeys.put("layout/fragment_scene_0", com.gartara.jhome.R.layout.fragment_scene);
      sKeys.put("layout/fragment_setting_0", com.gartara.jhome.R.layout.fragment_setting);
      // A duplicate key anywhere in this block would silently replace an earlier layout, because
      // HashMap.put overwrites an existing key.
      sKeys.put("layout/fragment_test_0", com.gartara.jhome.R.layout.fragment_test);
    }
  }
}

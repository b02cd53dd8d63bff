/*
 * Starts other activities from an Activity, with an optional slide transition. Every overload ends
 * in the four-argument (Activity, Intent, int, boolean) method. The overloads fill in defaults: a
 * missing requestCode becomes -1, and a missing animation flag becomes true. Class-based overloads
 * first build an explicit Intent for the target class.
 */
package com.gartara.jhome.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gartara.jhome.R;

public class IntentUtils {
        /**
             * @Description: 跳转到其他Activity
             * @param intent
             * @param animation
             */
            public static void toActivity(final Activity activity, final Intent intent, final boolean animation) {
                // A requestCode of -1 makes the dispatcher use plain startActivity, so no result
                // is expected.
                toActivity(activity, intent, -1, animation);
            }

            /**
             * @Description: 跳转到其他Activity
             * @param intent
             * @param requestCode
             * @param animation
             */
            public static void toActivity(final Activity activity, final Intent intent, final int requestCode, final boolean animation) {
                // runOnUiThread runs the block at once when already on the UI thread and posts it
                // otherwise, so callers may use this from any thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any negative code counts as "no result". Zero and above go to
                        // startActivityForResult, so a requestCode of 0 still expects a result.
                        if (requestCode < 0) {
                            activity.startActivity(intent);
                        }
                        else {
                            activity.startActivityForResult(intent, requestCode);
                        }
                        // overridePendingTransition is called after the start call so that the
                        // slide applies to the transition just requested.
                        if (animation) {
                            activity.overridePendingTransition(R.anim.right_push_in, R.anim.left_push_out);
                        }
                    }
                });
            }

            /**
             * @Description: 跳转到其他Activity
             *
             * @param intent
             */
            public static void toActivity(Activity activity, Intent intent) {
                // The animation defaults to true here, so the slide transition is played unless a
                // caller passes false.
                toActivity(activity, intent, true);
            }

            /**
             * @Description: 跳转到其他Activity
             * @param intent
             * @param requestCode
             */
            public static void toActivity(Activity activity, Intent intent, int requestCode) {
                toActivity(activity, intent, requestCode, true);
            }

            /**
             * @Description: 跳转到其他Activity
             *
             * @param activity
             * @param animation
             */
            public static void toActivity(Activity activity, Class<?> cls, Boolean animation) {
                // animation is a boxed Boolean that is unboxed when passed on, so a null value
                // throws NullPointerException.
                Intent intent = new Intent(activity, cls);
                toActivity(activity, intent, animation);
            }

            /**
             * @Description: 跳转到其他Activity
             *
             * @param activity
             * @param cls
             * @param bundle
             * @param requestCode
             * @param animation
             */
            public static void toActivity(Activity activity, Class<?> cls, Bundle bundle, int requestCode, Boolean animation) {
                Intent intent = new Intent(activity, cls);
                // The whole bundle travels as one extra under the key "Bundle". The target
                // activity must read it with getBundleExtra("Bundle"), not as top-level extras.
                intent.putExtra("Bundle", bundle);
                toActivity(activity, intent, requestCode, animation);
            }


            /**
             * @Description: 跳转到其他Activity
             *
             * @param activity
             * @param cls
             * @param requestCode
             * @param animation
             */
            public static void toActivity(Activity activity, Class<?> cls, int requestCode, Boolean animation) {
                Intent intent = new Intent(activity, cls);
                toActivity(activity, intent, requestCode, animation);
            }
        }

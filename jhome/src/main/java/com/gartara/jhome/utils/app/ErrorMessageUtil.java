/*
 * Turns a numeric error code into one short toast. showError walks a single if/else chain, loads
 * the string resource paired with the first matching code from the given Context, and passes the
 * text to ToastUtils.showShort. Codes are handled in runs (1000 to 1027, 2001 to 2018 and 4001 to
 * 4033) plus the single codes 1051, 4044, 4444 and 7000. Every other value, including numbers in
 * the gaps between runs, falls through to the generic operation_error text. The class holds no
 * state, so calls are independent of each other.
 */
package com.gartara.jhome.utils.app;

import android.content.Context;

import com.gartara.jhome.R;
import com.gartara.jhome.utils.ToastUtils;

/**
 * Exposes only a static method, so callers use it without creating an instance.
 */
public class ErrorMessageUtil {
    /**
     * context is dereferenced in every branch, including the fallback, so a null context throws
     * NullPointerException before any toast is shown. The text is resolved through the context's
     * resources at call time, so it follows whatever locale those resources are configured for.
     */
    public static void showError(Context context, int err) {
        // Each test is an exact equality on a distinct value and the chain stops at the first
        // match, so reordering branches would not change which message appears. It only changes
        // how many comparisons run.
        if (err == 1000) {
            ToastUtils.showShort(context.getString(R.string.error_1000));
        } else if (err == 1001) {
            ToastUtils.showShort(context.getString(R.string.error_1001));
        } else if (err == 1002) {
            ToastUtils.showShort(context.getString(R.string.error_1002));
        } else if (err == 1003) {
            ToastUtils.showShort(context.getString(R.string.error_1003));
        } else if (err == 1004) {
            ToastUtils.showShort(context.getString(R.string.error_1004));
        } else if (err == 1005) {
            ToastUtils.showShort(context.getString(R.string.error_1005));
        } else if (err == 1006) {
            ToastUtils.showShort(context.getString(R.string.error_1006));
        } else if (err == 1007) {
            // Branches in this run follow one pattern: code N reads R.string.error_N. Adding a new
            // code therefore needs both a branch here and a string resource with the matching
            // name.
            ToastUtils.showShort(context.getString(R.string.error_1007));
        } else if (err == 1008) {
            ToastUtils.showShort(context.getString(R.string.error_1008));
        } else if (err == 1009) {
            ToastUtils.showShort(context.getString(R.string.error_1009));
        } else if (err == 1010) {
            ToastUtils.showShort(context.getString(R.string.error_1010));
        } else if (err == 1011) {
            ToastUtils.showShort(context.getString(R.string.error_1011));
        } else if (err == 1012) {
            ToastUtils.showShort(context.getString(R.string.error_1012));
        } else if (err == 1013) {
            ToastUtils.showShort(context.getString(R.string.error_1013));
        } else if (err == 1014) {
            ToastUtils.showShort(context.getString(R.string.error_1014));
        } else if (err == 1015) {
            ToastUtils.showShort(context.getString(R.string.error_1015));
        } else if (err == 1016) {
            ToastUtils.showShort(context.getString(R.string.error_1016));
        } else if (err == 1017) {
            ToastUtils.showShort(context.getString(R.string.error_1017));
        } else if (err == 1018) {
            ToastUtils.showShort(context.getString(R.string.error_1018));
        } else if (err == 1019) {
            ToastUtils.showShort(context.getString(R.string.error_1019));
        } else if (err == 1020) {
            ToastUtils.showShort(context.getString(R.string.error_1020));
        } else if (err == 1021) {
            ToastUtils.showShort(context.getString(R.string.error_1021));
        } else if (err == 1022) {
            ToastUtils.showShort(context.getString(R.string.error_1022));
        } else if (err == 1023) {
            ToastUtils.showShort(context.getString(R.string.error_1023));
        } else if (err == 1024) {
            ToastUtils.showShort(context.getString(R.string.error_1024));
        } else if (err == 1025) {
            ToastUtils.showShort(context.getString(R.string.error_1025));
        } else if (err == 1026) {
            ToastUtils.showShort(context.getString(R.string.error_1026));
        } else if (err == 1027) {
            ToastUtils.showShort(context.getString(R.string.error_1027));
        }else if (err == 1051) {
            // Codes 1028 through 1050 have no branch and end in the generic message. 1051 is read
            // from a resource outside the error_N naming pattern.
            ToastUtils.showShort(context.getString(R.string.wrong_user_name_or_password));
        } else if (err == 2001) {
            // The 2000 run starts at 2001, so 2000 itself reaches the fallback.
            ToastUtils.showShort(context.getString(R.string.error_2001));
        } else if (err == 2002) {
            ToastUtils.showShort(context.getString(R.string.error_2002));
        } else if (err == 2003) {
            ToastUtils.showShort(context.getString(R.string.error_2003));
        } else if (err == 2004) {
            ToastUtils.showShort(context.getString(R.string.error_2004));
        } else if (err == 2005) {
            ToastUtils.showShort(context.getString(R.string.error_2005));
        } else if (err == 2006) {
            ToastUtils.showShort(context.getString(R.string.error_2006));
        } else if (err == 2007) {
            ToastUtils.showShort(context.getString(R.string.error_2007));
        } else if (err == 2008) {
            ToastUtils.showShort(context.getString(R.string.error_2008));
        } else if (err == 2009) {
            ToastUtils.showShort(context.getString(R.string.error_2009));
        } else if (err == 2010) {
            ToastUtils.showShort(context.getString(R.string.error_2010));
        }else if (err == 2011) {
            ToastUtils.showShort(context.getString(R.string.error_2011));
        }else if (err == 2012) {
            ToastUtils.showShort(context.getString(R.string.error_2012));
        }else if (err == 2013) {
            // The spacing around these else-ifs differs from the earlier branches but the logic is
            // identical: one equality test and one toast per code.
            ToastUtils.showShort(context.getString(R.string.error_2013));
        }else if (err == 2014) {
            ToastUtils.showShort(context.getString(R.string.error_2014));
        }else if (err == 2015) {
            ToastUtils.showShort(context.getString(R.string.error_2015));
        }else if (err == 2016) {
            ToastUtils.showShort(context.getString(R.string.error_2016));
        }else if (err == 2017) {
            ToastUtils.showShort(context.getString(R.string.error_2017));
        }else if (err == 2018) {
            ToastUtils.showShort(context.getString(R.string.error_2018));
        }
        else if (err == 4001) {
            // No value from 2019 to 4000 is matched, so for example 3001 shows operation_error.
            // The 4000 run is contiguous from 4001 to 4033.
            ToastUtils.showShort(context.getString(R.string.error_4001));
        }else if (err == 4002) {
            ToastUtils.showShort(context.getString(R.string.error_4002));
        }else if (err == 4003) {
            ToastUtils.showShort(context.getString(R.string.error_4003));
        }else if (err == 4004) {
            ToastUtils.showShort(context.getString(R.string.error_4004));
        }else if (err == 4005) {
            ToastUtils.showShort(context.getString(R.string.error_4005));
        }
        else if (err == 4006) {
            ToastUtils.showShort(context.getString(R.string.error_4006));
        }else if (err == 4007) {
            ToastUtils.showShort(context.getString(R.string.error_4007));
        }
        else if (err == 4008) {
            ToastUtils.showShort(context.getString(R.string.error_4008));
        }else if (err == 4009) {
            ToastUtils.showShort(context.getString(R.string.error_4009));
        }
        else if (err == 4010) {
            ToastUtils.showShort(context.getString(R.string.error_4010));
        }else if (err == 4011) {
            ToastUtils.showShort(context.getString(R.string.error_4011));
        }
        else if (err == 4012) {
            ToastUtils.showShort(context.getString(R.string.error_4012));
        }else if (err == 4013) {
            ToastUtils.showShort(context.getString(R.string.error_4013));
        }
        else if (err == 4014) {
            ToastUtils.showShort(context.getString(R.string.error_4014));
        }else if (err == 4015) {
            ToastUtils.showShort(context.getString(R.string.error_4015));
        }else if (err == 4016) {
            ToastUtils.showShort(context.getString(R.string.error_4016));
        }else if(err==4017||err==4044)
        {
            // Both 4017 and 4044 land here and show the same error_4017 text, because 4044 is
            // routed to 4017's resource rather than to one named after itself. 4034 to 4043 are
            // not matched at all.
            ToastUtils.showShort(context.getString(R.string.error_4017));
        }else if(err==4018)
        {
            ToastUtils.showShort(context.getString(R.string.error_4018));
        }else if(err==4019)
        {
            ToastUtils.showShort(context.getString(R.string.error_4019));
        }else if(err==4020)
        {
            ToastUtils.showShort(context.getString(R.string.error_4020));
        }else if(err==4021)
        {
            ToastUtils.showShort(context.getString(R.string.error_4021));
        }else if(err==4022)
        {
            ToastUtils.showShort(context.getString(R.string.error_4022));
        }else if(err==4023)
        {
            ToastUtils.showShort(context.getString(R.string.error_4023));
        }else if(err==4024)
        {
            ToastUtils.showShort(context.getString(R.string.error_4024));
        }else if(err==4025)
        {
            ToastUtils.showShort(context.getString(R.string.error_4025));
        }else if(err==4026)
        {
            ToastUtils.showShort(context.getString(R.string.error_4026));
        }else if(err==4027)
        {
            ToastUtils.showShort(context.getString(R.string.error_4027));
        }else if(err==4028)
        {
            ToastUtils.showShort(context.getString(R.string.error_4028));
        }else if(err==4029)
        {
            ToastUtils.showShort(context.getString(R.string.error_4029));
        }else if(err==4030)
        {
            ToastUtils.showShort(context.getString(R.string.error_4030));
        }else if(err==4031)
        {
            ToastUtils.showShort(context.getString(R.string.error_4031));
        }else if(err==4032)
        {
            ToastUtils.showShort(context.getString(R.string.error_4032));
        }else if(err==4033)
        {
            ToastUtils.showShort(context.getString(R.string.error_4033));
        }else if(err==4444)
        {
            // 4444 and 7000 are isolated codes outside the numbered runs, each with its own
            // resource.
            ToastUtils.showShort(context.getString(R.string.error_4444));
        }else if(err==7000)
        {
            ToastUtils.showShort(context.getString(R.string.error_7000));
        }
        else {
            // Fallback for every unmatched value, including zero and negative codes. For example,
            // err 1030 or -1 both show operation_error, so each call produces exactly one toast.
            ToastUtils.showShort(context.getString(R.string.operation_error));
        }
    }
}

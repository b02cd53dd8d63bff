package com.gartara.jhome.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where to go once logged in: an activity class name and its extras. Parcelable, so it rides in
 * the login Intent (LoginInterceptor.INVOKER).
 */
public class LoginCarrier implements Parcelable {
    /**
     * Fully qualified activity class name, as setClassName needs.
     */
    private final String target;
    private final Bundle mBundle;

    public LoginCarrier(String target, Bundle bundle) {
        this.target = target;
        this.mBundle = bundle;
    }

    /**
     * Starts the target activity with the extras; from a non-activity context in a new task.
     */
    public void invoke(Context context) {
        Intent intent = new Intent();
        // The class is resolved inside this app's package, the package of the given context.
        intent.setClassName(context, target);
        if (mBundle != null) {
            intent.putExtras(mBundle);
        }
        if (!(context instanceof android.app.Activity)) {
            // Starting an activity from a non-activity context without NEW_TASK throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    protected LoginCarrier(Parcel in) {
        target = in.readString();
        // Read in the same order writeToParcel writes: target first, then the bundle. The app
        // class loader lets the extras unparcel.
        mBundle = in.readBundle(LoginCarrier.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(target);
        // A null bundle is written as null and read back as null.
        dest.writeBundle(mBundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LoginCarrier> CREATOR = new Creator<LoginCarrier>() {
        @Override
        public LoginCarrier createFromParcel(Parcel in) {
            return new LoginCarrier(in);
        }

        @Override
        public LoginCarrier[] newArray(int size) {
            return new LoginCarrier[size];
        }
    };
}

package cc.lormerel.tuogan.widget.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The screen a user wanted before being sent to log in: the activity class name and its extras.
 * It travels to the login screen as the LoginInterceptor.INVOKER extra, which starts it after a
 * successful login.
 */
public class LoginCarrier implements Parcelable {

    private final String mClassName;
    private final Bundle mArgs;

    public LoginCarrier(String className, Bundle args) {
        mClassName = className;
        mArgs = args;
    }

    /**
     * Starts the activity named by the class name, with the bundle (if any) as its extras.
     */
    public void invoke(Context context) {
        Intent intent = new Intent();
        // The class name must be the fully qualified name of an activity in this app, because
        // setClassName with a context uses this app's package.
        intent.setClassName(context, mClassName);
        if (mArgs != null) {
            intent.putExtras(mArgs);
        }
        context.startActivity(intent);
    }

    @Override
    public int describeContents() {
        // 0: the contents hold no file descriptors.
        return 0;
    }

    /**
     * The write order must match the read order in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mClassName);
        // A null bundle is written and read back as null, so invoke() then adds no extras.
        dest.writeBundle(mArgs);
    }

    protected LoginCarrier(Parcel in) {
        mClassName = in.readString();
        // This class's class loader lets custom Parcelable values inside the bundle be read back.
        mArgs = in.readBundle(getClass().getClassLoader());
    }

    public static final Creator<LoginCarrier> CREATOR = new Creator<LoginCarrier>() {
        @Override
        public LoginCarrier createFromParcel(Parcel source) {
            return new LoginCarrier(source);
        }

        @Override
        public LoginCarrier[] newArray(int size) {
            return new LoginCarrier[size];
        }
    };
}

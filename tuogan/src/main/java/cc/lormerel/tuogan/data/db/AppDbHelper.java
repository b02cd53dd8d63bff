/*
 * Injectable implementation of IDbHelper; the injector constructs it with the application Context.
 */
package cc.lormerel.tuogan.data.db;

import android.content.Context;

import cc.lormerel.tuogan.di.ApplicationContext;

import javax.inject.Inject;

public class AppDbHelper implements IDbHelper {

    private static final String DATABASE_NAME = "xj_db" ;

    @Inject
    public AppDbHelper(@ApplicationContext Context context) {

    }

}

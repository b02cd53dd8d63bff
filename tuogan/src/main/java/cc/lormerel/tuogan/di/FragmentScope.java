package cc.lormerel.tuogan.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Use FragmentScope to annotate dependencies that need to be unique in the given Fragment lifecycle.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}

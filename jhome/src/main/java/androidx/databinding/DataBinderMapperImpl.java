package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by this name: it merges the app module's mapper,
 * which in turn lists the libraries' mappers (collectDependencies), so every layout with a binding
 * resolves.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private: only the binding runtime, which finds this class by its name, creates it.
   */
  DataBinderMapperImpl() {
    addMapper(new com.gartara.jhome.DataBinderMapperImpl());
  }
}

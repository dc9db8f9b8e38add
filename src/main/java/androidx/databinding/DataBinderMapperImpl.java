package androidx.databinding;

/**
 * The app's root mapper, which DataBindingUtil loads by this name; a normal Android build generates it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.cyvenor.noah.DataBinderMapperImpl());
  }
}

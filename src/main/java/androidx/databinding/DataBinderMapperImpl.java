package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil loads by this name: the app package's mapper, which
 * brings in the mappers of the packages it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ch.rts.rtssport.DataBinderMapperImpl());
  }
}

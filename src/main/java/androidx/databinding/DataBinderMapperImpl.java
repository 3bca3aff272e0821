package androidx.databinding;

/**
 * The app-level merged mapper that DataBindingUtil instantiates by this exact name. With no
 * data-binding compiler in the build it is written by hand; it only adds the app's own mapper,
 * which in turn lists the base adapters' mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.belnevia.videomaker.effectsforpictures.DataBinderMapperImpl());
  }
}

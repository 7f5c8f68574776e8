package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil loads; a Gradle build generates it. It hands on to the
 * app's own mapper, which in turn adds the base adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.velrelio.subs.DataBinderMapperImpl());
  }
}

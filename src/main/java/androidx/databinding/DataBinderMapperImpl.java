package androidx.databinding;

/**
 * AGP generates this class in every app that uses data binding; DataBindingUtil loads it in its
 * static initializer. addMapper also adds the mappers the app's mapper names in collectDependencies
 * (the base adapters' and signature-pad's).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dradevo.DataBinderMapperImpl());
    }
}

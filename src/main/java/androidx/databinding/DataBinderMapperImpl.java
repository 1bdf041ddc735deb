package androidx.databinding;

/**
 * The root mapper that the data-binding compiler normally generates and DataBindingUtil creates by
 * this name; it hands lookups on to the app's own mapper and, through it, to its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.alvoro.DataBinderMapperImpl());
    }
}

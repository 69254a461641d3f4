// Stand-in for the root mapper that data binding generates for the app: it merges the app's module
// mappers (each one brings in the mappers it depends on).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.welrovan.theme.DataBinderMapperImpl());
    }
}

// Stand-in for the mapper that androidx data binding generates in the app (no build plugin here):
// the app module's mapper and, through it, its library modules' mappers.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.model.creative.launcher.DataBinderMapperImpl());
    }
}

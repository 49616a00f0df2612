/*
 * Builds the merged mapper by adding one module mapper in the constructor; lookups then run
 * through the MergedDataBinderMapper base.
 */
package android.databinding;

/**
 * The app's mapper as the data-binding build joins it: this module's mapper and those it
 * depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dorrivan.app.DataBinderMapperImpl());
    }
}

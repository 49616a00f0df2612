package com.dorrivan.app;

/**
 * Ids of the bindable properties.
 */
public class BindingIds {

    /**
     * This is the only id, and DataBinderMapperImpl names it "_all".
     */
    public static final int all = 0;
}

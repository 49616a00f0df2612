/*
 * Declares an empty public class with no members of its own.
 */
package com.dorrivan.app;

public class EmptyBindingStub {

}

/*
 * Declares an empty public class with no fields or methods.
 */
package com.velrelio.subs;

public class DataBindingTriggerClass {

}

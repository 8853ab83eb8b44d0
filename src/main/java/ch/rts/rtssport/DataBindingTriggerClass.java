/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package ch.rts.rtssport;

public class DataBindingTriggerClass {
}

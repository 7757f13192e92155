/*
 * Mutable int holder, so a count can be shared and updated by reference.
 */
package com.letv.adlib.model.request;

public class AdCounter {

    public int value = 0;

}

/*
 * Holds no array resource ids; the class has no members.
 */
package com.qualenex.videohall;

public final class ArrayResources {
}

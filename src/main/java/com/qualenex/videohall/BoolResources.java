/*
 * Holds no boolean resource ids; the class has no members.
 */
package com.qualenex.videohall;

public final class BoolResources {
}

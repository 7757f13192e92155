/*
 * Holds one compile-time int constant, main, equal to 2131361792.
 */
package com.qualenex.videohall;

public final class MainResIds {
    public static final int main = 2131361792;
}

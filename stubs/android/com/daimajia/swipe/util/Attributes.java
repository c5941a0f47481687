// Stand-in for the daimajia AndroidSwipeLayout library's Attributes: Mode says whether one (Single)
// or many (Multiple) rows of a swipe adapter may stay open.
package com.daimajia.swipe.util;

public final class Attributes {
    private Attributes() {
    }

    public enum Mode {
        Single, Multiple
    }
}

package com.velvebex.classicalrealpiano;

import s4.b_2;

/**
 * a() has no body, so nothing runs when it is invoked.
 */
public final class InitCallback implements b_2 {
    @Override
    public final void a() {
        // Left Empty
    }
}

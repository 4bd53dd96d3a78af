package app.profiles;

import h.b.p.q0;

/**
 * Holds only the fragment and adds no behavior of its own.
 */
public final class OwnerRef implements q0.b_2 {
    public final AppEngineFragment fragment;

    public OwnerRef(AppEngineFragment fragment) {
        this.fragment = fragment;
    }
}

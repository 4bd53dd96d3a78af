// A stand-in for the expansion panel library's ExpansionLayout (not served here): a frame that
// shows its content while expanded and is gone while collapsed, and tells its listeners.
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ExpansionLayout extends FrameLayout {

    public interface Listener {
        void onExpansionChanged(ExpansionLayout expansionLayout, boolean expanded);
    }

    static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    private final List<Listener> listeners = new ArrayList<>();
    private boolean expanded;

    public ExpansionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        expanded = attrs != null && attrs.getAttributeBooleanValue(RES_AUTO, "expansion_expanded", false);
        setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * The animated flag is ignored here and the change is immediate, through visibility only,
     * whereas the library animates the height when it is true.
     */
    public void expand(boolean animated) {
        setExpanded(true);
    }

    public void collapse(boolean animated) {
        setExpanded(false);
    }

    public void toggle(boolean animated) {
        setExpanded(!expanded);
    }

    private void setExpanded(boolean value) {
        if (expanded == value) {
            return;
        }
        expanded = value;
        setVisibility(value ? View.VISIBLE : View.GONE);
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onExpansionChanged(this, value);
        }
    }
}

// A stand-in for the expansion panel library's ExpansionHeader (not served here): a click on it
// toggles the ExpansionLayout named by app:expansion_layout and turns the indicator named by
// app:expansion_headerIndicator, while toggle-on-click is on (app:expansion_toggleOnClick,
// default true).
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ExpansionHeader extends FrameLayout {

    private final int layoutId;
    private final int indicatorId;
    private boolean toggleOnClick;

    public ExpansionHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutId = attrs == null ? 0 : attrs.getAttributeResourceValue(ExpansionLayout.RES_AUTO, "expansion_layout", 0);
        indicatorId = attrs == null ? 0 : attrs.getAttributeResourceValue(ExpansionLayout.RES_AUTO, "expansion_headerIndicator", 0);
        toggleOnClick = attrs == null || attrs.getAttributeBooleanValue(ExpansionLayout.RES_AUTO, "expansion_toggleOnClick", true);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toggleOnClick) {
                    ExpansionLayout layout = findLayout();
                    if (layout != null) {
                        layout.toggle(true);
                    }
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ExpansionLayout layout = findLayout();
        if (layout != null) {
            layout.addListener(indicatorTurner);
        }
    }

    private final ExpansionLayout.Listener indicatorTurner = new ExpansionLayout.Listener() {
        @Override
        public void onExpansionChanged(ExpansionLayout expansionLayout, boolean expanded) {
            View indicator = indicatorId == 0 ? null : findViewById(indicatorId);
            if (indicator != null) {
                indicator.setRotation(expanded ? 180f : 0f);
            }
        }
    };

    public void setToggleOnClick(boolean toggleOnClick) {
        this.toggleOnClick = toggleOnClick;
    }

    private ExpansionLayout findLayout() {
        if (layoutId == 0) {
            return null;
        }
        View root = getRootView();
        View view = ((View) getParent()).findViewById(layoutId);
        return (ExpansionLayout) (view != null ? view : root.findViewById(layoutId));
    }
}

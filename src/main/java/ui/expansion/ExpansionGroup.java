package ui.expansion;

import com.github.florent37.expansionpanel.ExpansionLayout;

import java.util.Collection;
import java.util.HashSet;

/**
 * Expanding one layout collapses the others while oneAtATime is true, which is the default.
 */
public class ExpansionGroup {
    public final Collection<ExpansionLayout> layouts = new HashSet<>();
    public boolean oneAtATime = true;

    public ExpansionGroup addLayout(ExpansionLayout expansionLayout) {
        // The HashSet keeps each layout once, but adding the same layout again still calls
        // addListener(listener) again.
        layouts.add(expansionLayout);
        expansionLayout.addListener(listener);
        return this;
    }

    public ExpansionGroup setOneAtATime(boolean oneAtATime) {
        this.oneAtATime = oneAtATime;
        return this;
    }

    // Collapses every other layout when one expands, if only one may be open
    public final ExpansionLayout.Listener listener = new ExpansionLayout.Listener() {
        @Override
        public void onExpansionChanged(ExpansionLayout expansionLayout, boolean expanded) {
            // When a layout collapses, or when oneAtATime is false, the other layouts are left as
            // they are.
            if(expanded && oneAtATime) {
                for(ExpansionLayout other : layouts) {
                    if (other != expansionLayout) {
                        other.collapse(true);
                    }
                }
            }
        }
    };
}

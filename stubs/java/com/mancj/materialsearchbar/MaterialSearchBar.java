// A stand-in for the MaterialSearchBar library (not served here): a bar with a text field and a
// menu button. Focusing the field turns search on, leaving it turns it off; the
// keyboard's search action confirms the text; the menu button shows the inflated popup menu.
package com.mancj.materialsearchbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

public class MaterialSearchBar extends LinearLayout {

    public interface OnSearchActionListener {
        void onSearchStateChanged(boolean enabled);

        void onSearchConfirmed(CharSequence text);

        /**
         * Never called by this stub, whereas the library calls it for its navigation, speech and
         * back buttons.
         */
        void onButtonClicked(int buttonCode);
    }

    private final EditText searchEdit;
    private final ImageButton menuButton;
    private PopupMenu popupMenu;
    private OnSearchActionListener listener;

    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        searchEdit = new EditText(context);
        searchEdit.setSingleLine(true);
        searchEdit.setHint(android.R.string.search_go);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(searchEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        menuButton = new ImageButton(context);
        menuButton.setImageResource(android.R.drawable.ic_menu_more);
        menuButton.setVisibility(GONE);
        addView(menuButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        searchEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (listener != null) {
                    listener.onSearchStateChanged(hasFocus);
                }
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (listener != null) {
                    listener.onSearchConfirmed(searchEdit.getText());
                }
                return true;
            }
        });
        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.show();
            }
        });
    }

    public void setOnSearchActionListener(OnSearchActionListener listener) {
        this.listener = listener;
    }

    public void inflateMenu(int menuResource) {
        popupMenu = new PopupMenu(getContext(), menuButton);
        popupMenu.inflate(menuResource);
        menuButton.setVisibility(VISIBLE);
    }

    public PopupMenu getMenu() {
        return popupMenu;
    }
}

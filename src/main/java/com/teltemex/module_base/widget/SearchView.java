package com.teltemex.module_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A search field with a 搜索 button; the button and the keyboard's search key report the keyword.
 */
public class SearchView extends LinearLayout {
    private final EditText inputView;
    private OnSearchListener listener;

    public interface OnSearchListener {
        void onSearch(String keyword);
    }

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inputView = new EditText(context);
        inputView.setSingleLine(true);
        inputView.setHint("搜索");
        inputView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        inputView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        addView(inputView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView searchButton = new TextView(context);
        searchButton.setText("搜索");
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        searchButton.setPadding(padding, padding / 2, padding, padding / 2);
        searchButton.setOnClickListener(v -> search());
        addView(searchButton);
    }

    public void setOnSearchListener(OnSearchListener listener) {
        this.listener = listener;
    }

    public String getKeyword() {
        return inputView.getText().toString().trim();
    }

    private void search() {
        if (listener != null) {
            listener.onSearch(getKeyword());
        }
    }
}

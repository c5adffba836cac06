// Stand-in for SplitEditText (com.github.jenly1314:SplitEditText, not served): a digit-code input; the code reads what was typed with getText().
package com.king.view.splitedittext;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class SplitEditText extends EditText {

    public SplitEditText(Context context) {
        this(context, null);
    }

    public SplitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setSingleLine();
    }
}

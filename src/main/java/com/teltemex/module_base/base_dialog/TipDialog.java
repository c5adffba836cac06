package com.teltemex.module_base.base_dialog;

import android.content.Context;
import android.text.Html;

/**
 * A ConfirmDialog whose message is HTML (for example a price in a font colour).
 */
public class TipDialog extends ConfirmDialog {

    public TipDialog(Context context) {
        super(context);
    }

    @Override
    public ConfirmDialog setMessage(String html) {
        contentView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        return this;
    }
}

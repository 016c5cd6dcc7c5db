package com.hyphenate.easeui.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.hyphenate.easeui.R;

/**
 * Shown once a consultation's record is confirmed: go on messaging (lin_message), rate the
 * consultation (lin_comment) or close (iv_close). Its callers set the actions.
 */
public class RecordConfigDialog extends Dialog {

    public RecordConfigDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_record_config);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
    }
}

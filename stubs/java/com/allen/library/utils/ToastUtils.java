// Stand-in for RxHttpUtils (com.allen.library), which no registry serves: a short toast on the
// application context (taken from blankj utilcode, which the app already uses).
package com.allen.library.utils;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show();
    }
}

// Stand-in for Android-PickerView 4.1.x (com.contrarywind:Android-PickerView, not served here): view.BasePickerView.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * A picker shown over the bottom of the activity: the caller's own top layout (setLayoutRes) or a
 * cancel/confirm bar, above the wheels. Confirming hands the picked value to the listener.
 */
public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final Context context;
    /** The wheels go in here, below the top layout. */
    protected final LinearLayout contentContainer;
    /** The confirm button that was clicked, handed to the listener (null for a custom layout). */
    protected View clickView;
    private final FrameLayout rootView;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        context = options.context;
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(options.outSideColor);
        rootView.setOnClickListener(v -> {
            if (mPickerOptions.cancelable) {
                dismiss();
            }
        });
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(options.layoutRes, contentContainer, false);
            contentContainer.addView(custom);
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        } else {
            contentContainer.addView(createTopBar());
        }
    }

    private View createTopBar() {
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = createButton("取消", mPickerOptions.textColorCancel);
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = createButton("确定", mPickerOptions.textColorConfirm);
        submit.setOnClickListener(v -> {
            clickView = v;
            returnData();
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        return bar;
    }

    private TextView createButton(String text, int color) {
        TextView button = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        button.setPadding(padding, padding, padding, padding);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(mPickerOptions.textSizeSubmitCancel);
        return button;
    }

    /** Hands the picked value to the listener. */
    public abstract void returnData();

    /**
     * Adds the picker at once with no slide-in animation, unlike Android-PickerView, which
     * animates the content in from the bottom; here, a context that unwraps to no Activity shows
     * nothing.
     */
    public void show() {
        if (isShowing()) {
            return;
        }
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof Activity) {
            ViewGroup decor = (ViewGroup) ((Activity) c).getWindow().getDecorView();
            decor.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Removes the picker at once, unlike Android-PickerView, which plays a slide-out animation
     * first and removes the view when it ends.
     */
    public void dismiss() {
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }
}

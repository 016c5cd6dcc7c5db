package www.patient.jykj_zxyl.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A list laid inside a scrolling parent: with wrap_content it measures all its rows.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {
    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}

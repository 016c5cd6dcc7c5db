/*
 * Backs a Spinner with the given reason list. Each entry's attrName appears in the platform's
 * simple spinner row, and its attrCode serves as the item id.
 */
package www.patient.jykj_zxyl.myappointment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import www.patient.jykj_zxyl.base.base_bean.BaseReasonBean;

/**
 * The consultation types for the booking spinner, by name.
 */
public class ReasonSpinnerAdapter extends BaseAdapter {
    private final Context context;
    private final List<BaseReasonBean> reasons;

    public ReasonSpinnerAdapter(Context context, List<BaseReasonBean> reasons) {
        this.context = context;
        this.reasons = reasons;
    }

    @Override
    public int getCount() {
        return reasons.size();
    }

    @Override
    public BaseReasonBean getItem(int position) {
        return reasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the entry's attrCode, so Spinner.getSelectedItemId gives the code directly.
        return reasons.get(position).getAttrCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is given. BaseAdapter's default getDropDownView also
        // calls this method, so the open list uses the same row.
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(context)
                .inflate(android.R.layout.simple_spinner_item, parent, false));
        view.setText(reasons.get(position).getAttrName());
        return view;
    }
}

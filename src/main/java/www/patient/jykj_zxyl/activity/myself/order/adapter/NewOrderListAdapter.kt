/*
 * Binds order rows of two layouts, appointment service and signed-contract service, from
 * NewOrderListBean data, and turns taps into calls to one listener. convert picks the branch for
 * the row's layout, fills the text views and wires three click targets. It then adjusts button
 * labels and visibility by the constructor's mode. Each click handler forwards the bean, an action
 * code and the row position to listener: 0 for the more button, 1 for the payment button, and 99
 * or 98 for a tap on an appointment or contract row body.
 */
package www.patient.jykj_zxyl.activity.myself.order.adapter

import android.content.Context
import android.view.View
import com.allin.commonadapter.ViewHolder
import com.allin.commonadapter.recyclerview.MultiItemRecycleViewAdapter
import itemtype.OrderItemTypeSupport
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.base_bean.MultiItemEntity
import www.patient.jykj_zxyl.base.base_bean.NewOrderListBean

/**
 * mode is fixed for the adapter's life, so every row is styled the same way. The adapter starts
 * with an empty list.
 */
class NewOrderListAdapter(
    context: Context,
    private val mode: Int,
    private val listener: (NewOrderListBean, Int, Int) -> Unit
) :
    MultiItemRecycleViewAdapter<MultiItemEntity?>(context, ArrayList(), OrderItemTypeSupport()) {
    override fun convert(helper: ViewHolder, item: MultiItemEntity?, position: Int) {
        if (item != null) {
            // Every non-null item must be a NewOrderListBean; any other MultiItemEntity would
            // throw ClassCastException here. Null items are left unbound.
            val bean = item as NewOrderListBean
            // The layout id was picked for this row by the OrderItemTypeSupport handed to the base
            // adapter. A layout that matches neither branch gets no binding.
            when (helper.layoutId) {
                R.layout.item_new_appointment_service -> {
                    helper.setText(R.id.tv_title_type, bean.getTitle())
                    helper.setText(R.id.tv_appointment_type, bean.reserveTypeTitle())
                    helper.setText(R.id.tv_consultation_doctor, bean.mainDoctorName)
                    helper.setText(R.id.tv_appointment_service_time, bean.reserveConfigStart)
                    helper.setText(R.id.tv_duration_text, bean.durationTitle())
                    helper.setText(R.id.tv_duration, bean.communicationTime)
                    helper.setText(R.id.tv_total_price, bean.orderAndSignPrice)
                    // Listeners are set again on each bind, so the lambdas capture this row's bean
                    // and position rather than those of an earlier row whose view was recycled.
                    helper.setOnClickListener(R.id.tv_more_btn) { view: View? ->
                        onAppointmentMoreClick(
                            bean,
                            position,
                            view
                        )
                    }
                    helper.setOnClickListener(R.id.tv_payment_btn) { view: View? ->
                        onAppointmentPaymentClick(
                            bean,
                            position,
                            view
                        )
                    }
                    helper.setOnClickListener(R.id.ll_content_root) { view: View? ->
                        onAppointmentContentClick(
                            bean,
                            position,
                            view
                        )
                    }
                    // Only mode 20 hides the more button; every other mode shows it.
                    helper.setVisible(R.id.tv_more_btn, mode != 20)
                    // Modes other than 10, 20 and 30 leave the button's label as the layout
                    // defines it. In mode 30 the button is also shown only when reserveStatus is
                    // 30; for example, a reserveStatus of 20 hides it.
                    when (mode) {
                        10 -> {
                            helper.setText(R.id.tv_payment_btn, "付款")
                        }

                        20 -> {
                            helper.setText(R.id.tv_payment_btn, "咨询")
                        }

                        30 -> {
                            helper.setText(R.id.tv_payment_btn, "评价")
                            helper.setVisible(R.id.tv_payment_btn, bean.reserveStatus == 30)
                        }
                    }
                }

                R.layout.item_new_sign_contract_service -> {
                    helper.setText(R.id.tv_appointment_type, bean.teamTitle())
                    helper.setText(R.id.tv_sign_service_time, bean.createDate)
                    // The value is formatted with a fixed suffix, so consultationsNum 5 shows as 5
                    // followed by the suffix, and a null value prints as the text null.
                    helper.setText(R.id.tv_text_num, String.format("%s次", bean.consultationsNum))
                    helper.setText(R.id.tv_guide_frequency, String.format("%s天1次", bean.guideRate))
                    helper.setText(R.id.tv_purchase_time, bean.signStartTime)
                    helper.setText(R.id.tv_service_end_time, bean.signEndTime)
                    helper.setText(R.id.tv_total_price, bean.signPrice)
                    helper.setOnClickListener(R.id.tv_more_btn) { view: View? ->
                        onContractMoreClick(
                            bean,
                            position,
                            view
                        )
                    }
                    helper.setOnClickListener(R.id.tv_payment_btn) { view: View? ->
                        onContractPaymentClick(
                            bean,
                            position,
                            view
                        )
                    }
                    helper.setOnClickListener(R.id.ll_content_root) { view: View? ->
                        onContractContentClick(
                            bean,
                            position,
                            view
                        )
                    }
                    // The contract label is the same in every mode, and only visibility varies.
                    // Mode 20 hides the whole bottom bar, and the payment button shows only in
                    // mode 10, so mode 30 keeps the bar but hides the payment button.
                    helper.setText(R.id.tv_payment_btn, "付款")
                    helper.setVisible(R.id.rl_operation_bottom_bar, mode != 20)
                    helper.setVisible(R.id.tv_payment_btn, mode == 10)
                }
            }
        }
    }

    private fun onAppointmentMoreClick(item: NewOrderListBean, position: Int, v: View?) {
        listener(item, 0, position)
    }

    private fun onAppointmentPaymentClick(item: NewOrderListBean, position: Int, v: View?) {
        listener(item, 1, position)
    }

    private fun onAppointmentContentClick(item: NewOrderListBean, position: Int, v: View?) {
        // 99 marks a tap on an appointment row body, while contract rows send 98 so the listener
        // can tell the two apart. Codes 0 and 1 are shared by both layouts.
        listener(item, 99, position)
    }

    private fun onContractMoreClick(item: NewOrderListBean, position: Int, v: View?) {
        listener(item, 0, position)
    }

    private fun onContractPaymentClick(item: NewOrderListBean, position: Int, v: View?) {
        listener(
            item,
            1,
            position
        )
    }

    private fun onContractContentClick(item: NewOrderListBean, position: Int, v: View?) {
        listener(item, 98, position)
    }
}

/*
 * Binds a mixed list of orders to two row layouts, an appointment row and a signed-service row,
 * and turns taps on their buttons into calls on a single OrderActionListener. convert casts each
 * entity to MyOrderListBean, branches on the layout id of the holder and fills the text fields
 * from the bean. It then picks which button groups are visible from two inputs: the adapter-wide
 * orderType set through setOrderType and the per-order flagOrderState. Buttons get lambdas that
 * capture the row position and pass it through private handlers, which call the listener only when
 * one is set. The refund handler is the one that reads view state: the label written in convert
 * decides which listener method runs.
 */
package www.patient.jykj_zxyl.activity.myself.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allin.commonadapter.ViewHolder;
import com.allin.commonadapter.recyclerview.MultiItemRecycleViewAdapter;

import support.MyOrderItemTypeSupport;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.MultiItemEntity;
import www.patient.jykj_zxyl.base.base_bean.MyOrderListBean;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;

/**
 * 功能：我的订单列表
 */

public class MyOrderListAdapter extends MultiItemRecycleViewAdapter<MultiItemEntity> {

    /**
     * Selects which set of buttons convert shows: 10, 20 and 30 each have a branch in both item layouts.
     * It stays 0 until setOrderType is called, and for 0 or any other value neither switch on it
     * changes any visibility.
     */
    private int orderType; //订单类型 10、20、30

    /**
     * The switch in convert binds only item_appointment_service and item_sign_contract_service. An item
     * of any other view type gets no text or listeners.
     */
    public MyOrderListAdapter(Context context, List<MultiItemEntity> datas) {
        // The item type support goes to the base class along with the list, and the layout id that
        // convert later reads from holder.getLayoutId() is the one the base class chose for that
        // item.
        super(context, datas, new MyOrderItemTypeSupport());
    }

    /**
     * Runs each time a row is bound or rebound. Views are looked up from the holder on every call
     * and the click listeners of the bound layout are set again, so each lambda carries the
     * position of the latest bind. DefaultLocale is suppressed because String.format is called
     * without a Locale for prices and counts, so separators follow the device locale.
     */
    @Override
    @SuppressLint("DefaultLocale")
    public void convert(ViewHolder holder, MultiItemEntity entity, int position) {
        // Every entity in the list must be a MyOrderListBean. The cast runs before the layout
        // switch, so any other MultiItemEntity throws ClassCastException even when its layout has
        // no case below.
        MyOrderListBean myOrderListBean = (MyOrderListBean) entity;
        // Both layouts share ids such as ll_content_root, tv_total_price, iv_more_btn,
        // tv_appointment_btn, tv_delete_btn_3 and tv_evaluate_btn_2. The same id resolves against
        // whichever layout the holder inflated, so the case decides which views and handlers
        // apply.
        switch (holder.getLayoutId()) {
            // Appointment row, in this order: buttons by orderType and flagOrderState, then the
            // shared text fields, then title and times by ifSignRelaction, then detail rows by
            // treatment type, and last the click handlers.
            case R.layout.item_appointment_service:
                //预约服务
                LinearLayout ll_content_root = holder.getView(R.id.ll_content_root);
                TextView tv_title_type = holder.getView(R.id.tv_title_type);
                TextView tv_appointment_type = holder.getView(R.id.tv_appointment_type);
                TextView tv_create_time = holder.getView(R.id.tv_create_time);
                TextView tv_consultation_doctor = holder.getView(R.id.tv_consultation_doctor);
                TextView tv_start_time = holder.getView(R.id.tv_start_time);
                TextView tv_end_time = holder.getView(R.id.tv_end_time);
                TextView tv_duration = holder.getView(R.id.tv_duration);
                TextView tv_appointment_service_time = holder.getView(R.id.tv_appointment_service_time);
                TextView tv_total_price = holder.getView(R.id.tv_total_price);
                TextView tv_phone_number = holder.getView(R.id.tv_phone_number);

                //预约服务取消按钮
                TextView tv_cancel_btn = holder.getView(R.id.tv_cancel_btn);
                //预约服务支付按钮
                TextView tv_payment_btn = holder.getView(R.id.tv_payment_btn);
                //预约服务退款按钮
                TextView tv_refund_btn = holder.getView(R.id.tv_refund_btn);
                //预约服务问诊按钮
                TextView tv_consultation_btn = holder.getView(R.id.tv_consultation_btn);
                //删除按钮3
                TextView tv_delete_btn_3 = holder.getView(R.id.tv_delete_btn_3);
                //删除按钮4
                TextView tv_delete_btn_4 = holder.getView(R.id.tv_delete_btn_4);
                //预约按钮
                TextView tv_appointment_btn = holder.getView(R.id.tv_appointment_btn);
                //开始时间
                RelativeLayout rl_start_time = holder.getView(R.id.rl_start_time);
                //结束时间
                RelativeLayout rl_end_time = holder.getView(R.id.rl_end_time);
                //服务时长
                RelativeLayout rl_service_duration = holder.getView(R.id.rl_service_duration);
                //服务时间
                RelativeLayout rl_appointment_time = holder.getView(R.id.rl_appointment_time);
                //预约服务电话号码
                RelativeLayout rl_phone_number_root = holder.getView(R.id.rl_phone_number_root);
                //预约服务操作1
                LinearLayout ll_appointment_operation_1 = holder.getView(R.id.ll_appointment_operation_1);
                //预约服务操作2
                LinearLayout ll_appointment_operation_2 = holder.getView(R.id.ll_appointment_operation_2);
                //预约服务操作3
                LinearLayout ll_appointment_operation_3 = holder.getView(R.id.ll_appointment_operation_3);
                //预约服务操作4
                LinearLayout ll_appointment_operation_4 = holder.getView(R.id.ll_appointment_operation_4);
                //预约服务操作栏
                RelativeLayout rl_operation_bar = holder.getView(R.id.rl_operation_bar);
                //预约服务更多按钮
                TextView iv_more_btn = holder.getView(R.id.iv_more_btn);
                //预约服务评价按钮2
                TextView tv_evaluate_btn_2 = holder.getView(R.id.tv_evaluate_btn_2);
                //预约服务操作栏2
                RelativeLayout rl_operation_bar_2 = holder.getView(R.id.rl_operation_bar_2);

                //预约服务更多按钮
                iv_more_btn.setOnClickListener(v -> onAppointmentMoreClick(position, v));

                //获取预约订单列表服务状态
                int flagOrderState = myOrderListBean.getFlagOrderState();

                //根据订单类型来展示订单状态和按钮展示
                switch (orderType) {
                    // In the pending-payment tab, operation bar 2 is always hidden. The state is
                    // compared as text, so 20 becomes "20" and matches, as does 1. For those two
                    // the bar and the payment button show and the evaluate button hides. Any other
                    // state, for example 5 giving "5", hides the bar and the payment button.
                    case 10:
                        //预约服务操作栏2不显示
                        rl_operation_bar_2.setVisibility(View.GONE);
                        //状态为1或20时显示支付按钮
                        if (String.valueOf(flagOrderState).equals("20") || String.valueOf(flagOrderState).equals("1")) {
                            rl_operation_bar.setVisibility(View.VISIBLE);
                            tv_evaluate_btn_2.setVisibility(View.GONE);
                            tv_payment_btn.setVisibility(View.VISIBLE);
                        } else {
                            rl_operation_bar.setVisibility(View.GONE);
                            tv_payment_btn.setVisibility(View.GONE); //预约服务支付按钮
                        }
                        break;
                    // Tab 20 always shows operation bar 2 with only operation group 2 inside it
                    // and hides bar 1. States 21, 22 and 23 also show the refund button labelled
                    // "退款进度". That label is what onRefundButtonClick reads later to send the tap
                    // to onRefundProgressClick.
                    case 20:
                        rl_operation_bar_2.setVisibility(View.VISIBLE);
                        rl_operation_bar.setVisibility(View.GONE);
                        //状态为21、22、23时显示退款进度按钮
                        switch (String.valueOf(flagOrderState)) {
                            case "21":
                                ll_appointment_operation_1.setVisibility(View.GONE);
                                ll_appointment_operation_2.setVisibility(View.VISIBLE);
                                ll_appointment_operation_3.setVisibility(View.GONE);
                                ll_appointment_operation_4.setVisibility(View.GONE);
                                tv_refund_btn.setVisibility(View.VISIBLE);
                                tv_refund_btn.setText("退款进度");
                                break;
                            case "22":
                                ll_appointment_operation_1.setVisibility(View.GONE);
                                ll_appointment_operation_2.setVisibility(View.VISIBLE);
                                ll_appointment_operation_3.setVisibility(View.GONE);
                                ll_appointment_operation_4.setVisibility(View.GONE);
                                tv_refund_btn.setVisibility(View.VISIBLE);
                                tv_refund_btn.setText("退款进度");
                                break;
                            case "23":
                                ll_appointment_operation_1.setVisibility(View.GONE);
                                ll_appointment_operation_2.setVisibility(View.VISIBLE);
                                ll_appointment_operation_3.setVisibility(View.GONE);
                                ll_appointment_operation_4.setVisibility(View.GONE);
                                tv_refund_btn.setVisibility(View.VISIBLE);
                                tv_refund_btn.setText("退款进度");
                                break;
                            // Any other state, for example 10, keeps the same group layout but
                            // hides the refund button, so this row offers no refund tap.
                            default:
                                ll_appointment_operation_1.setVisibility(View.GONE);
                                ll_appointment_operation_2.setVisibility(View.VISIBLE);
                                ll_appointment_operation_3.setVisibility(View.GONE);
                                ll_appointment_operation_4.setVisibility(View.GONE);
                                tv_refund_btn.setVisibility(View.GONE);
                                break;
                        }
                        break;
                    // Tab 30 shows bar 1 and hides bar 2 and the payment button. Only state 10
                    // (text "10") shows the evaluate button. State 21 gives "21", which fails the
                    // test and hides it.
                    case 30:
                        rl_operation_bar_2.setVisibility(View.GONE);
                        rl_operation_bar.setVisibility(View.VISIBLE);
                        tv_payment_btn.setVisibility(View.GONE); //预约服务支付按钮
                        //状态为10时显示评价按钮
                        if (String.valueOf(flagOrderState).equals("10")) {
                            tv_evaluate_btn_2.setVisibility(View.VISIBLE);
                        } else {
                            tv_evaluate_btn_2.setVisibility(View.GONE);
                        }
                        break;
                }
                //预约服务创建时间
                tv_create_time.setText(DateUtils2.formatDate(myOrderListBean.getCreateDate()));
                //预约服务问诊医生
                tv_consultation_doctor.setText(myOrderListBean.getMainDoctorName());
                //预约服务预约时间
                tv_appointment_service_time.setText(DateUtils2.formatDate(myOrderListBean.getReserveTime()));
                //预约服务价格
                tv_total_price.setText(String.format("%.2f", myOrderListBean.getOrderTotal()));
                //预约服务电话号码
                tv_phone_number.setText(myOrderListBean.getDoctorPhone());

                //是否为签约订单 ifSignRelaction 1-是 0-否
                int ifSignRelaction = myOrderListBean.getIfSignRelaction();
                // A value of 1 gives the title "签约挂号" and 0 gives "预约挂号". Both branches fill the
                // start and end rows from getReserveTime and getReserveEndTime. Any other value,
                // such as 2, sets neither the title nor the times.
                if (ifSignRelaction == 1) {
                    tv_title_type.setText("签约挂号");
                    //开始时间
                    tv_start_time.setText(DateUtils2.formatDate(myOrderListBean.getReserveTime()));
                    //结束时间
                    tv_end_time.setText(DateUtils2.formatDate(myOrderListBean.getReserveEndTime()));
                } else if (ifSignRelaction == 0) {
                    tv_title_type.setText("预约挂号");
                    //开始时间
                    tv_start_time.setText(DateUtils2.formatDate(myOrderListBean.getReserveTime()));
                    //结束时间
                    tv_end_time.setText(DateUtils2.formatDate(myOrderListBean.getReserveEndTime()));
                }

                // 1-图文 2-音频 3-视频 5-电话
                switch (myOrderListBean.getTreatmentType()) {
                    // The treatment type picks which detail rows show. Type 1 shows only the start
                    // and end rows. Types 2 and 3 show the duration and appointment-time rows, and
                    // type 5 shows the appointment-time and phone rows. The duration uses %d, so a
                    // getTreatmentTypeTime of 30 prints "30分钟". A type outside 1, 2, 3 and 5, for
                    // example 4, changes no label and no row visibility.
                    case 1:
                        //图文服务
                        tv_appointment_type.setText("[图文]");
                        rl_start_time.setVisibility(View.VISIBLE);
                        rl_end_time.setVisibility(View.VISIBLE);
                        rl_phone_number_root.setVisibility(View.GONE);
                        rl_service_duration.setVisibility(View.GONE);
                        rl_appointment_time.setVisibility(View.GONE);
                        break;
                    case 2:
                        //语音服务
                        tv_appointment_type.setText("[音频]");
                        rl_start_time.setVisibility(View.GONE);
                        rl_end_time.setVisibility(View.GONE);
                        rl_phone_number_root.setVisibility(View.GONE);
                        rl_service_duration.setVisibility(View.VISIBLE);
                        rl_appointment_time.setVisibility(View.VISIBLE);
                        //服务时长
                        tv_duration.setText(String.format("%d分钟", myOrderListBean.getTreatmentTypeTime()));
                        break;
                    case 3:
                        //视频服务
                        tv_appointment_type.setText("[视频]");
                        rl_start_time.setVisibility(View.GONE);
                        rl_end_time.setVisibility(View.GONE);
                        rl_phone_number_root.setVisibility(View.GONE);
                        rl_service_duration.setVisibility(View.VISIBLE);
                        rl_appointment_time.setVisibility(View.VISIBLE);
                        //服务时长
                        tv_duration.setText(String.format("%d分钟", myOrderListBean.getTreatmentTypeTime()));
                        break;
                    case 5:
                        //电话服务
                        tv_appointment_type.setText("[电话]");
                        rl_start_time.setVisibility(View.GONE);
                        rl_end_time.setVisibility(View.GONE);
                        rl_phone_number_root.setVisibility(View.VISIBLE);
                        rl_service_duration.setVisibility(View.GONE);
                        rl_appointment_time.setVisibility(View.VISIBLE);
                        //服务时长
                        tv_duration.setText(String.format("%d分钟", myOrderListBean.getTreatmentTypeTime()));
                        break;
                }
                //预约服务预约按钮
                tv_appointment_btn.setOnClickListener(v -> openAppointmentButtonClick(position, v));
                //预约服务取消按钮
                tv_cancel_btn.setOnClickListener(v -> onCancelButtonClick(position, v));
                //预约服务支付按钮
                tv_payment_btn.setOnClickListener(v -> onAppointmentPayClick(position, v));
                //预约服务退款按钮
                tv_refund_btn.setOnClickListener(v -> onRefundButtonClick(tv_refund_btn, position, v));
                //预约服务问诊按钮
                tv_consultation_btn.setOnClickListener(v -> onAppointmentConsultClick(position, v));
                //预约服务删除按钮3
                tv_delete_btn_3.setOnClickListener(v -> onOrderDeleteClick(position, v));
                // Delete button 4 has its own handler but ends in the same listener.onDeleteClick
                // as delete button 3, so the listener cannot tell which of the two was tapped.
                tv_delete_btn_4.setOnClickListener(v -> onDeleteBtn4Click(position, v));
                //预约服务评价按钮2
                tv_evaluate_btn_2.setOnClickListener(v -> onAppointmentEvaluateClick(position, v));
                //预约服务项目
                ll_content_root.setOnClickListener(v -> onAppointmentContentClick(position, v));
                // This break stops the appointment binding from running on into the signed-service
                // case, which looks up the same ids in another layout.
                break;
            // Signed-service row: text fields first, then the bottom bar by orderType and
            // flagOrderState, then the click handlers. The bean fields read here (sign start and
            // end times, service counts, guide rate) are separate from the appointment fields
            // above.
            case R.layout.item_sign_contract_service:
                //签约服务
                LinearLayout ll_content_root1 = (LinearLayout) holder.getView(R.id.ll_content_root);
                TextView tv_sign_service_time = holder.getView(R.id.tv_sign_service_time);
                // The counts use %s, so each value prints in its string form. A text total of 5
                // shows "5次" and an audio total of 5 shows "音频5次".
                TextView tv_text_num = holder.getView(R.id.tv_text_num);
                TextView tv_audio_num = holder.getView(R.id.tv_audio_num);
                TextView tv_video_num = holder.getView(R.id.tv_video_num);
                // Guide frequency joins the rate, the unit name and a fixed "1次". A rate of 3 with
                // unit name "天" prints "3天1次". The %d needs an integral rate.
                TextView tv_guide_frequency = holder.getView(R.id.tv_guide_frequency);
                TextView tv_purchase_time = holder.getView(R.id.tv_purchase_time);
                TextView tv_service_end_time = holder.getView(R.id.tv_service_end_time);
                TextView tv_total_price1 = holder.getView(R.id.tv_total_price);
                //签约服务取消按钮
                TextView tv_cancel_contract_btn = holder.getView(R.id.tv_cancel_contract_btn);
                //签约服务退款进度按钮
                TextView tv_refund_progress_btn = holder.getView(R.id.tv_refund_progress_btn);
                //签约服务立即预约按钮
                TextView tv_appointment_btn1 = holder.getView(R.id.tv_appointment_btn);
                //签约服务删除按钮
                TextView tv_delete_btn = holder.getView(R.id.tv_delete_btn);
                //签约服务支付按钮
                TextView tv_payment_btn_2 = holder.getView(R.id.tv_payment_btn_2);
                //签约服务删除按钮3
                TextView tv_sign_delete_btn_3 = holder.getView(R.id.tv_delete_btn_3);
                //签约服务操作栏
                RelativeLayout rl_operation_buttom_bar = holder.getView(R.id.rl_operation_buttom_bar);
                //签约服务更多按钮
                TextView iv_more_btn_1 = holder.getView(R.id.iv_more_btn);
                //签约服务立即支付按钮
                TextView tv_payment_btn_new = holder.getView(R.id.tv_payment_btn_new);
                // Both tv_payment_btn_new and tv_payment_btn_2 end in listener.onPaymentClick,
                // while the appointment row's payment button uses onPayClick. The listener tells
                // the two row kinds apart by which method is called.
                tv_payment_btn_new.setOnClickListener(v -> onPaymentNewClick(position, v));
                //签约服务评价按钮2
                TextView tv_sign_evaluate_btn_2 = holder.getView(R.id.tv_evaluate_btn_2);
                tv_sign_evaluate_btn_2.setOnClickListener(v -> {
                });
                //签约服务更多按钮
                iv_more_btn_1.setOnClickListener(v -> onSignMoreClick(position, v));

                //签约服务
                tv_sign_service_time.setText(DateUtils2.formatDate(myOrderListBean.getCreateDate()));
                //图文次数
                tv_text_num.setText(String.format("%s次", myOrderListBean.getFigureTextTotle()));
                //语音次数
                tv_audio_num.setText(String.format("音频%s次", myOrderListBean.getAudioTotle()));
                //视频次数
                tv_video_num.setText(String.format("视频%s次", myOrderListBean.getVideoTotle()));
                //指导频率
                tv_guide_frequency.setText(String.format("%d%s1次", myOrderListBean.getGuideRate(), myOrderListBean.getGuideRateUnitName()));
                //购买时间
                tv_purchase_time.setText(DateUtils2.formatDate(myOrderListBean.getSignStartTime()));
                //服务结束时间
                tv_service_end_time.setText(DateUtils2.formatDate(myOrderListBean.getSignEndTime()));
                //总价
                tv_total_price1.setText(String.format("%.2f", myOrderListBean.getOrderTotal()));

                //判断订单是否操作按钮
                int flagOrderState1 = myOrderListBean.getFlagOrderState();
                // Unlike the appointment row, the state is switched on here as an int. Tab 10
                // shows the bottom bar, hides the evaluate button and shows the new payment button
                // only for state 1; any other state, such as 2, hides it. Tab 20 hides the whole
                // bar. Tab 30 shows the bar without setting any single button.
                switch (orderType) {
                    case 10:
                        rl_operation_buttom_bar.setVisibility(View.VISIBLE);
                        tv_sign_evaluate_btn_2.setVisibility(View.GONE);
                        switch (flagOrderState1) {
                            case 1:
                                tv_payment_btn_new.setVisibility(View.VISIBLE);
                                break;
                            default:
                                tv_payment_btn_new.setVisibility(View.GONE);
                                break;
                        }
                        break;
                    case 20:
                        rl_operation_buttom_bar.setVisibility(View.GONE);
                        break;
                    case 30:
                        rl_operation_buttom_bar.setVisibility(View.VISIBLE);
                        break;
                }

                //签约服务取消按钮
                tv_cancel_contract_btn.setOnClickListener(v -> onSignCancelContractClick(position, v));
                //签约服务支付按钮
                tv_payment_btn_2.setOnClickListener(v -> onSignPaymentClick(position, v));
                //签约服务退款进度按钮
                tv_refund_progress_btn.setOnClickListener(v -> onSignRefundProgressClick(position, v));
                //签约服务立即预约按钮
                tv_appointment_btn1.setOnClickListener(v -> onSignAppointmentClick(position, v));
                //签约服务删除按钮
                tv_delete_btn.setOnClickListener(v -> onSignDeleteClick(position, v));
                //签约服务删除按钮3
                tv_sign_delete_btn_3.setOnClickListener(v -> onSignDeleteBtn3Click(position, v));
                //签约服务项目
                ll_content_root1.setOnClickListener(v -> onSignContentClick(position, v));
                break;
        }
    }


    //签约服务立即支付按钮
    private void onPaymentNewClick(int position, View v) {
        // Each private handler has this shape. It ignores the View and checks the listener at tap
        // time, not bind time, then passes on the bound position. A tap before setOperateListener
        // is dropped, and a listener set later applies to rows already bound.
        if (listener != null) {
            listener.onPaymentClick(position);
        }
    }

    //签约服务更多按钮
    private void onSignMoreClick(int position, View v) {
        // The more button of both row kinds ends in onMoreClick; onAppointmentMoreClick does the
        // same for appointment rows.
        if (listener != null) {
            listener.onMoreClick(position);
        }
    }

    //签约取消合同按钮
    private void onSignCancelContractClick(int position, View v) {
        if (listener != null) {
            listener.onCancelContractClick(position);
        }
    }

    //签约服务支付按钮
    private void onSignPaymentClick(int position, View v) {
        if (listener != null) {
            listener.onPaymentClick(position);
        }
    }

    //签约服务退款进度按钮
    private void onSignRefundProgressClick(int position, View v) {
        // The signed refund progress button calls onRefundProgressClick directly, with no label
        // check, unlike the appointment refund button.
        if (listener != null) {
            listener.onRefundProgressClick(position);
        }
    }

    //签约服务立即预约按钮
    private void onSignAppointmentClick(int position, View v) {
        // Shared with openAppointmentButtonClick: both row kinds report an appointment tap through
        // onAppointmentClick.
        if (listener != null) {
            listener.onAppointmentClick(position);
        }
    }

    //签约服务删除按钮
    private void onSignDeleteClick(int position, View v) {
        if (listener != null) {
            listener.onDeleteClick(position);
        }
    }

    //签约服务删除按钮3
    private void onSignDeleteBtn3Click(int position, View v) {
        // Same result as onSignDeleteClick, so both signed delete buttons map to onDeleteClick.
        if (listener != null) {
            listener.onDeleteClick(position);
        }
    }

    //签约服务项目
    private void onSignContentClick(int position, View v) {
        if (listener != null) {
            listener.onSignContentClick(position);
        }
    }

    //预约服务更多按钮
    private void onAppointmentMoreClick(int position, View v) {
        if (listener != null) {
            listener.onMoreClick(position);
        }
    }

    //预约服务预约按钮
    private void openAppointmentButtonClick(int position, View v) {
        if (listener != null) {
            listener.onAppointmentClick(position);
        }
    }

    //预约服务取消按钮
    private void onCancelButtonClick(int position, View v) {
        if (listener != null) {
            listener.onCancelClick(position);
        }
    }

    //预约服务支付按钮
    private void onAppointmentPayClick(int position, View v) {
        // Appointment payment goes to onPayClick, not to onPaymentClick, which the signed row
        // uses.
        if (listener != null) {
            listener.onPayClick(position);
        }
    }

    //预约服务退款按钮
    private void onRefundButtonClick(TextView tv_refund_btn, int position, View v) {
        // The label set in convert decides the route: "退款进度" goes to onRefundProgressClick, and any
        // other text, including an empty label, goes to onRefundApplyClick.
        String btnText = tv_refund_btn.getText().toString();
        if (StringUtils.isNotEmpty(btnText) && btnText.equals("退款进度")) {
            if (listener != null) {
                listener.onRefundProgressClick(position);
            }
        } else {
            if (listener != null) {
                listener.onRefundApplyClick(position);
            }
        }
    }

    //预约服务问诊按钮
    private void onAppointmentConsultClick(int position, View v) {
        if (listener != null) {
            listener.onConsultClick(position);
        }
    }

    //预约服务删除按钮3
    private void onOrderDeleteClick(int position, View v) {
        if (listener != null) {
            listener.onDeleteClick(position);
        }
    }

    //预约服务删除按钮4
    private void onDeleteBtn4Click(int position, View v) {
        if (listener != null) {
            listener.onDeleteClick(position);
        }
    }

    //预约服务评价按钮2
    private void onAppointmentEvaluateClick(int position, View v) {
        if (listener != null) {
            listener.onEvaluateClick(position);
        }
    }

    //预约服务项目
    private void onAppointmentContentClick(int position, View v) {
        if (listener != null) {
            listener.onContentClick(position);
        }
    }


    /**
     * One listener serves every row of both layouts. It stays null until setOperateListener runs
     * and may be replaced or set back to null at any time; each handler checks for null before the
     * call.
     */
    private OrderActionListener listener;

    public void setOperateListener(OrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the value. convert reads it when a row is bound, so rows already on screen keep
     * the old tab's buttons until they are bound again.
     */
    public void setOrderType(int type) {
        this.orderType = type;
    }

    /**
     * Each callback gets the adapter position captured when the row was last bound. Several are
     * shared: onDeleteClick comes from all four delete buttons, and onMoreClick,
     * onAppointmentClick and onRefundProgressClick come from both row kinds. Payment is split into
     * onPayClick for appointments and onPaymentClick for signed service.
     */
    public interface OrderActionListener {
        /**
         * Called when the content area of an appointment row is tapped.
         */
        void onContentClick(int position);

        /**
         * Only the appointment row's evaluate button reaches this callback.
         */
        void onEvaluateClick(int position);

        /**
         * Called when the content area of a signed-service row is tapped. It is kept apart from
         * onContentClick so the receiver knows which row kind was tapped.
         */
        void onSignContentClick(int position);

        /**
         * Called from the appointment consultation button.
         */
        void onConsultClick(int position);

        void onDeleteClick(int position);

        /**
         * Reached from the signed refund progress button, and from the appointment refund button
         * when its label is "退款进度".
         */
        void onRefundProgressClick(int position);

        /**
         * Called when the signed-service cancel-contract button is tapped; the appointment row's
         * cancel button goes to onCancelClick instead.
         */
        void onCancelContractClick(int position);

        void onPaymentClick(int position);

        void onMoreClick(int position);

        void onAppointmentClick(int position);

        void onPayClick(int position);

        /**
         * Reached from the appointment refund button when its label is anything other than "退款进度".
         */
        void onRefundApplyClick(int position);

        //取消预约
        void onCancelClick(int position);
    }
}

/*
 * Binds chat messages of many kinds into one RecyclerView list. The init block maps each numeric
 * item type to its own layout. The base adapter calls convert for each row. convert first decides
 * whether to show a time header, then routes by type to one private holder method that fills that
 * layout. Types above 100 are dispatched by exact value, and most of them are bound only when
 * state is 1; lower types share an avatar and name header. Taps either go to the adapter's
 * child-click listener via addOnClickListener, or run directly in setOnClickNoRepeatAll blocks
 * that start activities, popups or playback through one lazily created voice player.
 */
package com.hyphenate.easeui.adapter

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.hyphenate.easeui.entity.IMMessageData
import com.hyphenate.easeui.order.AncelAppActivity
import com.hyphenate.easeui.utils.EaseSmileUtils
import com.hyphenate.easeui.utils.IMRepository
import com.hyphenate.easeui.utils.TimeUtil
import com.hyphenate.easeui.utils.VoicePlayUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.util.SmartGlideImageLoader
import kotlin.math.abs
import www.patient.jykj_zxyl.base.base_activity.H5WebActivity
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter
import www.patient.jykj_zxyl.base.base_utils.CurLinearLayoutManager
import www.patient.jykj_zxyl.base.base_utils.DateUtils2
import www.patient.jykj_zxyl.base.base_utils.StringUtils
import www.patient.jykj_zxyl.base.base_utils.glide.ImageLoader2
import www.patient.jykj_zxyl.base.highlightName
import www.patient.jykj_zxyl.base.highlightRange
import www.patient.jykj_zxyl.base.setGone
import www.patient.jykj_zxyl.base.setOnClickNoRepeatAll
import www.patient.jykj_zxyl.base.setVisibleOrGone

/**
 * 消息类型的Adapter
 */
class IMMessageNewAdapter(list: MutableList<IMMessageData>) :
    BaseMultiItemQuickAdapter<IMMessageData, BaseViewHolder>(list) {


    /**
     * 语音播放类
     */
    private val voicePlayer by lazy { VoicePlayUtil.getInstance(mContext) }

    /**
     * Each number here must match IMMessageData.itemType for rows of that kind. The pairs 11/12,
     * 13/14, 15/16 and 19/20 use left and right variants of one layout kind, and convert handles
     * each pair in a single branch.
     */
    init {
        addItemType(11, R.layout.im_item_left_text_message_layout)
        addItemType(12, R.layout.im_item_right_text_message_layout)
        addItemType(15, R.layout.im_item_left_voice_message_layout)
        addItemType(16, R.layout.im_item_right_voice_message_layout)
        addItemType(13, R.layout.im_item_left_image_message_layout)
        addItemType(14, R.layout.im_item_right_image_message_layout)
        addItemType(19, R.layout.im_item_message_left_cancel_appointment_layout)
        addItemType(20, R.layout.im_item_message_right_cancel_appointment_layout)
        addItemType(102, R.layout.im_item_message_materials_layout)
        addItemType(107, R.layout.im_item_message_consultation_end_layout)
        addItemType(106, R.layout.im_pres_layout)
        addItemType(103, R.layout.im_item_message_appointment_layout)
        addItemType(104, R.layout.im_item_message_doctor_reminder_layout)
        addItemType(105, R.layout.im_item_message_history_layout)
        addItemType(108, R.layout.im_item_message_prescription_left_layout)
        addItemType(120, R.layout.im_item_text_message_layout)
    }


    /**
     * The time header is looked up before the type is checked, so every registered layout is
     * expected to contain timeTv.
     */
    override fun convert(holder: BaseViewHolder, item: IMMessageData) {
        val timeTv = holder.getView<AppCompatTextView>(R.id.timeTv)
        // lastTime compares this row with the row above it. For example, messages at 10:00:00 and
        // 10:02:59 share one header, while a third message at 10:03:01 is more than 180 seconds
        // after the first row's time and so shows its own.
        val lastMessageTime = lastTime(holder.layoutPosition)
        timeTv.setVisibleOrGone(lastMessageTime)
        if (lastMessageTime) {
            // Messages from today show only the time via formatTime. Older ones show formatDate,
            // the same string isToady compares against the current date.
            timeTv.text =
                if (isToady(item.messageTime)) DateUtils2.formatTime(item.messageTime)
                else DateUtils2.formatDate(item.messageTime)
        }
        when {
            // Types above 100 bind their own avatar and name inside their holder methods, or none
            // at all, so the shared header binding in the else branch is skipped for them.
            item.itemType > 100 -> {
                when (item.itemType) {
                    120 -> {
                        textHolder(holder, item)
                    }

                    102 -> {
                        // For 102, 103, 104, 105 and 108 the holder runs only when state is 1;
                        // with any other state only the time header is bound for the row.
                        if (item.state == 1)
                            materialsHolder(holder, item)
                    }

                    103 -> {
                        if (item.state == 1) {
                            appointmentHolder(holder, item)
                        }
                    }

                    104 -> {
                        if (item.state == 1) {
                            reminderHolder(holder, item)
                        }
                    }

                    105 -> {
                        if (item.state == 1) {
                            historyHolder(holder, item)
                        }
                    }

                    // 106 and 107 are bound whatever the state.
                    106 -> {
                        drugHolder(holder, item)
                    }

                    107 -> {
                        endHolder(holder, item)
                    }

                    108 -> {
                        if (item.state == 1)
                            prescriptionHolder(holder, item)
                    }
                }
            }

            else -> {
                // Types up to 100 all carry avatarIv and doctorNameTv, so these are filled once
                // here before the per-type branch.
                val avatarIv = holder.getView<AppCompatImageView>(R.id.avatarIv)
                ImageLoader2.loadCircular(mContext, avatarIv, item.avatarUrl, R.drawable.default_circular_avatar)
                holder.setText(R.id.doctorNameTv, item.nickName)
                // The message-count banner applies only to state 2 rows of types below 19, that is
                // text, image and voice, never the cancelled-appointment pair 19/20.
                if (item.state == 2 && item.itemType < 19) {
                    messageNum(holder, item)
                }
                when (item.itemType) {
                    11, 12,
                    -> {
                        textMessageHolder(holder, item)
                    }

                    15, 16 -> {
                        voiceHolder(holder, item)
                    }

                    13, 14 -> {
                        val messageIv = holder.getView<AppCompatImageView>(R.id.messageIv)
                        //处理图片大小
                        val layoutParams = messageIv.layoutParams
                        // Width is fixed to the size_100 dimension and height follows the aspect
                        // ratio from ratioImage(). For example, a width of 300 px with a ratio of
                        // 0.5 gives a height of 600 px.
                        val imageRatio = item.ratioImage()
                        val w = mContext.resources.getDimensionPixelOffset(R.dimen.size_100)
                        val h = (w / imageRatio).toInt()
                        val fallbackHeight = mContext.resources.getDimensionPixelOffset(R.dimen.size_200)

                        Log.i("===========", "图片的宽高比例：$imageRatio ::: 显示的大小---> w: $w h: $h")
                        layoutParams.width = w
                        // Heights above 1080 px are replaced by the size_200 dimension. For
                        // example, width 300 with ratio 0.25 gives 1200, so the fallback is used.
                        layoutParams.height = if (h <= 1080) h else fallbackHeight
                        messageIv.layoutParams = layoutParams

                        // The row shows item.image, while the full-screen viewer opened on tap
                        // uses item.oImage.
                        ImageLoader2.load(mContext, messageIv, item.image, R.drawable.default_circular_avatar)
                        // For state 2 the progress bar shows while progressState is 0 and the
                        // error icon while it is 2; any other progressState hides both. Taps on
                        // the error icon go to the adapter's child-click listener.
                        if (item.state == 2) {
                            val pb = holder.getView<ProgressBar>(R.id.progress_bar)
                            val statusIv = holder.getView<AppCompatImageView>(R.id.im_message_error)
                            pb.setVisibleOrGone(item.progressState == 0)
                            statusIv.setVisibleOrGone(item.progressState == 2)
                            holder.addOnClickListener(R.id.im_message_error)
                        }
                        // Opens an XPopup image viewer anchored on messageIv for this one image.
                        // isDestroyOnDismiss drops the popup after closing, so each tap builds a
                        // new one. The trailing lambda is left empty.
                        setOnClickNoRepeatAll(messageIv) {
                            XPopup.Builder(mContext).isDestroyOnDismiss(true).asImageViewer(
                                messageIv,
                                item.oImage,
                                false, Color.parseColor("#f1f1f1"), -1, 0, false, Color.BLACK,
                                SmartGlideImageLoader(R.drawable.default_circular_avatar),
                                { popupView: BasePopupView?, position: Int ->

                                }
                            ).show()
                        }
                    }

                    19,
                    20,
                    -> {
                        cancelAppointmentHolder(holder, item)
                    }

                }
            }
        }
        // itemLayout is registered on every row, so every layout is expected to contain that id;
        // the click is handled by the adapter's child-click listener.
        holder.addOnClickListener(R.id.itemLayout)
    }

    /**
     * Compares formatted date strings, so a message counts as today when formatDate yields the
     * same text as getCurrentDate.
     */
    private fun isToady(time: Long): Boolean {
        return DateUtils2.formatDate(time) == DateUtils2.getCurrentDate()
    }

    /**
     * abs makes argument order irrelevant. The limit is inclusive, so a gap of exactly 180000 ms
     * still counts as within three minutes.
     */
    private fun isWithinThreeMinutes(startTime: Long, endTime: Long): Boolean {
        val diff = abs(startTime - endTime)
        return diff <= 3 * 60 * 1000
    }

    /**
     * Returns whether the row at lastPosition shows its time header. It is always true at position
     * 0. Otherwise it is true when the previous item is missing or more than three minutes away,
     * and false when getItem gives null for this position.
     */
    private fun lastTime(lastPosition: Int): Boolean {
        if (lastPosition == 0) {
            return true
        }
        val endTime = getItem(lastPosition)?.messageTime
        if (endTime != null) {
            val startTime = getItem(lastPosition - 1)?.messageTime
            return startTime == null || !isWithinThreeMinutes(startTime, endTime)
        }
        return false
    }

    /**
     * 预约消息布局
     */
    private fun appointmentHolder(holder: BaseViewHolder, data: IMMessageData) {
        // Only the avatar and name are set when appointmentData is null. The card's caption and
        // value pairs are reused with different captions per case, so a slot such as endTimeTv can
        // hold the doctor's name.
        val avatarIv = holder.getView<AppCompatImageView>(R.id.avatarIv)
        ImageLoader2.loadCircular(mContext, avatarIv, data.avatarUrl, R.drawable.default_circular_avatar)
        holder.setText(R.id.doctorNameTv, data.nickName)
        data.appointmentData?.let { it ->
            holder.setGone(R.id.patientLayout, false)
            val stateTv = holder.getView<AppCompatTextView>(R.id.stateTextTv)
            // Any other messageState sets nothing here besides patientLayout and the card click
            // registration.
            when (it.messageState) {
                "receiveTreatment" -> {
                    holder.setText(R.id.receiveTimeTextTv, "接诊时间")
                    holder.setText(R.id.receiveTimeTv, it.receiveTime)
                    // state "10", "20" and "30" set the title to 图文, 音频 and 视频. For 10, the end
                    // time and doctor are shown. For 20 and 30, the doctor moves into the end-time
                    // slot and getLimitTime() fills the doctor slot as the remaining time.
                    when (it.state) {
                        "10" -> {
                            holder.setText(R.id.titleTv, "图文")
                            holder.setText(R.id.endTimeTextTv, "结束时间")
                            holder.setText(R.id.endTimeTv, it.endTime)
                            holder.setText(R.id.doctorTextTv, "接诊医生")
                            holder.setText(R.id.doctorTv, data.nickName)
                        }

                        "20" -> {
                            holder.setText(R.id.titleTv, "音频")
                            holder.setText(R.id.endTimeTextTv, "接诊医生")
                            holder.setText(R.id.endTimeTv, data.nickName)
                            holder.setText(R.id.doctorTextTv, "剩余时间")
                            holder.setText(R.id.doctorTv, it.getLimitTime())
                        }

                        "30" -> {
                            holder.setText(R.id.titleTv, "视频")
                            holder.setText(R.id.endTimeTextTv, "接诊医生")
                            holder.setText(R.id.endTimeTv, data.nickName)
                            holder.setText(R.id.doctorTextTv, "剩余时间")
                            holder.setText(R.id.doctorTv, it.getLimitTime())
                        }
                    }
                    // A received consultation shows the state label without button styling; only
                    // the medicalRecord branch registers stateTextTv for clicks.
                    stateTv.setBackgroundResource(R.color.transparent)
                    stateTv.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.baseColorLevel4Text
                        )
                    )
                    stateTv.text = "医生已接诊"
                }

                "medicalRecord" -> {
                    holder.setText(R.id.receiveTimeTextTv, "接诊时间")
                    holder.setText(R.id.receiveTimeTv, it.receiveTime)
                    holder.setGone(R.id.patientLayout, true)
                    holder.setText(R.id.titleTv, "病历")
                    // The receive-time row is relabelled to show the patient, falling back to the
                    // sender's nickname when patientName is empty.
                    holder.setText(
                        R.id.receiveTimeTextTv,
                        "患者"
                    )
                    holder.setText(
                        R.id.receiveTimeTv,
                        if (StringUtils.isNotEmpty(it.patientName)) it.patientName else data.nickName
                    )
                    holder.setText(R.id.endTimeTextTv, "就诊结束时间")
                    holder.setText(R.id.endTimeTv, it.endTime)
                    holder.setText(R.id.patientTextTv, "患者类型")
                    holder.setText(R.id.patientStateTv, it.patientType)
                    holder.setText(R.id.doctorTextTv, "就诊医生")
                    holder.setText(R.id.doctorTv, data.nickName)
                    // isConfirm equal to "1" shows a plain confirmed label; any other value, null
                    // included, shows a filled button labelled 确定. stateTextTv is registered for
                    // clicks in both cases, so the adapter's listener receives the tap either way.
                    if (it.isConfirm == "1") {
                        stateTv.setBackgroundResource(R.color.transparent)
                        stateTv.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.baseColorLevel4Text
                            )
                        )
                        stateTv.text = "已确定"
                    } else {
                        stateTv.setBackgroundResource(R.drawable.bg_round_7a9eff_15)
                        stateTv.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.base_white
                            )
                        )
                        stateTv.text = "确定"
                    }
                    holder.addOnClickListener(R.id.stateTextTv)
                }
            }
            // The whole card is made clickable only when appointmentData is non-null.
            holder.addOnClickListener(R.id.messageAppointmentLayout)
        }
    }

    /**
     * 文本及音视频通话消息布局
     */
    private fun textMessageHolder(holder: BaseViewHolder, data: IMMessageData) {
        val chatContentTv = holder.getView<AppCompatTextView>(R.id.chatContentTv)
        // For state 2 the status text shows only when both reserve bounds are non-zero and
        // messageTime lies between them, bounds included. For example, with start 1000 and end
        // 2000 a message at 2000 shows it and one at 2001 does not.
        if (data.state == 2) {
            val statusTv = holder.getView<AppCompatTextView>(R.id.statusTv)
            if (data.reserveConfigStart == 0L || data.reserveConfigEnd == 0L) {
                statusTv.setGone()
            } else {
                //校验是否显示状态文本
                statusTv.setVisibleOrGone(
                    data.messageTime >= data.reserveConfigStart && data.messageTime <= data.reserveConfigEnd
                )
            }
            val pb = holder.getView<ProgressBar>(R.id.progress_bar)
            val statusIv = holder.getView<AppCompatImageView>(R.id.im_message_error)
            pb.setVisibleOrGone(data.progressState == 0)
            statusIv.setVisibleOrGone(data.progressState == 2)
            holder.addOnClickListener(R.id.im_message_error)
        }
        // A non-empty callStatus marks the row as a call record. setCallViewStatus sets its icon
        // and callStatus picks the text; a callStatus other than 1 to 4 sets the icon but no text.
        if (StringUtils.isNotEmpty(data.callStatus)) {
            setCallViewStatus(data.callType, data.state, chatContentTv)
            when (data.callStatus) {
                "3" -> {
                    // For "3" and "4", state 2 gets the wording that names the other party (对方)
                    // and other states the plain form.
                    chatContentTv.setText(
                        EaseSmileUtils.getSmiledText(
                            mContext, when (data.state) {
                                2 -> "对方已拒绝"
                                else -> "已拒接"
                            }
                        ), TextView.BufferType.SPANNABLE
                    )
                }

                "4" -> {
                    chatContentTv.setText(
                        EaseSmileUtils.getSmiledText(
                            mContext, when (data.state) {
                                2 -> "对方未接听"
                                else -> "未接听"
                            }
                        ), TextView.BufferType.SPANNABLE
                    )
                }

                "2" -> {
                    // For "2" the pairing is reversed: state 2 shows the plain form and other
                    // states the 对方 form.
                    chatContentTv.setText(
                        EaseSmileUtils.getSmiledText(mContext, if (data.state == 2) "已取消" else "对方已取消"),
                        TextView.BufferType.SPANNABLE
                    )
                }

                "1" -> {
                    // callType "0" picks the call-duration prefix and any other value the
                    // video-duration prefix, matching the icon choice in setCallViewStatus.
                    val isVideo = if (data.callType == "0") "通话时长 " else "视频时长 "
                    chatContentTv.setText(isVideo + TimeUtil.getTime(data.duration), TextView.BufferType.SPANNABLE)
                }
            }
        } else {
            val span = EaseSmileUtils.getSmiledText(mContext, data.messageContent)
            // Plain text rows clear compound drawables, because a recycled view can still carry a
            // call icon from an earlier row.
            chatContentTv.setCompoundDrawables(null, null, null, null)
            chatContentTv.setText(span, TextView.BufferType.SPANNABLE)
        }
    }

    /**
     * 设置音视频电话消息的图标
     */
    private fun setCallViewStatus(callTye: String?, state: Int, view: AppCompatTextView) {
        // callType "0" always uses the call icon. Other values use one video icon for state 1 and
        // another for every other state.
        val drawableId = when (callTye) {
            "0" -> R.mipmap.bg_im_call
            else -> {
                if (state == 1) R.mipmap.bg_im_left_video else R.mipmap.bg_im_video
            }
        }
        val drawable = ContextCompat.getDrawable(
            mContext, drawableId
        )
        // Bounds must be set because setCompoundDrawables, unlike its WithIntrinsicBounds variant,
        // draws a drawable without bounds at zero size.
        drawable?.setBounds(
            0,
            0,
            drawable.minimumWidth,
            drawable.minimumHeight
        )
        view.compoundDrawablePadding = 20
        // State 1 places the icon before the text and other states after it, 20 px from the text.
        if (state == 1)
            view.setCompoundDrawables(drawable, null, null, null) else view.setCompoundDrawables(
            null,
            null,
            drawable,
            null
        )
    }

    /**
     * 文本消息联系文本的布局
     */
    private fun textHolder(holder: BaseViewHolder, data: IMMessageData) {
        // stateUi picks which of three text views is shown. Every branch sets all three
        // visibilities, so a recycled row never keeps an earlier choice.
        when (data.stateUi) {
            0 -> {//默认文本带换行
                // stateUi 0 appends a fixed thank-you closing after the content, separated by
                // blank lines.
                holder.setText(
                    R.id.messageTv,
                    String.format("%s \n\n 感谢您的信任 \n 呵护健康，我们常在。", data.messageContent)
                )
                holder.setGone(R.id.messageTv, true)
                holder.setGone(R.id.contentTv, false)
                holder.setGone(R.id.content2Tv, false)
            }

            1 -> {//协议文本
                holder.setGone(R.id.messageTv, false)
                holder.setGone(R.id.content2Tv, false)
                holder.setGone(R.id.contentTv, true)
                protocolHolder(holder, data)
            }

            // stateUi 2 shows the raw content in content2Tv without HTML parsing.
            2 -> {
                holder.setGone(R.id.messageTv, false)
                holder.setGone(R.id.content2Tv, true)
                holder.setGone(R.id.contentTv, false)
                holder.setText(R.id.content2Tv, data.messageContent)
            }

            else -> {//默认文本
                // Any other stateUi parses messageContent as HTML in legacy mode, so tags in the
                // content are rendered rather than shown as text.
                holder.setText(R.id.messageTv, Html.fromHtml(data.messageContent, Html.FROM_HTML_MODE_LEGACY))
                holder.setGone(R.id.messageTv, true)
                holder.setGone(R.id.contentTv, false)
                holder.setGone(R.id.content2Tv, false)
            }
        }
    }

    /**
     * 语音消息布局
     */
    private fun voiceHolder(holder: BaseViewHolder, data: IMMessageData) {
        val messageTv = holder.getView<AppCompatTextView>(R.id.messageTv)
        val voiceIv = holder.getView<AppCompatImageView>(R.id.voiceIv)
        if (data.state == 2) {
            val pb = holder.getView<ProgressBar>(R.id.progress_bar)
            val statusIv = holder.getView<AppCompatImageView>(R.id.im_message_error)
            pb.setVisibleOrGone(data.progressState == 0)
            statusIv.setVisibleOrGone(data.progressState == 2)
            holder.addOnClickListener(R.id.im_message_error)
        }
        // The duration gets a trailing double quote; for example, 12 becomes 12".
        messageTv.text = String.format("%s\"", data.duration)
        // The unread dot shows only on type 15 rows that have not been listened to.
        holder.setGone(
            R.id.noReadTv,
            !data.isListened && data.itemType == 15
        )
        // If the tapped message is the one playing, playback stops and nothing restarts. Otherwise
        // any current playback is stopped and this message starts with its animation.
        setOnClickNoRepeatAll(messageTv) {
            //动画播放
            if (voicePlayer.isPlaying) {
                voicePlayer.stopPlayer()
                if (voicePlayer.currentPlayingId == data.msgId) {
                    return@setOnClickNoRepeatAll
                }
            }
            // The dot is hidden at once on play. data.isListened is not changed here; only the
            // stored message is updated through IMRepository.
            holder.setGone(R.id.noReadTv, false)
            voicePlayer.startVoicePlayAnimation(voiceIv, data.state)
            //播放
            voicePlayer.play(data.msgId, data.voice)
            //更新
            if (!data.isListened) {
                // The stored message is updated only for unlistened messages, keyed by
                // conversation id and message id.
                IMRepository.updateMessage(data.conversationId, data.msgId)
            }
        }
    }

    /**
     * 病史授权消息布局
     */
    private fun historyHolder(holder: BaseViewHolder, data: IMMessageData) {
        val avatarIv = holder.getView<AppCompatImageView>(R.id.avatarIv)
        ImageLoader2.loadCircular(mContext, avatarIv, data.avatarUrl, R.drawable.default_circular_avatar)
        holder.setText(R.id.doctorNameTv, data.nickName)
        // historyType 0 shows the agree and refuse buttons and registers clicks on them and on the
        // card. Any other value shows only the result text from historyStr(), with no click
        // registration.
        holder.setGone(R.id.operationTv, data.historyType != 0)
        holder.setGone(R.id.historyAgreeTv, data.historyType == 0)
        holder.setGone(R.id.refuseTv, data.historyType == 0)
        if (data.historyType != 0) {
            holder.setText(R.id.operationTv, data.historyStr())
        } else {
            holder.addOnClickListener(R.id.historyAgreeTv)
                .addOnClickListener(R.id.refuseTv)
                .addOnClickListener(R.id.messageHistoryLayout)
        }
        // The prompt embeds the doctor's nickname, and highlightName marks that name inside the
        // sentence.
        val str =
            String.format("医生%s需要查看您的既往病史，需要您同意授权", data.nickName)
        holder.setText(
            R.id.messageTv,
            highlightName(
                str,
                data.nickName
            )
        )
    }

    /**
     * 医生提醒消息布局
     */
    private fun reminderHolder(holder: BaseViewHolder, data: IMMessageData) {
        val avatarIv = holder.getView<AppCompatImageView>(R.id.avatarIv)
        ImageLoader2.loadCircular(mContext, avatarIv, data.avatarUrl, R.drawable.default_circular_avatar)
        holder.setText(R.id.doctorNameTv, data.nickName)
        holder.setText(R.id.messageTv, data.messageContent)
        // Both the reply button and the whole card route to the adapter's child-click listener.
        holder.addOnClickListener(R.id.replayTv)
            .addOnClickListener(R.id.messageDoctorReminderLayout)
    }

    /**
     * 消息剩余数量布局
     */
    private fun messageNum(holder: BaseViewHolder, data: IMMessageData) {
        val numLayout = holder.getView<LinearLayoutCompat>(R.id.numLayout)
        numLayout.setVisibleOrGone(data.isVisibleUseNum)
        if (data.isVisibleUseNum) {
            numLayout.setVisibleOrGone(
                data.isReserving && data.allNum > 0 &&
                    (data.reserveConfigStart + 1) <= data.messageTime && data.messageTime < data.reserveConfigEnd
            )
        }
        // Reads the visibility left by the calls above. When isVisibleUseNum is true, the last
        // setVisibleOrGone call decides it. That call checks reserving, a count above 0 and
        // whether messageTime is in [reserveConfigStart + 1, reserveConfigEnd).
        if (numLayout.visibility == View.VISIBLE) {
            val allNumTv = holder.getView<AppCompatTextView>(R.id.allNumTv)
            val remainNumTv = holder.getView<AppCompatTextView>(R.id.remainNumTv)
            val allNum = "您本次就诊消息数量为: ${data.allNum}条"
            // Highlight starts are fixed character positions in the literal prefixes, and ends are
            // one before the last character. For allNum 25 the string has 15 characters, giving 11
            // to 14. Rewording either prefix shifts what is highlighted.
            allNumTv.text = highlightRange(allNum, 11, allNum.length - 1)
            val remainNum = "剩余可发送次数为：${data.surplusDuration}条"
            remainNumTv.text = highlightRange(remainNum, 9, remainNum.length - 1)
        }
    }

    /**
     * 协议的文本
     */
    private fun protocolHolder(holder: BaseViewHolder, data: IMMessageData) {
        // Nothing is bound when protocolData is null.
        data.protocolData?.let { protocol ->
            val text = protocol.msgContext.replace("\\n", "\n")
            // Only the first 《…》 pair becomes a link, and the span covers both brackets because
            // end is one past the closing one. For example, in "ab《cd》" start is 2 and end is 6.
            val start = text.indexOf("《")
            val end = text.indexOf("》") + 1
            val spanStr = SpannableString(text)
            // If either bracket is missing, or 》 comes before 《, the text is shown without a link.
            if (start >= 0 && end > start) spanStr.setSpan(object : ClickableSpan() {

                // The link opens linkUrl in H5WebActivity with protocolTitle as the page title.
                override fun onClick(widget: View) {
                    H5WebActivity.startUrl(
                        mContext,
                        protocol.linkUrl,
                        protocol.protocolTitle
                    )
                }

                // super applies the default link styling first; underline is then turned off and
                // the primary color applied.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false //去除超链接的下划线
                    ds.color = ContextCompat.getColor(mContext, R.color.baseColorPrimary)
                }

            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val view = holder.getView<AppCompatTextView>(R.id.contentTv)
            view.text = spanStr
            // LinkMovementMethod is required for the ClickableSpan to receive taps.
            view.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * 取消预约的布局
     */
    private fun cancelAppointmentHolder(holder: BaseViewHolder, data: IMMessageData) {
        data.appointmentData?.let {
            holder.setText(R.id.titleTv, "取消预约")
            // startTime must be non-null here or !! throws. Slashes are replaced with dashes and
            // written back into appointmentData, so the item itself changes, not just the
            // displayed text.
            if (it.startTime!!.contains("/")) {
                it.startTime = it.startTime!!.replace("/", "-")
            }
            holder.setText(R.id.receiveTimeTv, it.startTime)
            holder.setText(R.id.endTimeTv, it.cancelTime)
            holder.setText(R.id.patientStateTv, it.state)
            holder.setText(R.id.doctorTv, it.appointMentType)
            holder.setText(
                R.id.stateTextTv, when (data.state) {
                    2 -> "您已取消预约"
                    else -> "医生已取消预约"
                }
            )
            val messageCancel = holder.getView<View>(R.id.messageCancelLayout)
            // Opens AncelAppActivity with orderCode passed under the "orderId" extra.
            setOnClickNoRepeatAll(messageCancel) {
                val intent = Intent(mContext, AncelAppActivity::class.java)
                val bundle = Bundle().apply {
                    putString("orderId", data.orderCode)
                }
                intent.putExtras(bundle)
                mContext.startActivity(intent)
            }
        }
    }

    /**
     * 资料消息布局
     */
    private fun materialsHolder(holder: BaseViewHolder, data: IMMessageData) {
        val avatarIv = holder.getView<AppCompatImageView>(R.id.avatarIv)
        ImageLoader2.loadCircular(mContext, avatarIv, data.avatarUrl, R.drawable.default_circular_avatar)
        holder.setText(R.id.doctorNameTv, data.nickName)
        holder.setText(R.id.messageTv, data.messageContent)
        holder.addOnClickListener(R.id.messageMaterialsLayout)
        val toFillTv = holder.getView<View>(R.id.fillTv)
        val messageMaterialsLayout = holder.getView<View>(R.id.messageMaterialsLayout)
        // Either the fill button or the card launches an implicit intent with action
        // android.intent.action.Inquiry. It passes orderCode, fromUser as doctorCode, the nickname
        // and treatmentType "1". Some installed activity must declare that action, or
        // startActivity throws.
        setOnClickNoRepeatAll(toFillTv, messageMaterialsLayout) {
            val intent = Intent()
            intent.action = "android.intent.action.Inquiry"
            intent.putExtra("order", data.orderCode)
            intent.putExtra("doctorCode", data.fromUser)
            intent.putExtra("doctorName", data.nickName)
            intent.putExtra("treatmentType", "1")
            mContext.startActivity(intent)
        }
    }


    /**
     * 患者的处方单显示逻辑
     */
    private fun prescriptionHolder(holder: BaseViewHolder, data: IMMessageData) {
        val avatarIv = holder.getView<AppCompatImageView>(R.id.avatarIv)
        ImageLoader2.loadCircular(mContext, avatarIv, data.avatarUrl, R.drawable.default_circular_avatar)
        holder.setText(R.id.doctorNameTv, data.nickName)
        // The patient name comes from the logged-in user's info, not from the message, and is null
        // when no user info is available.
        holder.setText(R.id.patientNameTv, UserInfoRouter.getUserInfo()?.desensitizationName)
        holder.setText(R.id.doctorVisitingTv, data.nickName)
        holder.setText(R.id.patientTypeTv, data.interactType)
        val layout = holder.getView<LinearLayoutCompat>(R.id.messagePrescriptionLayout)
        val lookTv = holder.getView<AppCompatTextView>(R.id.lookTv)
        //跳转处方单详情
        setOnClickNoRepeatAll(layout, lookTv) {
            // Opens the prescription detail through the implicit action PrescriptionDetActivity,
            // with the message's orderCode as recordCode.
            val intent = Intent()
            intent.action = "PrescriptionDetActivity"
            intent.putExtra("recordCode", data.orderCode)
            mContext.startActivity(intent)
        }
    }

    /**
     * 开处方消息布局
     */
    private fun drugHolder(holder: BaseViewHolder, data: IMMessageData) {
        // Nothing is bound when drugData is null.
        data.drugData?.let { d ->
            val sexIv = holder.getView<AppCompatImageView>(R.id.sexIv)
            val payTv = holder.getView<AppCompatTextView>(R.id.payTv)
            val presTv = holder.getView<AppCompatTextView>(R.id.presTv)
            // Gender 1 leaves the sex icon unselected and uses the ease_bg_4386f0_6 background;
            // null or any other value selects it and uses ease_bg_eb6877_6.
            sexIv.isSelected = d.patientGender == null || d.patientGender != 1
            holder.setBackgroundRes(
                R.id.viewBg,
                if (d.patientGender == null || d.patientGender != 1) R.drawable.ease_bg_eb6877_6 else R.drawable.ease_bg_4386f0_6
            )
            holder.setText(R.id.sexTv, d.patientAge)
            holder.setText(R.id.nameIv, String.format("患者：%s", d.patientName))
            // setVisible keeps the view's space when hidden, and the diagnosis text is set even
            // when diagnosisName is empty.
            holder.setVisible(R.id.diagnosisTv, StringUtils.isNotEmpty(d.diagnosisName))
            holder.setText(R.id.diagnosisTv, String.format("诊断：%s", d.diagnosisName))
            // convert already set visibility and header text on timeTv. In this layout the
            // prescription time replaces that text, while the visibility chosen by lastTime still
            // applies.
            holder.setText(R.id.timeTv, String.format("开方时间：%s", d.prescribeDate))
            d.imInteractOrderPrescribeVOS?.let { vos ->
                if (vos.isNotEmpty()) {
                    // A new IMMedicineAdapter and layout manager are created on every bind of a
                    // row with a non-empty list.
                    val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
                    val adapter = IMMedicineAdapter()
                    recyclerView.layoutManager = CurLinearLayoutManager(recyclerView.context)
                    recyclerView.adapter = adapter
                    adapter.setNewData(vos)
                }
            }
            //跳转处方单详情
            setOnClickNoRepeatAll(presTv, payTv) {
                // it is the clicked view; presTv and payTv each open the prescription detail with
                // the prescription's orderCode.
                if (presTv == it) {
                    val intent = Intent()
                    intent.action = "PrescriptionDetActivity"
                    intent.putExtra("recordCode", d.orderCode)
                    mContext.startActivity(intent)
                } else {
                    val intent = Intent()
                    intent.action = "PrescriptionDetActivity"
                    intent.putExtra("recordCode", d.orderCode)
                    mContext.startActivity(intent)
                }
            }
        }
    }

    /**
     * 问诊结束消息布局
     */
    private fun endHolder(holder: BaseViewHolder, data: IMMessageData) {
        val avatarIv = holder.getView<AppCompatImageView>(R.id.avatarIv)
        ImageLoader2.loadCircular(mContext, avatarIv, data.avatarUrl, R.drawable.default_circular_avatar)
        holder.setText(R.id.doctorNameTv, data.nickName)
        val agreeTv = holder.getView<AppCompatTextView>(R.id.agreeTv)
        // operationType 0 shows an outlined agree button, 1 the refused label and 2 the confirmed
        // label; any other value sets no text here. agreeTv is registered for clicks in every
        // case.
        when (data.operationType) {
            0 -> {
                agreeTv.text = "同意"
                agreeTv.setBackgroundResource(R.drawable.bg_oval_frame_main_color_13)
                agreeTv.setTextColor(ContextCompat.getColor(mContext, R.color.baseColorPrimary))
            }

            1 -> {
                agreeTv.text = "您已拒绝"
                agreeTv.setBackgroundResource(R.color.transparent)
                agreeTv.setTextColor(ContextCompat.getColor(mContext, R.color.baseColorLevel4Text))
            }

            2 -> {
                agreeTv.text = "已确定"
                agreeTv.setBackgroundResource(R.color.transparent)
                agreeTv.setTextColor(ContextCompat.getColor(mContext, R.color.baseColorLevel4Text))
            }
        }
        holder.addOnClickListener(R.id.agreeTv)
    }

}

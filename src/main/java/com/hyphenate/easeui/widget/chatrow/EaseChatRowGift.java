/*
 * Shows a gift message as an image chosen from the em_gift attribute, plus the sender's name when
 * the layout has a name view. It inflates a sent or received gift layout and builds on the chat
 * room text row as its base.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.ExtEaseUtils;

import pl.droidsonroids.gif.GifImageView;

import www.patient.jykj_zxyl.base.base_utils.StringUtils;

public class EaseChatRowGift extends EaseChatRoomRowText {
	
    private TextView tvUserName;
    private GifImageView imageView;
    public EaseChatRowGift(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onFindViewById() {
        imageView = (GifImageView) findViewById(R.id.image);
        tvUserName = findViewById(R.id.tv_user_name);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_gift : R.layout.ease_row_sent_gift, this);
    }


    @Override
    public void onSetUpView() {
        // The null check lets a layout without tv_user_name still render the gift image.
        if (tvUserName != null) {
            if (message.direct() == EMMessage.Direct.SEND) {
                EaseUserUtils.setUserNick(ExtEaseUtils.getInstance().getNickName(), tvUserName);
            } else {
                EaseUserUtils.setUserNick(message.getStringAttribute("nickName", ""), tvUserName);
            }
        }
        String gift = message.getStringAttribute("em_gift", "");
        // Only "1" and "2" map to images; an empty value or any other value leaves the
        // GifImageView showing whatever source its layout gives it.
        if (StringUtils.isNotEmpty(gift)){
            if (gift.equals("1")){
                imageView.setImageResource(R.mipmap.flower);
            }else if (gift.equals("2")){
                imageView.setImageResource(R.mipmap.hand);
            }
        }
    }

}

/*
 * Plays one voice-message clip at a time through a single shared MediaPlayer, and swaps a chat
 * bubble's icon between an animated and a static voice image. play resets the player and sets the
 * new source while holding the player's lock. A background thread then prepares and starts the
 * clip, but only if no later play call has bumped playToken in the meantime. On completion the
 * main thread stops the player and clears playingId, the tracked view and mState, which
 * startVoicePlayAnimation records for stopVoicePlayAnimation to restore.
 */
package com.hyphenate.easeui.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.util.Log
import androidx.appcompat.widget.AppCompatImageView
import com.hyphenate.easeui.EaseUI
import com.hyphenate.easeui.R
import www.patient.jykj_zxyl.base.MainThreadRunner

/**
 * One instance serves the whole process through getInstance, which keeps the context from its
 * first call.
 */
class VoicePlayUtil private constructor(context: Context) {
    private val context: Context
    private val appContext: Context = context.applicationContext
    private var voiceAnimation: AnimationDrawable? = null
    private val audioManager: AudioManager by lazy {
        appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }
    val currentPlayingId: String
        get() = playingId
    private val mediaPlayer: MediaPlayer by lazy {
        MediaPlayer()
    }
    private var playingId = ""
    private var mIv: AppCompatImageView? = null
    /**
     * A value of 1 selects the incoming-bubble icons and any other positive value the outgoing
     * ones. At -1 no bubble is tracked, so stopVoicePlayAnimation leaves the icon alone.
     */
    private var mState = -1
    /**
     * Counts play calls so that only the newest one prepares and starts. For example, two quick
     * calls capture tokens 1 and 2, and the first thread then sees playToken 2 and returns.
     */
    private var playToken = 0

    /**
     * Either routes playback to the speakerphone on the ring stream or to the earpiece in call
     * mode on the voice-call stream. Android requires the stream type to be set before prepare.
     */
    private fun setSpeaker() {
        if (EaseUI.getInstance().settingsProvider.isSpeakerOpened) {
            audioManager.mode = AudioManager.MODE_NORMAL
            audioManager.isSpeakerphoneOn = true
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING)
        } else {
            audioManager.isSpeakerphoneOn = false
            audioManager.mode = AudioManager.MODE_IN_CALL
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL)
        }
    }

    val isPlaying: Boolean
        get() = mediaPlayer.isPlaying

    fun play(msgId: String, path: String) {
        val token = synchronized(mediaPlayer) {
            // MediaPlayer accepts setDataSource only after reset, so a clip still playing is stopped
            // and reset first, and a player in any other state is reset.
            if (mediaPlayer.isPlaying) stopPlayer() else mediaPlayer.reset()
            playingId = msgId
            setSpeaker()
            mediaPlayer.setDataSource(path)
            // The incremented value is both stored and returned as this call's token.
            ++playToken
        }
        val playThread = Thread {
            synchronized(mediaPlayer) {
                // A later play call has already replaced this clip's data source.
                if (token != playToken) return@synchronized
                try {
                    // prepare blocks while the clip loads, which is why it runs on this thread
                    // rather than the caller's.
                    mediaPlayer.prepare()
                } catch (e: Exception) {
                    Log.e("VoicePlayUtil", "prepare failed", e)
                    return@synchronized
                }
                mediaPlayer.start()
                mediaPlayer.setOnCompletionListener {
                    Log.i("===============", "播完了........")
                    // Reset the playback state once the clip has finished
                    MainThreadRunner.runOnMain {
                        stopPlayer()
                        playingId = ""
                        mIv = null
                        mState = -1
                    }
                }
            }
        }
        playThread.start()
    }

    fun startVoicePlayAnimation(iv: AppCompatImageView, mState: Int) {
        if (mState == 1) {
            iv.setImageResource(R.anim.voice_from_icon)
        } else {
            iv.setImageResource(R.anim.voice_to_icon)
        }
        this.mIv = iv
        this.mState = mState
        voiceAnimation = iv.drawable as AnimationDrawable
        voiceAnimation!!.start()
    }

    fun stopPlayer() {
        // stop followed by reset returns the player to the idle state, where play can set a new
        // data source.
        mediaPlayer.stop()
        mediaPlayer.reset()
        stopVoicePlayAnimation()
    }

    fun stopVoicePlayAnimation() {
        if (voiceAnimation != null) {
            voiceAnimation!!.stop()
        }
        if (mState > 0) {
            if (mState == 1) {
                mIv?.setImageResource(R.drawable.ease_chatfrom_voice_playing)
            } else {
                mIv?.setImageResource(R.drawable.ease_chatto_voice_playing)
            }
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var INSTANCE: VoicePlayUtil? = null

        /**
         * Double-checked locking on the volatile INSTANCE creates the instance once. The context
         * argument is ignored after that.
         */
        fun getInstance(context: Context): VoicePlayUtil {
            if (INSTANCE == null) {
                synchronized(this) {
                    if (INSTANCE == null) {
                        INSTANCE = VoicePlayUtil(context)
                    }
                }
            }
            return INSTANCE!!
        }
    }

    init {
        this.context = context
    }
}

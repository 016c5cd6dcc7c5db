/*
 * Asks for camera, microphone and storage permissions through RxPermissions for the calling
 * Activity. For permissions that are missing, most public entry points first build an explanation
 * text and show it with AgreementDialog, and the request itself runs in the lambda passed to that
 * dialog. A request emits one Boolean that is true only when every listed permission is granted.
 * On a false result, a CommonConfirmDialog is shown whose confirm button opens the app settings
 * through PermissionUtils. The flows handle results differently: some pass false to the callback,
 * while the audio and video flows only ever pass true.
 */
package www.patient.jykj_zxyl.base.base_utils

import android.Manifest
import android.app.Activity

import com.tbruyelle.rxpermissions.RxPermissions

import www.patient.jykj_zxyl.base.base_dialog.AgreementDialog
import www.patient.jykj_zxyl.base.base_dialog.CommonConfirmDialog

object PermissionUtil {

  private fun requestAvPermission(activity: Activity, call: (Boolean) -> Unit) {
    RxPermissions.getInstance(activity)
        .request(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        )
        .subscribe {
            // it is true only when both camera and microphone are granted.
            onAvPermissionResult(call, activity, it)
        }
  }

  private fun onAvPermissionResult(
      call: (Boolean) -> Unit,
      activity: Activity,
      granted: Boolean
  ) {
      // The callback receives the result before any dialog appears, including when it is false.
      call.invoke(granted)
      if (!granted) { //拒绝就弹窗提醒设置权限
          CommonConfirmDialog(activity).apply {
              this.setConfirmListener { // 去开启
                  openAppSettings(activity)
              }
              show()
              this@apply.setCancelText("取消")
              this@apply.setConfirmButtonText("去开启")
              setMessage("您还没开启相机和录音权限，是否开启权限？")
          }

      }
  }

  private fun openAppSettings(activity: Activity) {
      PermissionUtils.openAppSettings(activity)
  }

  fun requestAudioPermission(activity: Activity,call:(Boolean) -> Unit){
      // When the microphone is already granted, the explanation dialog and the request are
      // skipped, and true is returned through call at once.
      if(!RxPermissions.getInstance(activity).isGranted(
              Manifest.permission.RECORD_AUDIO
          )
      ){
          //展示声明录音合理目的的隐私政策
          val tips = "我们访问您的麦克风权限，可以进行语音通话"
          AgreementDialog.show(activity, tips = tips) {
              RxPermissions.getInstance(activity)
                  .request(
                      Manifest.permission.RECORD_AUDIO
                  )
                  .subscribe { hasRecordPermission: Boolean ->
                      onAudioPermissionResult(call, activity, hasRecordPermission)
                  }
          }
      }else{
          call(true)
      }
  }

  private fun onAudioPermissionResult(
      call: (Boolean) -> Unit,
      activity: Activity,
      hasRecordPermission: Boolean
  ) {
      // On denial the callback is not invoked at all; only the settings dialog is shown.
      if (hasRecordPermission) {
          call.invoke(true)
      } else { //拒绝就弹窗提醒设置权限
          CommonConfirmDialog(activity).apply {
              setCancelText("取消")
              setConfirmButtonText("去开启")
              setMessage("您还没开启录音权限，是否开启权限？")
              setConfirmListener { // 去开启
                  openAudioSettings()
              }
              show()
          }

      }
  }

  private fun CommonConfirmDialog.openAudioSettings() {
      // Casts the dialog's context to Activity?. This depends on the dialog having been created
      // with an Activity, as it is in onAudioPermissionResult.
      PermissionUtils.openAppSettings(this.context as Activity?)
  }

  /**
   * Returns true synchronously and never calls call when both permissions are already granted.
   * Otherwise it returns false, and the result arrives later through call once the user passes the
   * explanation dialog. Example: with the camera granted and the microphone not, sb holds only the
   * recording sentence and false is returned.
   */
  fun checkCameraAndAudioPermission(
    activity: Activity,
    call: (Boolean) -> Unit
  ): Boolean {
    val sb = StringBuilder()
    if (!RxPermissions.getInstance(activity).isGranted(
        Manifest.permission.CAMERA
      )
    ) {
      sb.append("我们访问您的相机权限，开启直播")
    }
    if (!RxPermissions.getInstance(activity).isGranted(
        Manifest.permission.RECORD_AUDIO
      )
    ) {
        sb.append("我们访问您的录音权限，为开直播进提供直播录制，直播互动")
    }

    // sb gains text only for a missing permission, so non-empty text means at least one request is
    // needed.
    if (StringUtils.isNotEmpty(sb.toString())) {
      //展示声明录音合理目的的隐私政策
      val tips = sb.toString()
      AgreementDialog.show(activity, tips = tips) {
        requestAvPermission(activity,call)
      }
      return false
    }
    return true
  }

  fun requestScanPermission(activity: Activity, call: (Boolean) -> Unit) {
    val sb = StringBuilder()
    if (!RxPermissions.getInstance(activity).isGranted(Manifest.permission.CAMERA)) {
        sb.append("我们访问您的相机权限，方便您进行扫码识别")
    }
      if (!RxPermissions.getInstance(activity)
              .isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) || !RxPermissions.getInstance(
              activity
          ).isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
      ) {
        // The leading newline separates this sentence from the camera sentence. If only storage is
        // missing, the tips text starts with a newline.
        sb.append("\n我们访问您的存储权限，方便您进行图片存储")
    }
    if (StringUtils.isNotEmpty(sb.toString())) {
      val tips = sb.toString()
        AgreementDialog.show(activity, tips) {
            requestCameraAndStorage(activity, call)
        }
    } else {
        // Even when every permission is already granted, the request still runs, so call always
        // gets its answer through onStoragePermissionResult.
        requestCameraAndStorage(activity, call)
    }
  }

    /**
     * This is public and requests directly, without the explanation dialog.
     */
    fun requestCameraAndStorage(activity: Activity, call: (Boolean) -> Unit) {
        RxPermissions.getInstance(activity)
            .request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
            .subscribe {
                onStoragePermissionResult(call, activity, it)
            }
    }

    private fun onStoragePermissionResult(
        call: (Boolean) -> Unit,
        activity: Activity,
        granted: Boolean
    ) {
        // As in the camera and audio flow, false also reaches the callback before the settings
        // dialog.
        call.invoke(granted)
        if (!granted) { //拒绝就弹窗提醒设置权限
            CommonConfirmDialog(activity).apply {
                setConfirmListener { // 去开启
                    openAppSettingsFromStorage(activity)
                }
                show()
                setCancelText("取消")
                setConfirmButtonText("去开启")
                setMessage("您还没开启相机和录音权限，是否开启权限？")
            }

        }
    }

    private fun openAppSettingsFromStorage(activity: Activity) {
        PermissionUtils.openAppSettings(activity)
    }

    fun requestVideoPermission(activity: Activity, call: (Boolean) -> Unit) {
        var tips = StringBuilder()
        if (!RxPermissions.getInstance(activity).isGranted(
                Manifest.permission.CAMERA
            )
        ) {
            // The two sentences are joined with no separator between them.
            tips.append("我们访问您的相机权限，可以进行视频通话")
        }
        if (!RxPermissions.getInstance(activity).isGranted(
                Manifest.permission.RECORD_AUDIO
            )
        ) {
            tips.append("我们访问您的录音权限，可以进行语音通话")
        }
        if (StringUtils.isNotEmpty(tips.toString())) {
            //展示声明录音合理目的的隐私政策
            AgreementDialog.show(activity, tips = tips.toString()) {
                RxPermissions.getInstance(activity)
                    .request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                    )
                    .subscribe { hasRecordPermission: Boolean ->
                        onVideoPermissionResult(call, activity, hasRecordPermission)
                    }
            }
        } else {
            // With both permissions granted, no request is made and true is passed straight to
            // call.
            call(true)
        }
    }


    private fun onVideoPermissionResult(
        call: (Boolean) -> Unit,
        activity: Activity,
        hasRecordPermission: Boolean
    ) {
        // As in the audio flow, a denial never reaches call.
        if (hasRecordPermission) {
            call.invoke(true)
        } else { //拒绝就弹窗提醒设置权限
            CommonConfirmDialog(activity).apply {
                setCancelText("取消")
                setConfirmButtonText("去开启")
                setMessage("您还没开启相机和录音权限，是否开启权限？")
                setConfirmListener { // 去开启
                    openVideoSettings()
                }
                show()
            }

        }
    }


    private fun CommonConfirmDialog.openVideoSettings() {
        PermissionUtils.openAppSettings(this.context as Activity?)
    }

}

package www.patient.jykj_zxyl.base.base_dialog

import android.content.Context
import android.text.SpannableString
import com.lxj.xpopup.XPopup

/**
 * Shows the app's common popups. Each callback gets the button pressed: 1 for the right
 * (confirm) button, 0 for the left (cancel) one.
 */
object AgreementDialog {

    /** The agreement notice: the agreement links in content, "agree" reports 1. */
    @JvmStatic
    fun show(context: Context, content: SpannableString, call: (Int) -> Unit) {
        XPopup.Builder(context).dismissOnTouchOutside(false)
            .asCustom(ProtocolDialog(context, content, call)).show()
    }

    /** The notice shown before asking for a permission: tips says what it is for. */
    @JvmStatic
    fun show(context: Context, tips: String, call: (Int) -> Unit) {
        XPopup.Builder(context).asCustom(DialogAuthorityHint(context, tips, call)).show()
    }

    /** A message with a tip line under it and two buttons. */
    @JvmStatic
    fun show(
        context: Context, title: String, content: String, dualContent: Boolean, tip: String,
        cancelText: String?, confirmText: String, call: (Int) -> Unit
    ) {
        XPopup.Builder(context)
            .asCustom(DialogHintTip(context, title, content, dualContent, tip, cancelText, confirmText, call)).show()
    }

    /** A message with coloured parts and two buttons; call gets 0 or 1. */
    @JvmStatic
    fun show(
        context: Context, title: String, content: SpannableString, cancelText: String?, confirmText: String,
        call: (Int) -> Unit
    ) {
        XPopup.Builder(context).asCustom(DialogHint(context, title, content, cancelText, confirmText, call)).show()
    }

    /** A message with one button that matters: call runs when it is pressed. */
    @JvmStatic
    fun showTipDialog(context: Context, title: String, content: String, confirmText: String, call: (Int) -> Unit) {
        XPopup.Builder(context).asCustom(DialogHint(context, title, content, null, confirmText, call)).show()
    }

    /** A message with two buttons; call gets 0 or 1. */
    @JvmStatic
    @JvmOverloads
    fun showTipDialog(
        context: Context, title: String, content: String, cancelText: String?, confirmText: String,
        dismissOnTouchOutside: Boolean = true, call: (Int) -> Unit
    ) {
        XPopup.Builder(context).dismissOnTouchOutside(dismissOnTouchOutside)
            .asCustom(DialogHint(context, title, content, cancelText, confirmText, call)).show()
    }

    /**
     * Shows the payment-type sheet for paying money (balance or a payment app) and returns it, so
     * that it can be shown again; call gets the chosen type.
     */
    @JvmStatic
    fun createPayDialog(context: Context, balance: String, money: String, call: (Int) -> Unit): PayNewDialog {
        val dialog = PayNewDialog(context, call)
        XPopup.Builder(context).asCustom(dialog).show()
        // The sheet's views exist once it has been shown.
        dialog.setupPayOptions(balance, money)
        return dialog
    }

    /**
     * The share sheet of a page (its share type and code; isTest and env are taken from callers
     * but not used): DialogShare asks whether the page may be shared, sends the chosen WeChat
     * target its link card, and then reports 2 to call.
     */
    @JvmStatic
    @JvmOverloads
    fun showShareDialog(
        context: Context, type: Int, code: String, isTest: Boolean = false, env: String? = "", call: (Int) -> Unit
    ) {
        XPopup.Builder(context).asCustom(DialogShare(context, type, code, call)).show()
    }
}

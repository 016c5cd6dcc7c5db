/*
 * Binds one uric acid reading row in a date group. The icon is chosen from recordType, and the
 * value is wrapped in an HTML font tag whose colour comes from flagAbnormal. The value is followed
 * by the μmol/L unit.
 */
package www.patient.jykj_zxyl.health.adapter

import android.text.Html
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.health.bean.ListDTOChild

/**
 * <pre>
 *     desc   : 子类 尿酸
 * </pre>
 */
class ChildUricAcidAdapter : BaseQuickAdapter<ListDTOChild,
        BaseViewHolder>(R.layout.item_child_uric_acid) {
    override fun convert(holder: BaseViewHolder?, item: ListDTOChild?) {
        item?.let {
            val ivIcon = holder?.getView<AppCompatImageView>(R.id.ivIcon)
            val tvTime = holder?.getView<AppCompatTextView>(R.id.tvTime)
            val tvUricAcidNum = holder?.getView<AppCompatTextView>(R.id.tvUricAcidNum)
            // Types 0 and 1 get the same icon; any other value sets no image on the view.
            when(item.recordType){
                //手动录入
                0->ivIcon?.setImageResource(R.mipmap.sd)
                //智能语音
                1->ivIcon?.setImageResource(R.mipmap.sd)
                //可穿戴设备
                2->ivIcon?.setImageResource(R.mipmap.iv_auto)
                else->{}
            }
            // Stays empty unless flagAbnormal is "0", "1" or "-1"; in that case only " μmol/L" is
            // shown.
            var txtUricAcidNum = ""
            when(item.flagAbnormal){
                //正常
                "0"-> {
                    txtUricAcidNum =
                        "<font color = '#3ADA54'>${item.uricAcidNum}</font>"
                }
                //偏高
                "1"-> {
                    txtUricAcidNum =
                        "<font color = '#FA660C'>${item.uricAcidNum}</font>"
                }
                //偏低
                "-1"-> {
                    txtUricAcidNum =
                        "<font color = '#35DACC'>${item.uricAcidNum}</font>"
                }
                else->{}
            }
            tvTime?.text = "${item.recordTime}"
            // Example: flagAbnormal "1" and uricAcidNum 420 give "<font color =
            // '#FA660C'>420</font> μmol/L", so 420 is drawn in orange and the unit in the default
            // colour.
            tvUricAcidNum?.text =Html.fromHtml("${txtUricAcidNum} " + "μmol/L")
        }
    }
}

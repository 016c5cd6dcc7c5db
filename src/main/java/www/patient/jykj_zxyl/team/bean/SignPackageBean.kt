/*
 * Describes one service package: its code, name, price, buyer count and remaining quantity, with
 * null-safe text getters.
 */
package www.patient.jykj_zxyl.team.bean

class SignPackageBean {
    var signConfigCode: String?=""
        get() = field ?: ""
    var signConfigName: String?=""
        get() = field ?: ""
    var signPrice: Double = 0.0
    var buyers: Int=0
    var overPackageNum: Int=0
}

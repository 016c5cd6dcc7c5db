/*
 * Mutable share record whose fields start at zero or empty, so a fresh instance is usable without
 * filling it.
 */
package www.patient.jykj_zxyl.base.base_bean

import www.patient.jykj_zxyl.base.base_utils.StringUtils

class ShareAuthData {
    var shareAuth = 0
    var shareSignAuth = 0
    var content = ""
    var coverImgUrl = ""
    var title = ""
    var shareH5Url = ""

    /**
     * Returns content when StringUtils.isNotEmpty accepts it, otherwise an empty string.
     */
    val des: String
        get() = if (StringUtils.isNotEmpty(content)) {
            content
        } else ""
}

/*
 * Holds sixteen strings (all but writeOffList required and non-null) in one immutable value; being a data class, it gets
 * equals, hashCode, copy and component functions from them.
 */
package www.patient.jykj_zxyl.base.base_bean

data class PlatformData(
        val jiuyiPlatform: String,
        val newsList: String,
        val articlesDetails: String,
        val scienceDetails: String,
        val scienceEdit: String,
        val peerArticlesEdit: String,
        val peerArticlesDetails: String,
        val changeDetailUrl: String,
        val frozenDetailUrl: String,
        val withdrawalDetailUrl: String,
        val scl90Url: String,
        val scalePatientUrl: String,
        val signTgSurveyUrl: String,
        val drugMarketUrl: String,
        val writeOffList: String?,
        val writeOffOrderDetail: String
)

/*
 * Describes the server endpoints for Retrofit, which ApiClient turns into a working
 * implementation. Each method returns a cold Observable: nothing is sent until something
 * subscribes, and each subscription makes its own HTTP call. The parameter types decide how the
 * request is built. A RequestBody goes out as the caller made it. A String body or named form part
 * goes through ApiClient's text converter. A method with no parameters posts an empty body.
 * Multipart methods write their parts in parameter order.
 */
package www.patient.jykj_zxyl.base.http;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;

/**
 * The app's server API. Every endpoint answers the BaseBean envelope; its path is the method's
 * name, relative to HttpConfig.getBaseUrl(). Bodies are JSON: a RequestBody from
 * RequestBodyUtils.toRequestBody, or JSON text from RequestBodyUtils.toJson.
 */
public interface ApiService {

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL. With a base
     * ending in ".../api/", this call goes to ".../api/addBindingRelationship". A path starting
     * with "/" would replace the base's path and drop "api/". Retrofit also rejects a base URL
     * that does not end in "/".
     */
    @POST("addBindingRelationship")
    Observable<BaseBean> addBindingRelationship(@Body RequestBody body);

    /**
     * ApiClient uses RxJava2CallAdapterFactory.create(), which runs the call synchronously on
     * whatever thread subscribes. Callers therefore need subscribeOn with a background scheduler.
     * On Android's main thread the network call would otherwise fail with
     * NetworkOnMainThreadException.
     */
    @POST("addComment")
    Observable<BaseBean> addComment(@Body RequestBody body);

    /**
     * Retrofit's built-in converter handles a RequestBody parameter before any factory added in
     * ApiClient. Its bytes and media type are sent exactly as the caller built them, and
     * TextBodyConverterFactory never sees it.
     */
    @POST("addDevice")
    Observable<BaseBean> addDevice(@Body RequestBody body);

    /**
     * A null RequestBody is refused: Retrofit throws IllegalArgumentException when the method is
     * called, before any request exists.
     */
    @POST("addFood")
    Observable<BaseBean> addFood(@Body RequestBody body);

    @POST("addInvoiceTitle")
    Observable<BaseBean> addInvoiceTitle(@Body RequestBody body);

    @POST("addPatientConditionBone")
    Observable<BaseBean> addPatientConditionBone(@Body RequestBody body);

    /**
     * A String body is picked up by ApiClient's TextBodyConverterFactory, because that factory is
     * registered before Gson. The text is sent unchanged as "application/json; charset=utf-8".
     * Example: passing {"a":1} sends exactly those seven characters. If Gson converted it instead,
     * the text would be sent as a quoted, escaped JSON string.
     */
    @POST("addPatientMood")
    Observable<BaseBean> addPatientMood(@Body String json);

    @POST("addressDetail")
    Observable<BaseBean> addressDetail(@Body RequestBody body);

    /**
     * With no parameter, Retrofit still sends a POST but with a zero-length body and no body media
     * type. No converter factory takes part in building the request.
     */
    @POST("addressList")
    Observable<BaseBean> addressList();

    /**
     * Disposing the subscription cancels the underlying OkHttp call. A reply that arrives
     * afterwards is not delivered to the observer.
     */
    @POST("analyzeVoiceContent")
    Observable<BaseBean> analyzeVoiceContent(@Body RequestBody body);

    @POST("applicationPurchaseContractPackage")
    Observable<BaseBean> applicationPurchaseContractPackage(@Body RequestBody body);

    @POST("applyRefund")
    Observable<BaseBean> applyRefund(@Body RequestBody body);

    /**
     * Because each subscription is a new call, retry(), a second subscribe, or two observers on
     * the same Observable without share() send this POST again with the same body.
     */
    @POST("appointmentPay")
    Observable<BaseBean> appointmentPay(@Body RequestBody body);

    @POST("assetsInfo")
    Observable<BaseBean> assetsInfo(@Body RequestBody body);

    /**
     * Declaration order has no effect. Retrofit reads a method's annotations the first time that
     * method is called and caches the result. A malformed annotation therefore surfaces only on
     * that first call, not when ApiClient creates the service.
     */
    @POST("listGetCourseWareWeb")
    Observable<BaseBean> listGetCourseWareWeb(@Body RequestBody body);

    @POST("balance")
    Observable<BaseBean> balance(@Body RequestBody body);

    @POST("baseCode")
    Observable<BaseBean> baseCode(@Body RequestBody body);

    @POST("basicsDomain")
    Observable<BaseBean> basicsDomain(@Body RequestBody body);

    /**
     * The reply body is parsed by Gson into BaseBean. Fields the reply lacks keep their default
     * values, and fields BaseBean lacks are ignored. A body that is not valid JSON ends the
     * Observable with an error.
     */
    @POST("billDetail")
    Observable<BaseBean> billDetail(@Body RequestBody body);

    @POST("billHistory")
    Observable<BaseBean> billHistory(@Body RequestBody body);

    @POST("billItems")
    Observable<BaseBean> billItems(@Body RequestBody body);

    @POST("bindBankCard")
    Observable<BaseBean> bindBankCard(@Body RequestBody body);

    /**
     * The path argument becomes a "path=" query parameter appended to the URL, with the value
     * URL-encoded. If it is null, Retrofit leaves the parameter out and sends the URL without it.
     * The body is still sent as usual.
     */
    @POST("bindDoctorFriend")
    Observable<BaseBean> bindDoctorFriend(@Query("path") String path, @Body RequestBody body);

    @POST("bindFace")
    Observable<BaseBean> bindFace(@Body RequestBody body);

    @POST("bindingDevice")
    Observable<BaseBean> bindingDevice(@Body RequestBody body);

    @POST("bindNumber")
    Observable<BaseBean> bindNumber(@Body RequestBody body);

    @POST("bindPhone")
    Observable<BaseBean> bindPhone(@Body RequestBody body);

    @POST("buyTeamSignPackage")
    Observable<BaseBean> buyTeamSignPackage(@Body RequestBody body);



    /**
     * Requests go through ApiClient's OkHttp client, which has its TokenInterceptor and 30-second
     * connect, read and write timeouts. A stalled server ends the Observable with a timeout
     * exception through onError.
     */
    @POST("cancellationApplication")
    Observable<BaseBean> cancellationApplication(@Body RequestBody body);

    @POST("cancelReservation")
    Observable<BaseBean> cancelReservation(@Body RequestBody body);

    @POST("checkAccount")
    Observable<BaseBean> checkAccount(@Body RequestBody body);

    @POST("checkAiVoice")
    Observable<BaseBean> checkAiVoice(@Body RequestBody body);

    @POST("checkFaceLoginSmsVerify")
    Observable<BaseBean> checkFaceLoginSmsVerify(@Body RequestBody body);

    @POST("checkFaceUpdatePwd")
    Observable<BaseBean> checkFaceUpdatePwd(@Body RequestBody body);

    @POST("checkFaceUpdateSmsVerify")
    Observable<BaseBean> checkFaceUpdateSmsVerify(@Body RequestBody body);

    @POST("checkLinkPhone")
    Observable<BaseBean> checkLinkPhone(@Body RequestBody body);

    @POST("checkMedicalSendImCard")
    Observable<BaseBean> checkMedicalSendImCard(@Body RequestBody body);

    @POST("checkPassword")
    Observable<BaseBean> checkPassword(@Body RequestBody body);

    @POST("checkPatientSignCaStatus")
    Observable<BaseBean> checkPatientSignCaStatus(@Body RequestBody body);

    /**
     * A reply with a status outside 200–299 is not parsed into BaseBean. The Observable errors
     * with Retrofit's HttpException, which carries the status code.
     */
    @POST("checkVersion")
    Observable<BaseBean> checkVersion(@Body RequestBody body);

    @POST("checkWithdrawalPwdSetStatus")
    Observable<BaseBean> checkWithdrawalPwdSetStatus(@Body RequestBody body);

    @POST("commentInfo")
    Observable<BaseBean> commentInfo(@Body RequestBody body);

    @POST("commentList")
    Observable<BaseBean> commentList(@Body RequestBody body);

    @POST("commitAiVoice")
    Observable<BaseBean> commitAiVoice(@Body RequestBody body);

    @POST("commitBloodPressure")
    Observable<BaseBean> commitBloodPressure(@Body RequestBody body);

    @POST("commitBloodSugar")
    Observable<BaseBean> commitBloodSugar(@Body RequestBody body);

    @POST("commitBodyTemperature")
    Observable<BaseBean> commitBodyTemperature(@Body RequestBody body);

    @POST("commitCheckVoice")
    Observable<BaseBean> commitCheckVoice(@Body RequestBody body);

    @POST("commitComment")
    Observable<BaseBean> commitComment(@Body RequestBody body);

    @POST("commitData")
    Observable<BaseBean> commitData(@Body RequestBody body);

    @POST("commitFileInfo")
    Observable<BaseBean> commitFileInfo(@Body RequestBody body);

    @POST("commitFood")
    Observable<BaseBean> commitFood(@Body RequestBody body);

    @POST("commitLipids")
    Observable<BaseBean> commitLipids(@Body RequestBody body);

    @POST("commitMovement")
    Observable<BaseBean> commitMovement(@Body RequestBody body);

    @POST("commitPulse")
    Observable<BaseBean> commitPulse(@Body RequestBody body);

    @POST("commitReservation")
    Observable<BaseBean> commitReservation(@Body RequestBody body);

    @POST("commitSleep")
    Observable<BaseBean> commitSleep(@Body RequestBody body);

    @POST("commitUnhealthyData")
    Observable<BaseBean> commitUnhealthyData(@Body RequestBody body);

    @POST("commitUrineSugar")
    Observable<BaseBean> commitUrineSugar(@Body RequestBody body);

    @POST("commitVoice")
    Observable<BaseBean> commitVoice(@Body RequestBody body);

    @POST("commitWeight")
    Observable<BaseBean> commitWeight(@Body RequestBody body);

    @POST("confirmPatientRecord")
    Observable<BaseBean> confirmPatientRecord(@Body RequestBody body);

    @POST("contractPackagePatientInquiryApplication")
    Observable<BaseBean> contractPackagePatientInquiryApplication(@Body RequestBody body);

    @POST("createBillOrder")
    Observable<BaseBean> createBillOrder(@Body RequestBody body);

    @POST("createOrder")
    Observable<BaseBean> createOrder(@Body RequestBody body);

    @POST("createProject")
    Observable<BaseBean> createProject(@Body RequestBody body);

    /**
     * The path string is sent letter for letter and URL paths are case-sensitive, so it must keep
     * its capital letters as written. Renaming the Java method does not change the URL; editing
     * the string does.
     */
    @POST("CTListGetChecklistType")
    Observable<BaseBean> CTListGetChecklistType();

    @POST("getHomeChapterList")
    Observable<BaseBean> getHomeChapterList(@Body RequestBody body);

    /**
     * defaultAddress takes no parameter, so its request is a bare POST with an empty body. Nothing
     * in the call itself selects the data.
     */
    @POST("defaultAddress")
    Observable<BaseBean> defaultAddress();

    @POST("delCompRecord")
    Observable<BaseBean> delCompRecord(@Body RequestBody body);

    @POST("deleteAddress")
    Observable<BaseBean> deleteAddress(@Body RequestBody body);

    /**
     * deleteBasic also posts an empty body. Because the subscription, not the method call, sends
     * the request, calling this without subscribing does nothing.
     */
    @POST("deleteBasic")
    Observable<BaseBean> deleteBasic();

    @POST("deleteBill")
    Observable<BaseBean> deleteBill(@Body RequestBody body);

    @POST("deleteEgcRecord")
    Observable<BaseBean> deleteEgcRecord(@Body RequestBody body);

    /**
     * Like the other String-body methods, the caller must pass finished JSON text, for example
     * from RequestBodyUtils.toJson. The converter does not check or reformat it, so malformed text
     * reaches the server as it is.
     */
    @POST("deleteFood")
    Observable<BaseBean> deleteFood(@Body String json);

    @POST("deleteHealthRecord")
    Observable<BaseBean> deleteHealthRecord(@Body RequestBody body);

    /**
     * deleteInfo, like deleteBasic, sends no body of its own. Repeating the subscription repeats
     * the POST.
     */
    @POST("deleteInfo")
    Observable<BaseBean> deleteInfo();

    /**
     * The String is sent as the whole body. An empty string gives a zero-length body labelled as
     * JSON, not an absent one.
     */
    @POST("deletePatientMood")
    Observable<BaseBean> deletePatientMood(@Body String json);

    @POST("deleteProject")
    Observable<BaseBean> deleteProject(@Body RequestBody body);

    @POST("deleteUnhealthyDetail")
    Observable<BaseBean> deleteUnhealthyDetail(@Body RequestBody body);

    @POST("delInvoice")
    Observable<BaseBean> delInvoice(@Body RequestBody body);

    @POST("delMedicineRecord")
    Observable<BaseBean> delMedicineRecord(@Body RequestBody body);

    @POST("delPatientCondition")
    Observable<BaseBean> delPatientCondition(@Body RequestBody body);

    @POST("delSignAppointment")
    Observable<BaseBean> delSignAppointment(@Body RequestBody body);

    @POST("delSigningApplication")
    Observable<BaseBean> delSigningApplication(@Body RequestBody body);

    /**
     * Short paths such as "detail", "status", "submit", "update", "order", "request", "modify" and
     * "verify" are separate endpoints only by their exact strings. Each resolves directly under
     * the base URL, just like the longer names.
     */
    @POST("detail")
    Observable<BaseBean> detail(@Body RequestBody body);

    @POST("doctorDetail")
    Observable<BaseBean> doctorDetail(@Body RequestBody body);

    @POST("doctorInfo")
    Observable<BaseBean> doctorInfo(@Body RequestBody body);

    @POST("doctorList")
    Observable<BaseBean> doctorList(@Body RequestBody body);

    @POST("endEgc")
    Observable<BaseBean> endEgc(@Body RequestBody body);

    @POST("enterOrLeaveBroadcast")
    Observable<BaseBean> enterOrLeaveBroadcast(@Body RequestBody body);

    @POST("expertDetail")
    Observable<BaseBean> expertDetail(@Body RequestBody body);

    @POST("expertList")
    Observable<BaseBean> expertList(@Body RequestBody body);

    @POST("exportList")
    Observable<BaseBean> exportList(@Body RequestBody body);

    @POST("extendBroadcastFollowNum")
    Observable<BaseBean> extendBroadcastFollowNum(@Body RequestBody body);

    @POST("extendBroadcastWatchNum")
    Observable<BaseBean> extendBroadcastWatchNum(@Body RequestBody body);

    /**
     * Placed out of sequence; as with every method here, its position does not affect the request.
     */
    @POST("operUserPatientInfoNew")
    Observable<BaseBean> operUserPatientInfoNew(@Body RequestBody body);

    @POST("faceLogin")
    Observable<BaseBean> faceLogin(@Body RequestBody body);

    @POST("faceRegister")
    Observable<BaseBean> faceRegister(@Body RequestBody body);

    @POST("faceVerify")
    Observable<BaseBean> faceVerify(@Body RequestBody body);

    @POST("findAssetsByUserCode")
    Observable<BaseBean> findAssetsByUserCode(@Body RequestBody body);

    @POST("findClinic")
    Observable<BaseBean> findClinic(@Body RequestBody body);

    @POST("findConsults")
    Observable<BaseBean> findConsults(@Body RequestBody body);

    /**
     * Like every endpoint here, the reply type is the shared BaseBean envelope. Any call-specific
     * data is read from it by the caller after the Observable emits.
     */
    @POST("findDeferralsPatientCountAndLiveStatus")
    Observable<BaseBean> findDeferralsPatientCountAndLiveStatus(@Body RequestBody body);

    @POST("findDetail")
    Observable<BaseBean> findDetail(@Body RequestBody body);

    @POST("findDistinguishedExperts")
    Observable<BaseBean> findDistinguishedExperts(@Body RequestBody body);

    @POST("findDoctorCenter")
    Observable<BaseBean> findDoctorCenter(@Body RequestBody body);

    @POST("findDoctorLiveStatus")
    Observable<BaseBean> findDoctorLiveStatus(@Body RequestBody body);

    @POST("findDoctorPatientTimeLog")
    Observable<BaseBean> findDoctorPatientTimeLog(@Body RequestBody body);

    @POST("findHistory")
    Observable<BaseBean> findHistory(@Body RequestBody body);

    @POST("findIMUserClientMappingByState")
    Observable<BaseBean> findIMUserClientMappingByState(@Body RequestBody body);

    @POST("findOrders")
    Observable<BaseBean> findOrders(@Body RequestBody body);

    @POST("findRecord")
    Observable<BaseBean> findRecord(@Body RequestBody body);

    @POST("findReply")
    Observable<BaseBean> findReply(@Body RequestBody body);

    @POST("findSignPackageByDoctorAndPatientCode")
    Observable<BaseBean> findSignPackageByDoctorAndPatientCode(@Body RequestBody body);

    @POST("findTimeLogOrReplyInfo")
    Observable<BaseBean> findTimeLogOrReplyInfo(@Body RequestBody body);

    @POST("forgetPwdFaceVerify")
    Observable<BaseBean> forgetPwdFaceVerify(@Body RequestBody body);

    @POST("getAccountBalance")
    Observable<BaseBean> getAccountBalance(@Body RequestBody body);

    @POST("getAgreementList")
    Observable<BaseBean> getAgreementList(@Body RequestBody body);

    @POST("getAppointmentList")
    Observable<BaseBean> getAppointmentList(@Body RequestBody body);

    @POST("getBalanceInfoDetail")
    Observable<BaseBean> getBalanceInfoDetail(@Body RequestBody body);

    @POST("getBankcardList")
    Observable<BaseBean> getBankcardList(@Body RequestBody body);

    @POST("getBanner")
    Observable<BaseBean> getBanner(@Body RequestBody body);

    @POST("getBasicData")
    Observable<BaseBean> getBasicData(@Body RequestBody body);

    @POST("getBasicsData")
    Observable<BaseBean> getBasicsData(@Body RequestBody body);

    /**
     * No parameter means an empty POST body. Such methods can be called repeatedly without
     * preparing any request data.
     */
    @POST("getBasicsDiseaseType")
    Observable<BaseBean> getBasicsDiseaseType();

    /**
     * getBasicsDomain is declared twice for the same path: once with a prepared RequestBody, once
     * with JSON text. Java picks the overload from the argument's static type. A literal null
     * matches both, does not compile, and needs a cast.
     */
    @POST("getBasicsDomain")
    Observable<BaseBean> getBasicsDomain(@Body RequestBody body);

    /**
     * This overload sends the text as "application/json; charset=utf-8" through
     * TextBodyConverterFactory. The RequestBody overload sends whatever media type the caller
     * gave.
     */
    @POST("getBasicsDomain")
    Observable<BaseBean> getBasicsDomain(@Body String json);

    @POST("getBillOrderIssueInfoDetileById")
    Observable<BaseBean> getBillOrderIssueInfoDetileById(@Body RequestBody body);

    @POST("getBroadcastDetailInfo")
    Observable<BaseBean> getBroadcastDetailInfo(@Body RequestBody body);

    @POST("getCancellationAlarm")
    Observable<BaseBean> getCancellationAlarm(@Body RequestBody body);

    /**
     * The request has no body to convert, but the reply still goes through Gson into BaseBean.
     */
    @POST("getBoardConfig")
    Observable<BaseBean> getBoardConfig();

    /**
     * Empty-body POST. This is not a GET, so the URL carries no query parameters either.
     */
    @POST("getCheckItems")
    Observable<BaseBean> getCheckItems();

    @POST("getCheckNum")
    Observable<BaseBean> getCheckNum(@Body RequestBody body);

    @POST("getCheckReport")
    Observable<BaseBean> getCheckReport(@Body RequestBody body);

    @POST("getCheckReportList")
    Observable<BaseBean> getCheckReportList(@Body RequestBody body);

    @POST("getClockRecord")
    Observable<BaseBean> getClockRecord(@Body RequestBody body);

    @POST("getCode")
    Observable<BaseBean> getCode(@Body RequestBody body);

    @POST("getCommentDetail")
    Observable<BaseBean> getCommentDetail(@Body RequestBody body);

    @POST("getCommentLabList")
    Observable<BaseBean> getCommentLabList(@Body RequestBody body);

    @POST("getCommentList")
    Observable<BaseBean> getCommentList(@Body RequestBody body);

    /**
     * getComplainTypes sends an empty body; its whole request is the path plus the headers the
     * OkHttp client adds.
     */
    @POST("getComplainTypes")
    Observable<BaseBean> getComplainTypes();

    @POST("getConsultationDetails")
    Observable<BaseBean> getConsultationDetails(@Body RequestBody body);

    @POST("getConsultationList")
    Observable<BaseBean> getConsultationList(@Body RequestBody body);

    @POST("getConsultationStatus")
    Observable<BaseBean> getConsultationStatus(@Body RequestBody body);

    @POST("getContractOrderInfo")
    Observable<BaseBean> getContractOrderInfo(@Body RequestBody body);

    @POST("getContractPackageDetail")
    Observable<BaseBean> getContractPackageDetail(@Body RequestBody body);

    @POST("getContractSignInfo")
    Observable<BaseBean> getContractSignInfo(@Body RequestBody body);

    @POST("getDetailsState")
    Observable<BaseBean> getDetailsState(@Body RequestBody body);

    @POST("getDoctorCourseWareList")
    Observable<BaseBean> getDoctorCourseWareList(@Body RequestBody body);

    @POST("getDoctorDetail")
    Observable<BaseBean> getDoctorDetail(@Body RequestBody body);

    @POST("getDoctorMedicalData")
    Observable<BaseBean> getDoctorMedicalData(@Body RequestBody body);

    /**
     * getDoctorMedicalList takes no arguments, unlike getDoctorMedicalData just above it, which
     * posts a RequestBody.
     */
    @POST("getDoctorMedicalList")
    Observable<BaseBean> getDoctorMedicalList();

    @POST("getDoctorNotProcessList")
    Observable<BaseBean> getDoctorNotProcessList(@Body RequestBody body);

    @POST("getDoctorRoomDetail")
    Observable<BaseBean> getDoctorRoomDetail(@Body RequestBody body);

    @POST("getDoctorSetServiceByServiceType")
    Observable<BaseBean> getDoctorSetServiceByServiceType(@Body RequestBody body);

    @POST("getDoctorTeamMembers")
    Observable<BaseBean> getDoctorTeamMembers(@Body RequestBody body);

    @POST("getDynamicDetails")
    Observable<BaseBean> getDynamicDetails(@Body RequestBody body);

    @POST("getDynamicList")
    Observable<BaseBean> getDynamicList(@Body RequestBody body);

    @POST("getEducationList")
    Observable<BaseBean> getEducationList(@Body RequestBody body);

    @POST("getEgcDetail")
    Observable<BaseBean> getEgcDetail(@Body RequestBody body);

    @POST("getEgcExceptionList")
    Observable<BaseBean> getEgcExceptionList(@Body RequestBody body);

    @POST("getEgcRecordList")
    Observable<BaseBean> getEgcRecordList(@Body RequestBody body);

    @POST("getEquipment")
    Observable<BaseBean> getEquipment(@Body RequestBody body);

    @POST("getFaceLoginSmsVerify")
    Observable<BaseBean> getFaceLoginSmsVerify(@Body RequestBody body);

    @POST("getFaceStatus")
    Observable<BaseBean> getFaceStatus(@Body RequestBody body);

    @POST("getFaceUpdateSmsVerify")
    Observable<BaseBean> getFaceUpdateSmsVerify(@Body RequestBody body);

    @POST("getFileData")
    Observable<BaseBean> getFileData(@Body RequestBody body);

    @POST("getFileInfo")
    Observable<BaseBean> getFileInfo(@Body RequestBody body);

    @POST("getFoodList")
    Observable<BaseBean> getFoodList(@Body String json);

    /**
     * Empty-body POST; no converter runs for the request.
     */
    @POST("getFoodTypes")
    Observable<BaseBean> getFoodTypes();

    @POST("getGiftState")
    Observable<BaseBean> getGiftState(@Body RequestBody body);

    @POST("getGroupInfo")
    Observable<BaseBean> getGroupInfo(@Body RequestBody body);

    /**
     * getHealthCondition sends only the path and headers; the body is zero-length.
     */
    @POST("getHealthCondition")
    Observable<BaseBean> getHealthCondition();

    @POST("getHealthDetail")
    Observable<BaseBean> getHealthDetail(@Body RequestBody body);

    @POST("getHealthEducationList")
    Observable<BaseBean> getHealthEducationList(@Body RequestBody body);

    @POST("getHealthInformationData")
    Observable<BaseBean> getHealthInformationData(@Body RequestBody body);

    @POST("getHealthInformationList")
    Observable<BaseBean> getHealthInformationList();

    /**
     * getHealthInformationTypes and getHealthInformationList just above it both post empty bodies.
     * They differ only by path.
     */
    @POST("getHealthInformationTypes")
    Observable<BaseBean> getHealthInformationTypes();

    @POST("getHealthList")
    Observable<BaseBean> getHealthList(@Body RequestBody body);

    @POST("getHealthMonitor")
    Observable<BaseBean> getHealthMonitor();

    @POST("getHealthRecordDetail")
    Observable<BaseBean> getHealthRecordDetail(@Body RequestBody body);

    /**
     * Empty-body POST. A response outside 200–299 still reaches the caller as an HttpException.
     */
    @POST("getHealthType")
    Observable<BaseBean> getHealthType();

    @POST("getHeightWeight")
    Observable<BaseBean> getHeightWeight(@Body RequestBody body);

    @POST("getHint")
    Observable<BaseBean> getHint();

    @POST("getHomeHospitalList")
    Observable<BaseBean> getHomeHospitalList(@Body RequestBody body);

    @POST("getHospitalDepartmentList")
    Observable<BaseBean> getHospitalDepartmentList();

    @POST("gethtnLClassifyLevel")
    Observable<BaseBean> gethtnLClassifyLevel(@Body RequestBody body);

    @POST("getIndexHealthEducation")
    Observable<BaseBean> getIndexHealthEducation(@Body RequestBody body);

    @POST("getIndexHealthEducationList")
    Observable<BaseBean> getIndexHealthEducationList(@Body RequestBody body);

    @POST("getInquiryData")
    Observable<BaseBean> getInquiryData(@Body RequestBody body);

    @POST("getInspectionDetial")
    Observable<BaseBean> getInspectionDetial(@Body RequestBody body);

    @POST("getInteractOrderSignInfo")
    Observable<BaseBean> getInteractOrderSignInfo(@Body RequestBody body);

    @POST("getInvoiceTitle")
    Observable<BaseBean> getInvoiceTitle(@Body RequestBody body);

    @POST("getLabList")
    Observable<BaseBean> getLabList(@Body RequestBody body);

    /**
     * getLastMood posts no body, so it takes no arguments from the caller.
     */
    @POST("getLastMood")
    Observable<BaseBean> getLastMood();

    @POST("getLikeFavorite")
    Observable<BaseBean> getLikeFavorite(@Body RequestBody body);

    @POST("getListCondition")
    Observable<BaseBean> getListCondition(@Body RequestBody body);

    @POST("getLiveDetail")
    Observable<BaseBean> getLiveDetail(@Body RequestBody body);

    @POST("getLiveList")
    Observable<BaseBean> getLiveList(@Body RequestBody body);

    @POST("getLiveProgram")
    Observable<BaseBean> getLiveProgram(@Body RequestBody body);

    @POST("getLiveRoomDetailsByDetailsCode")
    Observable<BaseBean> getLiveRoomDetailsByDetailsCode(@Body RequestBody body);

    @POST("getMediaReport")
    Observable<BaseBean> getMediaReport(@Body RequestBody body);

    @POST("getMedicalRecords")
    Observable<BaseBean> getMedicalRecords(@Body RequestBody body);

    /**
     * JSON text body sent unchanged. Subscribing twice posts it twice.
     */
    @POST("getMessageAfterDiagnosis")
    Observable<BaseBean> getMessageAfterDiagnosis(@Body String json);

    @POST("getMessageList")
    Observable<BaseBean> getMessageList(@Body RequestBody body);

    /**
     * Empty-body POST, like getFoodTypes and the other parameterless lookups.
     */
    @POST("getMovementTypes")
    Observable<BaseBean> getMovementTypes();

    @POST("getMyDoctorSigningList")
    Observable<BaseBean> getMyDoctorSigningList(@Body RequestBody body);

    @POST("getOrderStatus")
    Observable<BaseBean> getOrderStatus(@Body RequestBody body);

    @POST("getOthersData")
    Observable<BaseBean> getOthersData(@Body RequestBody body);

    @POST("getOthersType")
    Observable<BaseBean> getOthersType();

    @POST("getPatientConditionDetail")
    Observable<BaseBean> getPatientConditionDetail(@Body RequestBody body);

    @POST("getPatientConditionList")
    Observable<BaseBean> getPatientConditionList(@Body RequestBody body);

    @POST("getPatientData")
    Observable<BaseBean> getPatientData(@Body RequestBody body);

    @POST("getPatientH5Url")
    Observable<BaseBean> getPatientH5Url(@Body RequestBody body);

    @POST("getPatientHealthyAndBasics")
    Observable<BaseBean> getPatientHealthyAndBasics(@Body RequestBody body);

    @POST("getPatientLineInfo")
    Observable<BaseBean> getPatientLineInfo(@Body RequestBody body);

    @POST("getPatientList")
    Observable<BaseBean> getPatientList(@Body RequestBody body);

    @POST("getPatientMoodByMoodId")
    Observable<BaseBean> getPatientMoodByMoodId(@Body RequestBody body);

    @POST("getPatientMoodHistory")
    Observable<BaseBean> getPatientMoodHistory(@Body RequestBody body);

    @POST("getPatientRoles")
    Observable<BaseBean> getPatientRoles(@Body RequestBody body);

    @POST("getPlatformData")
    Observable<BaseBean> getPlatformData(@Body RequestBody body);

    @POST("getPostBarFragData")
    Observable<BaseBean> getPostBarFragData(@Body RequestBody body);

    @POST("getPrescriptionPad")
    Observable<BaseBean> getPrescriptionPad(@Body RequestBody body);

    /**
     * Empty-body POST with nothing to convert on the way out.
     */
    @POST("getPrescriptionsState")
    Observable<BaseBean> getPrescriptionsState();

    @POST("getPrescriptionType")
    Observable<BaseBean> getPrescriptionType(@Body RequestBody body);

    @POST("getProjectDetail")
    Observable<BaseBean> getProjectDetail(@Body RequestBody body);

    @POST("getProjectsList")
    Observable<BaseBean> getProjectsList(@Body RequestBody body);

    @POST("getProtocalList")
    Observable<BaseBean> getProtocalList(@Body RequestBody body);

    /**
     * getProtocol takes no parameter. getProtocolList, a few lines below, posts a RequestBody to
     * its own path.
     */
    @POST("getProtocol")
    Observable<BaseBean> getProtocol();

    @POST("getProtocolList")
    Observable<BaseBean> getProtocolList(@Body RequestBody body);

    @POST("getReserveDateList")
    Observable<BaseBean> getReserveDateList(@Body RequestBody body);

    @POST("getReserveRosterList")
    Observable<BaseBean> getReserveRosterList(@Body RequestBody body);

    @POST("reservePatientCommit")
    Observable<BaseBean> reservePatientCommit(@Body RequestBody body);

    @POST("getReadReportPerson")
    Observable<BaseBean> getReadReportPerson(@Body RequestBody body);

    @POST("getRecommendHospitals")
    Observable<BaseBean> getRecommendHospitals(@Body RequestBody body);

    /**
     * The refund lookup here takes JSON text. refundDetail further down posts a RequestBody to a
     * different path.
     */
    @POST("getRefundDetail")
    Observable<BaseBean> getRefundDetail(@Body String json);

    @POST("getRegistrationType")
    Observable<BaseBean> getRegistrationType();

    /**
     * getRegistrationTypeList and getRegistrationType above are separate paths. Both post empty
     * bodies.
     */
    @POST("getRegistrationTypeList")
    Observable<BaseBean> getRegistrationTypeList();

    @POST("getReservationClass")
    Observable<BaseBean> getReservationClass(@Body RequestBody body);

    @POST("getReservationData")
    Observable<BaseBean> getReservationData(@Body RequestBody body);

    @POST("getSchedulingDataList")
    Observable<BaseBean> getSchedulingDataList(@Body RequestBody body);

    @POST("getScienceList")
    Observable<BaseBean> getScienceList(@Body RequestBody body);

    /**
     * The first getSensitiveWord posts a single prepared body to this path.
     */
    @POST("getSensitiveWord")
    Observable<BaseBean> getSensitiveWord(@Body RequestBody body);

    /**
     * The multipart overload posts the same path as form-data. Each map entry becomes one part
     * named by its key, carrying that RequestBody's own media type. A null key or value makes
     * Retrofit throw IllegalArgumentException when the call is made.
     */
    @Multipart
    @POST("getSensitiveWord")
    Observable<BaseBean> getSensitiveWord(@PartMap Map<String, RequestBody> parts);

    /**
     * The path string is sent exactly as spelled here, so the server must use the same spelling.
     */
    @POST("getSerciceName")
    Observable<BaseBean> getSerciceName(@Body RequestBody body);

    @POST("getShareInfo")
    Observable<BaseBean> getShareInfo(@Body RequestBody body);

    @POST("getShareQr")
    Observable<BaseBean> getShareQr(@Body RequestBody body);

    @POST("getSignByCode")
    Observable<BaseBean> getSignByCode(@Body RequestBody body);

    @POST("getSignDetail")
    Observable<BaseBean> getSignDetail(@Body RequestBody body);

    @POST("getSignDoctorAndTeamList")
    Observable<BaseBean> getSignDoctorAndTeamList(@Body RequestBody body);

    @POST("getSignDoctorList")
    Observable<BaseBean> getSignDoctorList(@Body RequestBody body);

    @POST("getSignPackageNameList")
    Observable<BaseBean> getSignPackageNameList(@Body RequestBody body);

    @POST("getSignPackList")
    Observable<BaseBean> getSignPackList(@Body RequestBody body);

    @POST("getSignServiceDetail")
    Observable<BaseBean> getSignServiceDetail(@Body RequestBody body);

    @POST("getSignStatus")
    Observable<BaseBean> getSignStatus(@Body RequestBody body);

    @POST("getSingDoctorList")
    Observable<BaseBean> getSingDoctorList(@Body RequestBody body);

    @POST("getSpeechContent")
    Observable<BaseBean> getSpeechContent(@Body RequestBody body);

    @POST("getSurgerySpecialList")
    Observable<BaseBean> getSurgerySpecialList(@Body RequestBody body);

    @POST("getSystemFlag")
    Observable<BaseBean> getSystemFlag(@Body RequestBody body);

    @POST("getTeamDetail")
    Observable<BaseBean> getTeamDetail(@Body RequestBody body);

    @POST("getTeamMemberList")
    Observable<BaseBean> getTeamMemberList(@Body RequestBody body);

    @POST("getTopTimeList")
    Observable<BaseBean> getTopTimeList(@Body RequestBody body);

    @POST("getUnhealthyDetail")
    Observable<BaseBean> getUnhealthyDetail(@Body RequestBody body);

    @POST("getUnhealthyList")
    Observable<BaseBean> getUnhealthyList(@Body RequestBody body);

    @POST("getUserAuthInfo")
    Observable<BaseBean> getUserAuthInfo(@Body RequestBody body);

    @POST("getUserInfoList")
    Observable<BaseBean> getUserInfoList(@Body RequestBody body);

    @POST("getUserPosition")
    Observable<BaseBean> getUserPosition(@Body RequestBody body);

    @POST("getVideoChapterList")
    Observable<BaseBean> getVideoChapterList(@Body RequestBody body);

    @POST("getVisitInformation")
    Observable<BaseBean> getVisitInformation(@Body RequestBody body);

    @POST("getWebList")
    Observable<BaseBean> getWebList(@Body RequestBody body);

    @POST("getWithdrawDet")
    Observable<BaseBean> getWithdrawDet(@Body RequestBody body);

    @POST("go2Withdraw")
    Observable<BaseBean> go2Withdraw(@Body RequestBody body);

    @POST("ifCommitInterrogations")
    Observable<BaseBean> ifCommitInterrogations(@Body RequestBody body);

    @POST("invitePay")
    Observable<BaseBean> invitePay(@Body RequestBody body);

    @POST("invoiceList")
    Observable<BaseBean> invoiceList(@Body RequestBody body);

    @POST("getCourseWareDetail")
    Observable<BaseBean> getCourseWareDetail(@Body RequestBody body);

    @POST("listBasicsDisease")
    Observable<BaseBean> listBasicsDisease(@Body RequestBody body);

    @POST("listCollectLike")
    Observable<BaseBean> listCollectLike(@Body RequestBody body);

    @POST("listGetExpertRecommendDoctor")
    Observable<BaseBean> listGetExpertRecommendDoctor(@Body RequestBody body);

    @POST("listGetExpertRecommendDoctorByType")
    Observable<BaseBean> listGetExpertRecommendDoctorByType(@Body RequestBody body);

    @POST("listGetIndexHealthEducation")
    Observable<BaseBean> listGetIndexHealthEducation(@Body RequestBody body);

    @POST("listGetPatientQueryDoctorContractPackage")
    Observable<BaseBean> listGetPatientQueryDoctorContractPackage(@Body RequestBody body);

    @POST("listGetPushHealthEducation")
    Observable<BaseBean> listGetPushHealthEducation(@Body RequestBody body);

    @POST("listServiceRecommendation")
    Observable<BaseBean> listServiceRecommendation(@Body RequestBody body);

    @POST("liveRemind")
    Observable<BaseBean> liveRemind(@Body RequestBody body);

    @POST("loadDoctorDynamic")
    Observable<BaseBean> loadDoctorDynamic(@Body RequestBody body);

    @POST("loadDoctorHomePage")
    Observable<BaseBean> loadDoctorHomePage(@Body RequestBody body);

    @POST("login")
    Observable<BaseBean> login(@Body RequestBody body);

    /**
     * mainAccounts and subAccounts further down both post empty bodies.
     */
    @POST("mainAccounts")
    Observable<BaseBean> mainAccounts();

    @POST("medicalRequestList")
    Observable<BaseBean> medicalRequestList(@Body RequestBody body);

    @POST("modify")
    Observable<BaseBean> modify(@Body RequestBody body);

    @POST("moodHistory")
    Observable<BaseBean> moodHistory(@Body RequestBody body);

    @POST("newOrderList")
    Observable<BaseBean> newOrderList(@Body RequestBody body);

    /**
     * The all-lower-case path is matched letter for letter by the server, so changing its case
     * changes the endpoint.
     */
    @POST("numberofprecastviewerscancelled")
    Observable<BaseBean> numberofprecastviewerscancelled(@Body RequestBody body);

    @POST("operDelMsgPushReminderByReminderId")
    Observable<BaseBean> operDelMsgPushReminderByReminderId(@Body RequestBody body);

    @POST("operDelPatientConditionDiseaseRecord")
    Observable<BaseBean> operDelPatientConditionDiseaseRecord(@Body RequestBody body);

    @POST("operPatientConditionDiseaseRecord")
    Observable<BaseBean> operPatientConditionDiseaseRecord(@Body RequestBody body);

    @POST("operDelPatientMsgInteractOrderInfo")
    Observable<BaseBean> operDelPatientMsgInteractOrderInfo(@Body RequestBody body);

    @POST("operIndexExpertRecommend")
    Observable<BaseBean> operIndexExpertRecommend(@Body RequestBody body);

    @POST("operIndexExpertRecommendDoc")
    Observable<BaseBean> operIndexExpertRecommendDoc(@Body RequestBody body);

    @POST("operOverInterrogation")
    Observable<BaseBean> operOverInterrogation(@Body RequestBody body);

    @POST("operPatientPhoneLogoff")
    Observable<BaseBean> operPatientPhoneLogoff(@Body RequestBody body);

    @POST("operPatientSignOut")
    Observable<BaseBean> operPatientSignOut(@Body RequestBody body);

    @POST("operReplyInterrogation")
    Observable<BaseBean> operReplyInterrogation(@Body RequestBody body);

    @POST("operUpdPatientCondition")
    Observable<BaseBean> operUpdPatientCondition(@Body RequestBody body);

    @POST("order")
    Observable<BaseBean> order(@Body RequestBody body);

    @POST("orderDetail")
    Observable<BaseBean> orderDetail(@Body RequestBody body);

    @POST("orderList")
    Observable<BaseBean> orderList(@Body RequestBody body);

    @POST("orderPayment")
    Observable<BaseBean> orderPayment(@Body RequestBody body);

    @POST("orderStatus")
    Observable<BaseBean> orderStatus(@Body RequestBody body);

    @POST("educationList")
    Observable<BaseBean> educationList(@Body RequestBody body);

    @POST("pageCommentList")
    Observable<BaseBean> pageCommentList(@Body RequestBody body);

    @POST("passwordLogin")
    Observable<BaseBean> passwordLogin(@Body RequestBody body);

    @POST("pastMedical")
    Observable<BaseBean> pastMedical(@Body RequestBody body);

    @POST("patientBinding")
    Observable<BaseBean> patientBinding(@Body RequestBody body);

    @POST("patientCancelsContractPackage")
    Observable<BaseBean> patientCancelsContractPackage(@Body RequestBody body);

    @POST("patientCardVerification")
    Observable<BaseBean> patientCardVerification(@Body RequestBody body);

    @POST("patientFaceVerify")
    Observable<BaseBean> patientFaceVerify(@Body RequestBody body);

    @POST("patientRead")
    Observable<BaseBean> patientRead(@Body RequestBody body);

    @POST("payment")
    Observable<BaseBean> payment(@Body RequestBody body);

    @POST("payOrder")
    Observable<BaseBean> payOrder(@Body RequestBody body);

    @POST("postBody")
    Observable<BaseBean> postBody(@Body RequestBody body);

    @POST("postDetail")
    Observable<BaseBean> postDetail(@Body RequestBody body);

    @POST("postList")
    Observable<BaseBean> postList(@Body RequestBody body);

    @POST("prescription")
    Observable<BaseBean> prescription(@Body RequestBody body);

    @POST("prescriptionOrder")
    Observable<BaseBean> prescriptionOrder(@Body RequestBody body);

    @POST("purchaseContractPackage")
    Observable<BaseBean> purchaseContractPackage(@Body RequestBody body);

    @POST("addImageTextClickCount")
    Observable<BaseBean> addImageTextClickCount(@Body RequestBody body);

    /**
     * qrType posts an empty body; there is no argument to vary the request.
     */
    @POST("qrType")
    Observable<BaseBean> qrType();

    @POST("queryCompanyList")
    Observable<BaseBean> queryCompanyList(@Body RequestBody body);

    @POST("queryLinkPhone")
    Observable<BaseBean> queryLinkPhone(@Body RequestBody body);

    @POST("queryNumberStatus")
    Observable<BaseBean> queryNumberStatus(@Body RequestBody body);

    @POST("queryOrderDetail")
    Observable<BaseBean> queryOrderDetail(@Body RequestBody body);

    @POST("queryOrderPayResult")
    Observable<BaseBean> queryOrderPayResult(@Body RequestBody body);

    @POST("queryPatientInfo")
    Observable<BaseBean> queryPatientInfo(@Body RequestBody body);

    @POST("queryPostBar")
    Observable<BaseBean> queryPostBar(@Body RequestBody body);

    @POST("queryReservation")
    Observable<BaseBean> queryReservation(@Body RequestBody body);

    @POST("rating")
    Observable<BaseBean> rating(@Body RequestBody body);

    @POST("readReport")
    Observable<BaseBean> readReport(@Body RequestBody body);

    @POST("recordIMLoginError")
    Observable<BaseBean> recordIMLoginError(@Body RequestBody body);

    @POST("recordIM")
    Observable<BaseBean> recordIM(@Body RequestBody body);

    @POST("recordList")
    Observable<BaseBean> recordList(@Body RequestBody body);

    @POST("recordSymptom")
    Observable<BaseBean> recordSymptom(@Body RequestBody body);

    @POST("refundDetail")
    Observable<BaseBean> refundDetail(@Body RequestBody body);

    @POST("register")
    Observable<BaseBean> register(@Body RequestBody body);

    @POST("registerFace")
    Observable<BaseBean> registerFace(@Body RequestBody body);

    @POST("releaseTheComment")
    Observable<BaseBean> releaseTheComment(@Body RequestBody body);

    @POST("reputation")
    Observable<BaseBean> reputation(@Body RequestBody body);

    @POST("request")
    Observable<BaseBean> request(@Body RequestBody body);

    @POST("requestMedicalTreatment")
    Observable<BaseBean> requestMedicalTreatment(@Body RequestBody body);

    @POST("requestRefund")
    Observable<BaseBean> requestRefund(@Body RequestBody body);

    @POST("resetPassword")
    Observable<BaseBean> resetPassword(@Body RequestBody body);

    @POST("rewireBill")
    Observable<BaseBean> rewireBill(@Body RequestBody body);

    @POST("saveAddress")
    Observable<BaseBean> saveAddress(@Body RequestBody body);

    @POST("savePatientInterrogation")
    Observable<BaseBean> savePatientInterrogation(@Body RequestBody body);

    @POST("savePatientMood")
    Observable<BaseBean> savePatientMood(@Body RequestBody body);

    @POST("saveRecord")
    Observable<BaseBean> saveRecord(@Body RequestBody body);

    @POST("saveSetting")
    Observable<BaseBean> saveSetting(@Body RequestBody body);

    @POST("saveUricAcid")
    Observable<BaseBean> saveUricAcid(@Body RequestBody body);

    @POST("scanQrCodeInside")
    Observable<BaseBean> scanQrCodeInside(@Body RequestBody body);

    @POST("scientific")
    Observable<BaseBean> scientific(@Body RequestBody body);

    @POST("searchAccountPatientAssetsInfo")
    Observable<BaseBean> searchAccountPatientAssetsInfo(@Body RequestBody body);

    @POST("searchAllPatientCondition")
    Observable<BaseBean> searchAllPatientCondition(@Body RequestBody body);

    @POST("searchDoctorList")
    Observable<BaseBean> searchDoctorList(@Body RequestBody body);

    @POST("searchDrugList")
    Observable<BaseBean> searchDrugList(@Body RequestBody body);

    @POST("searchIndexExpert")
    Observable<BaseBean> searchIndexExpert(@Body RequestBody body);

    @POST("searchIndexExpertR")
    Observable<BaseBean> searchIndexExpertR(@Body RequestBody body);

    @POST("searchInterrogationAndReplyByInquiryCode")
    Observable<BaseBean> searchInterrogationAndReplyByInquiryCode(@Body RequestBody body);

    @POST("searchInterrogationList")
    Observable<BaseBean> searchInterrogationList(@Body RequestBody body);

    @POST("searchLiveRoomDetailsByBroadcastStateResHotPlayList")
    Observable<BaseBean> searchLiveRoomDetailsByBroadcastStateResHotPlayList(@Body RequestBody body);

    @POST("searchLiveRoomDetailsByBroadcastStateResNoticeList")
    Observable<BaseBean> searchLiveRoomDetailsByBroadcastStateResNoticeList(@Body RequestBody body);

    @POST("searchLiveRoomDetailsByBroadcastStateResSpecialList")
    Observable<BaseBean> searchLiveRoomDetailsByBroadcastStateResSpecialList(@Body RequestBody body);

    @POST("searchMarketDoctorServerInfoByDoctorCode")
    Observable<BaseBean> searchMarketDoctorServerInfoByDoctorCode(@Body RequestBody body);

    @POST("searchMarketDoctorServerList")
    Observable<BaseBean> searchMarketDoctorServerList(@Body RequestBody body);

    @POST("searchMedicalRecordInterrogation")
    Observable<BaseBean> searchMedicalRecordInterrogation(@Body RequestBody body);

    @POST("searchMsgPushReminderList")
    Observable<BaseBean> searchMsgPushReminderList(@Body RequestBody body);

    @POST("searchMsgPushReminderListResIndexData")
    Observable<BaseBean> searchMsgPushReminderListResIndexData(@Body RequestBody body);

    @POST("searchOrders")
    Observable<BaseBean> searchOrders(@Body RequestBody body);

    @POST("searchPatientConditionDisease")
    Observable<BaseBean> searchPatientConditionDisease(@Body RequestBody body);

    @POST("searchPatientIdentification")
    Observable<BaseBean> searchPatientIdentification(@Body RequestBody body);

    @POST("searchPatientStateRe")
    Observable<BaseBean> searchPatientStateRe(@Body RequestBody body);

    @POST("secondarySymptom")
    Observable<BaseBean> secondarySymptom(@Body RequestBody body);

    @POST("sendCode")
    Observable<BaseBean> sendCode(@Body RequestBody body);

    @POST("sendGift")
    Observable<BaseBean> sendGift(@Body RequestBody body);

    @POST("sendLinkPhoneCode")
    Observable<BaseBean> sendLinkPhoneCode(@Body RequestBody body);

    @POST("sendPhoneCode")
    Observable<BaseBean> sendPhoneCode(@Body RequestBody body);

    @POST("sendSms")
    Observable<BaseBean> sendSms(@Body RequestBody body);

    /**
     * The string must stay exactly as written; correcting its spelling here alone would point the
     * call at another URL.
     */
    @POST("serarchPatientDoctorInterrogationList")
    Observable<BaseBean> serarchPatientDoctorInterrogationList(@Body RequestBody body);

    @POST("setFacePassword")
    Observable<BaseBean> setFacePassword(@Body RequestBody body);

    @POST("settingFaceVerify")
    Observable<BaseBean> settingFaceVerify(@Body RequestBody body);

    @POST("signing")
    Observable<BaseBean> signing(@Body RequestBody body);

    @POST("signPay")
    Observable<BaseBean> signPay(@Body RequestBody body);

    @POST("smsLogin")
    Observable<BaseBean> smsLogin(@Body RequestBody body);

    @POST("startEgc")
    Observable<BaseBean> startEgc(@Body RequestBody body);

    @POST("status")
    Observable<BaseBean> status(@Body RequestBody body);

    /**
     * Empty-body POST; nothing needs to be built before subscribing.
     */
    @POST("subAccounts")
    Observable<BaseBean> subAccounts();

    @POST("submit")
    Observable<BaseBean> submit(@Body RequestBody body);

    @POST("submitAnalysisResult")
    Observable<BaseBean> submitAnalysisResult(@Body RequestBody body);

    @POST("submitAuthentication")
    Observable<BaseBean> submitAuthentication(@Body RequestBody body);

    @POST("submitCheckNum")
    Observable<BaseBean> submitCheckNum(@Body RequestBody body);

    @POST("submitEvaluation")
    Observable<BaseBean> submitEvaluation(@Body RequestBody body);

    @POST("submitFaceCheck")
    Observable<BaseBean> submitFaceCheck(@Body RequestBody body);

    @POST("submitFeedback")
    Observable<BaseBean> submitFeedback(@Body RequestBody body);

    @POST("submitHealthRecord")
    Observable<BaseBean> submitHealthRecord(@Body RequestBody body);

    @POST("submitInquiryDetNew")
    Observable<BaseBean> submitInquiryDetNew(@Body RequestBody body);

    @POST("submitPhoneChange")
    Observable<BaseBean> submitPhoneChange(@Body RequestBody body);

    @POST("submitPost")
    Observable<BaseBean> submitPost(@Body RequestBody body);

    @POST("submitPostBar")
    Observable<BaseBean> submitPostBar(@Body RequestBody body);

    @POST("submitProject")
    Observable<BaseBean> submitProject(@Body RequestBody body);

    @POST("submitRealName")
    Observable<BaseBean> submitRealName(@Body RequestBody body);

    @POST("submitReservation")
    Observable<BaseBean> submitReservation(@Body RequestBody body);

    @POST("submitUricAcid")
    Observable<BaseBean> submitUricAcid(@Body RequestBody body);

    @POST("surgerySpecialDetail")
    Observable<BaseBean> surgerySpecialDetail(@Body RequestBody body);

    @POST("surgerySpecialList")
    Observable<BaseBean> surgerySpecialList(@Body RequestBody body);

    @POST("systemBusinessWhitelistStatus")
    Observable<BaseBean> systemBusinessWhitelistStatus(@Body RequestBody body);

    @POST("takingMedicineList")
    Observable<BaseBean> takingMedicineList(@Body RequestBody body);

    @POST("teamMembers")
    Observable<BaseBean> teamMembers(@Body RequestBody body);

    @POST("teamSignPackage")
    Observable<BaseBean> teamSignPackage(@Body RequestBody body);

    @POST("unbindDevice")
    Observable<BaseBean> unbindDevice(@Body RequestBody body);

    @POST("unbindNumber")
    Observable<BaseBean> unbindNumber(@Body RequestBody body);

    @POST("untieDevice")
    Observable<BaseBean> untieDevice(@Body RequestBody body);

    @POST("update")
    Observable<BaseBean> update(@Body RequestBody body);

    @POST("updateAuthDoctor")
    Observable<BaseBean> updateAuthDoctor(@Body RequestBody body);

    @POST("updateEvaluation")
    Observable<BaseBean> updateEvaluation(@Body RequestBody body);

    @POST("updateFace")
    Observable<BaseBean> updateFace(@Body RequestBody body);

    @POST("updateMedicalAuth")
    Observable<BaseBean> updateMedicalAuth(@Body RequestBody body);

    @POST("updateOrderAddress")
    Observable<BaseBean> updateOrderAddress(@Body RequestBody body);

    @POST("updatePrivacy")
    Observable<BaseBean> updatePrivacy(@Body RequestBody body);

    @POST("updateProject")
    Observable<BaseBean> updateProject(@Body RequestBody body);

    /**
     * The JSON text becomes the whole body. Passing null throws before sending, as with a null
     * RequestBody.
     */
    @POST("updateReaded")
    Observable<BaseBean> updateReaded(@Body String json);

    @POST("updateRecord")
    Observable<BaseBean> updateRecord(@Body RequestBody body);

    @POST("updateSignStatus")
    Observable<BaseBean> updateSignStatus(@Body RequestBody body);

    @POST("updateState")
    Observable<BaseBean> updateState(@Body RequestBody body);

    @POST("updateUnhealthyDetail")
    Observable<BaseBean> updateUnhealthyDetail(@Body RequestBody body);

    @POST("updateUricAcid")
    Observable<BaseBean> updateUricAcid(@Body RequestBody body);

    @POST("uploadContentForType14")
    Observable<BaseBean> uploadContentForType14(@Body RequestBody body);

    @POST("uploadContentForType5")
    Observable<BaseBean> uploadContentForType5(@Body RequestBody body);

    @POST("uploadContentForType7")
    Observable<BaseBean> uploadContentForType7(@Body RequestBody body);

    @POST("uploadContentForType8")
    Observable<BaseBean> uploadContentForType8(@Body RequestBody body);

    @Multipart
    @POST("uploadFiles")
    Observable<BaseBean> uploadFiles(@Part List<MultipartBody.Part> files, @Part("type") String type,
                                     @Part("source") String source);

    /**
     * Values in the map are converted one by one. A RequestBody is passed through, a String
     * becomes a text/plain part, and anything else becomes a JSON part through
     * RequestBodyUtils.toJson. Example: {"type":"1","meta":obj} gives a text part 1 and a JSON
     * part for obj. Gson would have sent "1" with quotes. A null key or value throws.
     */
    @Multipart
    @POST("uploadFiles")
    Observable<BaseBean> uploadFiles(@Part List<MultipartBody.Part> files, @PartMap Map<String, Object> params);

    /**
     * The parts are written in parameter order: the file first, then type, then source. The
     * declaration order therefore fixes the order the server receives.
     */
    @Multipart
    @POST("uploadFile")
    Observable<BaseBean> uploadFile(@Part MultipartBody.Part file, @Part("type") String type,
                                    @Part("source") String source);

    /**
     * This overload is told apart from the one above by its parameter types (String, Part against
     * Part, String, String). The sign part is written before the file; a null sign is left out and
     * only the file is sent.
     */
    @Multipart
    @POST("uploadFile")
    Observable<BaseBean> uploadFile(@Part("sign") String sign, @Part MultipartBody.Part file);

    /**
     * Same shape as the two-part uploadFile: a text/plain sign part, then one file part. It posts
     * to its own path.
     */
    @Multipart
    @POST("uploadImage")
    Observable<BaseBean> uploadImage(@Part("sign") String sign, @Part MultipartBody.Part file);

    /**
     * Built like the first uploadFiles: a list of file parts, then type and source as text parts.
     * The request goes to the uploadImages path.
     */
    @Multipart
    @POST("uploadImages")
    Observable<BaseBean> uploadImages(@Part List<MultipartBody.Part> files, @Part("type") String type,
                                      @Part("source") String source);

    /**
     * Posts a prepared body. The same interface also serves ApiClient.getApi(baseUrl), which
     * creates a fresh client on each call, so these paths may resolve under another host's base
     * URL.
     */
    @POST("verify")
    Observable<BaseBean> verify(@Body RequestBody body);

    @POST("verifyCode")
    Observable<BaseBean> verifyCode(@Body RequestBody body);

    @POST("verifyFace")
    Observable<BaseBean> verifyFace(@Body RequestBody body);

    @POST("verifyFaceForPassword")
    Observable<BaseBean> verifyFaceForPassword(@Body RequestBody body);

    @POST("verifyNumber")
    Observable<BaseBean> verifyNumber(@Body RequestBody body);

    /**
     * Like every endpoint, the reply arrives through onNext once, followed by onComplete. A
     * network failure arrives through onError instead.
     */
    @POST("wechatLogin")
    Observable<BaseBean> wechatLogin(@Body RequestBody body);

    /**
     * A retry or a second subscription posts the same body again.
     */
    @POST("go2payChapter")
    Observable<BaseBean> go2payChapter(@Body RequestBody body);

    // the actions of base_utils.ApiClient, the callback client
    @POST("addBrowseRecord")
    Observable<BaseBean> addBrowseRecord(@Body RequestBody body);

    /**
     * These endpoints use the same ApiClient setup as the rest, with RequestBody bodies and
     * BaseBean replies through Gson.
     */
    @POST("addCollection")
    Observable<BaseBean> addCollection(@Body RequestBody body);

    @POST("addFollow")
    Observable<BaseBean> addFollow(@Body RequestBody body);

    @POST("addLike")
    Observable<BaseBean> addLike(@Body RequestBody body);

    @POST("addShareRecord")
    Observable<BaseBean> addShareRecord(@Body RequestBody body);

    @POST("authorizePastHistory")
    Observable<BaseBean> authorizePastHistory(@Body RequestBody body);

    /**
     * This call's Observable is cold like the others: building it sends nothing until something
     * subscribes.
     */
    @POST("cancelLike")
    Observable<BaseBean> cancelLike(@Body RequestBody body);

    @POST("cancelLikeDynamic")
    Observable<BaseBean> cancelLikeDynamic(@Body RequestBody body);

    @POST("checkAccess")
    Observable<BaseBean> checkAccess(@Body RequestBody body);

    @POST("checkLiveAccess")
    Observable<BaseBean> checkLiveAccess(@Body RequestBody body);

    @POST("checkLiveRoomPermission")
    Observable<BaseBean> checkLiveRoomPermission(@Body RequestBody body);

    @POST("checkSignPermission")
    Observable<BaseBean> checkSignPermission(@Body RequestBody body);

    /**
     * Posts a prepared body; disposing the subscription before the reply cancels the HTTP call.
     */
    @POST("shareAuth")
    Observable<BaseBean> shareAuth(@Body RequestBody body);

    @POST("collect")
    Observable<BaseBean> collect(@Body RequestBody body);

    @POST("comment")
    Observable<BaseBean> comment(@Body RequestBody body);

    @POST("deleteComment")
    Observable<BaseBean> deleteComment(@Body RequestBody body);

    @POST("deleteCondition")
    Observable<BaseBean> deleteCondition(@Body RequestBody body);

    @POST("deleteDynamic")
    Observable<BaseBean> deleteDynamic(@Body RequestBody body);

    /**
     * A status outside 200–299 reaches the caller as an HttpException rather than as a BaseBean.
     */
    @POST("enterLiveRoom")
    Observable<BaseBean> enterLiveRoom(@Body RequestBody body);

    @POST("getReplies")
    Observable<BaseBean> getReplies(@Body RequestBody body);

    @POST("like")
    Observable<BaseBean> like(@Body RequestBody body);

    @POST("likeDynamic")
    Observable<BaseBean> likeDynamic(@Body RequestBody body);

    @POST("selectHospital")
    Observable<BaseBean> selectHospital(@Body RequestBody body);

    /**
     * As with the other endpoints, the caller must choose a background scheduler before
     * subscribing, because the call runs on the subscribing thread.
     */
    @POST("uploadDeviceInfo")
    Observable<BaseBean> uploadDeviceInfo(@Body RequestBody body);
}

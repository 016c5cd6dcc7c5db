/*
 * Sends three JSON requests through ApiClient and relays their outcomes to the attached view. Each
 * method fills a map from RequestParams.create, turns it into a RequestBody, calls the matching
 * API, composes Transformer.switchSchedulers with a loading-view adapter and subscribes a
 * BaseObserver. In every observer a resCode of 1 counts as success, any other code as failure, and
 * transport errors arrive in onError. Every view call is skipped when the inherited mView is null.
 */
package www.patient.jykj_zxyl.freeclinic.contract;

import java.util.HashMap;

import com.allen.library.interceptor.Transformer;

import com.allen.library.interfaces.ILoadingView;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.PatientConsultDetailsBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;

public class ConsultationDetailsPresenter extends BasePresenterImpl<ConsultationDetailsContract.View2> implements
		ConsultationDetailsContract.Presenter {

	/**
	 * Each observer returns one of these from setTag, and getRequestTags lists the same three, so
	 * a new request needs its tag added in both places.
	 */
	private static final String SEND_CONSULTATION_DETAILS_TAG = "send_consultation_details_request_tag";
	private static final String SEND_OPER_OVER_INTERROGATION_REQUEST_TAG = "send_oper_over_interrogation_request_tag";
	private static final String SEND_OPER_REPLY_INTERROGATION_REQUEST_TAG = "send_oper_replay_interrogation_request_tag";

	@Override
	public void operOverInterrogation(String inquiryCode, String mainUserCode) {
		HashMap<String, Object> params = RequestParams.create();
		params.put("inquiryCode", inquiryCode);
		params.put("mainUserCode", mainUserCode);
		RequestBody requestBody = RequestBodyUtils.toRequestBody(params);
		// The loading adapter passes 101 to showLoading, which keeps this request apart from the
		// detail load (100) and the reply (102).
		ApiClient.getApi()
				.operOverInterrogation(requestBody)
				.compose(Transformer.switchSchedulers(new ILoadingView() {
					@Override
					public void hideLoadingView() {
						if(mView != null){
							mView.hideLoading();
						}
					}

					@Override
					public void showLoadingView() {
						if(mView != null){
							mView.showLoading(101);
						}
					}
				}))
				.subscribe(new BaseObserver() {
					@Override
					protected void onSuccessResult(BaseBean bean) {
						if(null != mView){
							// A resCode of 1 reports true; any other code, for example 0, reports
							// false and forwards the server's resMsg unchanged.
							if(bean.getResCode() == 1){
								mView.onOperOverInterrogationResult(true, bean.getResMsg());
							} else {
								mView.onOperOverInterrogationResult(false, bean.getResMsg());
							}
						}
					}

					@Override
					protected void onError(String e) {
						// Runs the base observer's error handling first, then reports failure with
						// the error text as msg.
						super.onError(e);
						if(mView != null) {
							mView.onOperOverInterrogationResult(false, e);
						}
					}

					@Override
					protected String setTag() {
						return SEND_OPER_OVER_INTERROGATION_REQUEST_TAG;
					}
				});
	}

	@Override
	protected Object[] getRequestTags() {
		return new Object[]{SEND_CONSULTATION_DETAILS_TAG, SEND_OPER_OVER_INTERROGATION_REQUEST_TAG,
                SEND_OPER_REPLY_INTERROGATION_REQUEST_TAG};
	}

	@Override
	public void operReplyInterrogation(String inquiryCode, String mainUserCode, String mainUserName, String userUseType, String replyContent) {
		// All five arguments are sent under their own keys as given; none is checked for null
		// here.
		HashMap<String, Object> params = RequestParams.create();
		params.put("inquiryCode", inquiryCode);
		params.put("mainUserCode", mainUserCode);
		params.put("mainUserName", mainUserName);
		params.put("userUseType", userUseType);
		params.put("replyContent", replyContent);
		RequestBody requestBody = RequestBodyUtils.toRequestBody(params);
		// Same pipeline as operOverInterrogation, differing only in the request fields, loading
		// code 102 and the reply result callback.
		ApiClient.getApi()
				.operReplyInterrogation(requestBody)
				.compose(Transformer.switchSchedulers(new ILoadingView() {
					@Override
					public void hideLoadingView() {
						if(mView != null){
							mView.hideLoading();
						}
					}

					@Override
					public void showLoadingView() {
						if(mView != null){
							mView.showLoading(102);
						}
					}
				}))
				.subscribe(new BaseObserver() {
					@Override
					protected void onSuccessResult(BaseBean bean) {
						if(null != mView){
							if(bean.getResCode() == 1){
								mView.onOperReplyInterrogationResult(true, bean.getResMsg());
							} else {
								mView.onOperReplyInterrogationResult(false, bean.getResMsg());
							}
						}
					}

					@Override
					protected void onError(String e) {
						super.onError(e);
						if(mView != null) {
							mView.onOperReplyInterrogationResult(false, e);
						}
					}

					@Override
					protected String setTag() {
						return SEND_OPER_REPLY_INTERROGATION_REQUEST_TAG;
					}
				});
	}

	@Override
	public void searchInterrogationAndReplyByInquiryCode(String inquiryCode, String userUseType) {
		// Unlike the two operations this has no boolean result callback; it ends in
		// showConsultationDetails, showEmpty or showRetry.
		HashMap<String, Object> params = RequestParams.create();
		params.put("inquiryCode", inquiryCode);
		params.put("userUseType", userUseType);
		RequestBody requestBody = RequestBodyUtils.toRequestBody(params);
		ApiClient.getApi()
				.searchInterrogationAndReplyByInquiryCode(requestBody)
				.compose(Transformer.switchSchedulers(new ILoadingView() {
					@Override
					public void hideLoadingView() {
						if(mView != null){
							mView.hideLoading();
						}
					}

					@Override
					public void showLoadingView() {
						if(mView != null){
							mView.showLoading(100);
						}
					}
				}))
				.subscribe(new BaseObserver() {
					@Override
					protected void onSuccessResult(BaseBean bean) {
						if(null != mView){
							if(bean.getResCode() == 1){
								// On resCode 1 the resJsonData string is parsed with JsonUtils
								// into a PatientConsultDetailsBean and handed to the view; the
								// parsed bean is not checked for null.
								PatientConsultDetailsBean detailsBean = JsonUtils.fromJson(bean.getResJsonData(),
										PatientConsultDetailsBean.class);
								mView.showConsultationDetails(detailsBean);
							} else {
								// Any other resCode shows the empty state rather than an error.
								mView.showEmpty();
							}
						}
					}

					@Override
					protected void onError(String e) {
						super.onError(e);
						if(mView != null) {
							// A transport error shows the retry state, while a rejected response
							// shows the empty state.
							mView.showRetry();
						}
					}

					@Override
					protected String setTag() {
						return SEND_CONSULTATION_DETAILS_TAG;
					}
				});
	}
}

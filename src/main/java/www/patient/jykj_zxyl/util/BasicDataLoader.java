/*
 * Builds a request holding the base code and sends getBasicsDomain through the scheduler
 * transformer. On a success answer it parses the list and stores it in the application's map under
 * that code; nothing is stored otherwise. Date formatting forwards to the base utilities'
 * DateUtils2.
 */
package www.patient.jykj_zxyl.util;

import com.allen.library.interceptor.Transformer;

import java.util.HashMap;

import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.entity.basicDate.ProvideBasicsDomain;

/** Loads one kind of basic data (getBasicsDomain by baseCode) into the application's basicDataMap; formats dates of lists. */
public class BasicDataLoader {

    public static void loadBasicData(int baseCode, JYKJApplication app) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("baseCode", baseCode);
        // The map is filled only later, in the observer callback, so a caller that reads
        // basicDataMap right after this call can find no entry for the code yet.
        ApiClient.getApi().getBasicsDomain(RequestBodyUtils.toRequestBody(params))
                .compose(Transformer.switchSchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        // Only resCode 1 counts. Any other code leaves an earlier entry for this
                        // baseCode as it was, while a success replaces it.
                        if (bean.getResCode() == 1) {
                            app.basicDataMap.put(baseCode, JsonUtils.parseList(bean.getResJsonData(), ProvideBasicsDomain.class));
                        }
                    }
                });
    }

    public static String formatDate(long millis) {
        return www.patient.jykj_zxyl.base.base_utils.DateUtils2.formatDate(millis);
    }
}

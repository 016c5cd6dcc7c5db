/*
 * Declares the interfaces for the screen that enters health measurements. The presenter has one
 * commit method per measurement kind, plus image upload, speech content and basic-data lookups.
 * The view receives uploaded image URLs, basic data tagged with a type, height and weight, text,
 * and success or error messages.
 */
package www.patient.jykj_zxyl.health.contract;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.entity.basicDate.ProvideBasicsDomain;
import www.patient.jykj_zxyl.health.bean.HeightWeightBean;

public class AdaptationInputContract {

    public interface View2 extends BaseView {


        void showUploadedImages(List<String> list);
        void showBasicData(int type,List<ProvideBasicsDomain> list);
        void showErrorMessage(String message);
        void onCommitSuccess();
        void showHeightWeight(HeightWeightBean heightWeightBean);

        void showText(String message);
        void showInfoMessage(String message);
    }


    public interface Presenter extends BasePresenter<View2> {
        /**
         * Takes a list of strings, while uploadImage takes ready multipart parts.
         */
        void sendUploadImgsRequest(List<String > urlList);

        void commitBloodSugar(RequestBody body);
        void commitBloodPressure(RequestBody body);
        void commitSleep(RequestBody body);
        void commitLipids(RequestBody body);
        void commitBodyTemperature(RequestBody body);
        void commitWeight(RequestBody body);
        void commitFood(RequestBody body);
        /**
         * commitUrineSugar takes a raw string body, unlike the other commit methods, which take a
         * ready RequestBody.
         */
        void commitUrineSugar(String body);
        void commitMovement(RequestBody body);
        void commitPulse(RequestBody body);
        void uploadImage(List<MultipartBody.Part> parts);
        void getSpeechContent(RequestBody body);
        void getBasicData(int baseCode,RequestBody body );
        void getHeightWeight(RequestBody body);


    }
}

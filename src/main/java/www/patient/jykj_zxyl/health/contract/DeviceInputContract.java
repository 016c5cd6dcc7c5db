/*
 * Declares the ECG screen's view and presenter. A record is started with sendStartEgcRequest, its
 * PDF and DAT files go up through the two upload calls, and sendEndEgcRequest closes the record
 * with the analysis figures. The view's callbacks report the finished recording, each upload
 * result, the uploaded file URLs and the outcome of the end request. sendEndRecord sits on the
 * view, not the presenter.
 */
package www.patient.jykj_zxyl.health.contract;

import java.util.List;

import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.health.bean.EgcFileUploadBean;

/**
 * The ECG screen and its server calls: start a record, upload its PDF then DAT file, end it.
 */
public class DeviceInputContract {

    public interface View extends BaseView {
        void showError(String error);

        void onRecordFinished(String recordId, int recordMode);

        void onUploadFileResult(EgcFileUploadBean uploadBean);

        void onFilesUploaded(List<String> fileUrlList);

        void sendEndRecord();

        void onSendResult(boolean success, String message);
    }

    public interface Presenter extends BasePresenter<View> {
        void sendStartEgcRequest(int type);

        void sendUploadFileRequest(List<String> fileList);

        void sendUploadDatRequest(List<String> dataList);

        /**
         * The analysis figures all travel as strings, from beats per minute through the sinus
         * counts, followed by the report, long-image, PDF and DAT URLs.
         */
        void sendEndEgcRequest(String conversationId, String bpm, String heartbeats, String ventricular, String upperVentricular,
                               String asystole1, String longRr1, String atrialFrequency, String minHeartRate, String maxHeartRate,
                               String sinusMinHeartRate, String sinusMaxHeartRate, String sinusLTimes, String sinusHTimes,
                               String reportUrl, String flagAbnormal, String remark, String abnormalTime, String endTime,
                               String reportLongImgUrl, String pdfUrl, String datUrl);
    }
}

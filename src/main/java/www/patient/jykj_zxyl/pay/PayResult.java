package www.patient.jykj_zxyl.pay;

import java.util.Map;

/**
 * The result map that Alipay's PayTask.payV2 hands back; resultStatus "9000" means paid.
 */
public class PayResult {
    private final String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}

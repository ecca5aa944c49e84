package com.talleria.jysj.bean;

import java.util.Map;

/**
 * The Alipay SDK's result map: resultStatus ("9000" is paid) and memo (the reason shown when it
 * is not).
 */
public class PayResult {

    private String resultStatus;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}

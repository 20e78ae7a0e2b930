/*
 * Pairs a store response code with a readable message; IabHelper makes one per setup or purchase
 * call, and callers branch on isSuccess.
 */
package editor.free.ephoto.vn.ephoto.commons.billing.util;

/**
 * 인앱결제 요청의 결과를 나타낸다. 스토어의 응답코드와 메세지.
 */
public class IabResult {
    int mResponse;
    String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }

    // 스토어가 OK로 응답했을때만 성공이다.
    public boolean isSuccess() {
        return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }
}

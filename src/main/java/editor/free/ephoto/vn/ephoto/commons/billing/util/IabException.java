/*
 * Wraps an IabResult in a checked exception so a billing failure carries its response code and
 * message. Every constructor ends up in the (IabResult, Exception) one.
 */
package editor.free.ephoto.vn.ephoto.commons.billing.util;

/**
 * 인앱결제관련 예외를 나타낸다.
 */
public class IabException extends Exception {
    IabResult mResult;

    public IabException(IabResult r) {
        this(r, null);
    }

    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }

    public IabException(IabResult r, Exception cause) {
        // The result's message becomes the exception message.
        super(r.getMessage(), cause);
        mResult = r;
    }

    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    // 인앱결제의 결과를 돌려준다.
    public IabResult getResult() {
        return mResult;
    }
}

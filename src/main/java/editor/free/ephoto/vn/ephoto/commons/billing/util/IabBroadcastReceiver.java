package editor.free.ephoto.vn.ephoto.commons.billing.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 인앱결제관련 수신기 BroadcastReceiver
 */
public class IabBroadcastReceiver extends BroadcastReceiver {
    // 인앱결제 브로드가스트를 받기 위한 리스너
    public interface IabBroadcastListener {
        // 브로드가스트 수신시 호출
        void onBroadcastReceived();
    }
    /**
     * May be null; onReceive then ignores every broadcast instead of throwing.
     */
    private final IabBroadcastListener listener;

    // 인앱결제 BroadcastReceiver 생성자
    public IabBroadcastReceiver(IabBroadcastListener listener) {
        this.listener = listener;
    }

    /**
     * The intent content is never inspected, so any delivered broadcast triggers the listener in
     * the same way.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // 수신자가 존재할때 수신리스너의 onBroadcastReceived 함수호출
        if (listener != null) {
            listener.onBroadcastReceived();
        }
    }
}

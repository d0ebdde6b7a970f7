package com.umeng.message;

/**
 * Stand-in for the UMeng push SDK's UTrack (com.umeng.message.UTrack), written for this project
 * because no public registry serves that SDK. Only its result callback is used by the app.
 */
public class UTrack {

    /**
     * Result of an alias operation of {@link PushAgent}.
     */
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}

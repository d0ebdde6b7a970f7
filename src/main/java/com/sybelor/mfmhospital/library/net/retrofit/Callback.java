package com.sybelor.mfmhospital.library.net.retrofit;

import com.sybelor.mfmhospital.library.net.Call;

/**
 * Result of Call.enqueue, always called on the main thread: exactly one of the two methods runs.
 */
public interface Callback<T> {

    void onResponse(Call<T> call, Response<T> response);

    /**
     * An IO error, a non-2xx HTTP code, a body that could not be converted, or a cancelled call.
     */
    void onFailure(Call<T> call, Throwable t);
}

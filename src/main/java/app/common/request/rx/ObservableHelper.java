/*
 * Retrofit download of a file at any absolute URL; @Streaming leaves the body unbuffered.
 */
package app.common.request.rx;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ObservableHelper {
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
}

package unnamed;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Downloads a file from a full address (FileDownloader): the body is streamed, not read into memory
 * first.
 */
public interface DownloadService {

    @Streaming
    @GET
    Observable2<ResponseBody> download(@Url String url);
}

/*
 * Hands the task, callback, client and URL template to KwFileUpDownloadManager.uploadFile in V2
 * mode; the sign info is not passed on.
 */
package upload;

import com.quarinex.fileupdownload.KwFileUpDownloadManager;
import com.quarinex.fileupdownload.http.KWUploadSignInfo;

import api.UploadCallback;
import api.UploadMode;
import model.DownloadInfo;

public class StreamUploader extends AbstractUploader {
    private static final String UPLOAD_URL = "https://%s/upload/stream.do?appCode=YOUR_APP_CODE&bizCode=YOUR_BIZ_CODE";

    public StreamUploader(UploadClient mClient) {
        super(mClient);
    }

    @Override
    public void upload(DownloadInfo task, KWUploadSignInfo info, UploadCallback listener) {
        KwFileUpDownloadManager.uploadFile(task, listener, client, UPLOAD_URL, UploadMode.V2);
    }
}

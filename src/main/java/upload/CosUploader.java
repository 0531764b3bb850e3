/*
 * Sends one file to COS as an asynchronous put through the client's COS service. The bucket and
 * authorization come from the sign info, and the object path is the file name of the local path.
 * Direct tasks build the request through the positional constructor, and other tasks build it
 * through setters. Both pass the same bucket, file name, path, "0" flag, authorization and
 * listener.
 */
package upload;

import com.quarinex.fileupdownload.http.KWUploadSignInfo;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.task.listener.IUploadTaskListener;

import api.UploadCallback;
import model.DownloadInfo;
import media.MediaFiles;

public class CosUploader extends AbstractUploader {

    public CosUploader(UploadClient client) {
        super(client);
    }

    @Override
    public void upload(DownloadInfo task, KWUploadSignInfo signInfo, UploadCallback listener) {

        if (task.direct) {
            IUploadTaskListener taskListener = createListener(task, listener);
            PutObjectRequest request = new PutObjectRequest(null, signInfo.getBucket(), MediaFiles.getFileName(task.filePath), task.filePath, false, null,
                    -1, "0", signInfo.getAuthorization(), taskListener);
            // This returns at once; results arrive later through the TaskListener from
            // createListener.
            this.client.cosManager.cosService.putObjectAsyn(request);
        } else {
            IUploadTaskListener taskListener = createListener(task, listener);
            PutObjectRequest request = new PutObjectRequest();
            request.setBucket(signInfo.getBucket());
            request.setCosPath(MediaFiles.getFileName(task.filePath));
            request.setSrcPath(task.filePath);
            request.setInsertOnly("0");
            request.setSign(signInfo.getAuthorization());
            request.setListener(taskListener);
            this.client.cosManager.cosService.putObjectAsyn(request);
        }

    }

}

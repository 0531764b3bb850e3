/*
 * Upload screen that receives file data to upload and a completion call.
 */
package app.login;

public interface UploadView extends UploadBaseView{
    void uploadFile(String path, int height, String filename, byte[] data);
    void onComplete();
}

package com.quarinex.ss.util.encryption;

/**
 * The body RequestEncryptor sends as JSON: the cipher version, the base64 IV and the encrypted data.
 */
public class EncryptedRequest {
    private String crptVersion;
    private String iv;
    private String data;

    public String getCrptVersion() {
        return crptVersion;
    }

    public void setCrptVersion(String crptVersion) {
        this.crptVersion = crptVersion;
    }

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

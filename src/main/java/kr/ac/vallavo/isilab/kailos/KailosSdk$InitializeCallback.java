package kr.ac.vallavo.isilab.kailos;

/**
 * Called synchronously inside sdkInitialize, including when the SDK is already initialized.
 */
public interface KailosSdk$InitializeCallback {
    void onInitialized();
}

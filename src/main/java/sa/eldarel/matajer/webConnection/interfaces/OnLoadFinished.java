package sa.eldarel.matajer.webConnection.interfaces;

/**
 * Reply of a UserOperations request: the raw response body on success, a message on failure.
 */
public interface OnLoadFinished {

    void onSuccess(String response);

    /**
     * On failure the caller gets this message instead of a body.
     */
    void onFail(String msg);
}

package sa.eldarel.matajer.fragments;

/**
 * Implemented by the activity that hosts the app's fragments: a fragment asks it to do something
 * (open a screen, go back) with a code and the data that goes with it.
 */
public interface CallBackListener {

    /**
     * code picks the action. What data holds depends on the code.
     */
    void onCallBack(int code, Object data);
}

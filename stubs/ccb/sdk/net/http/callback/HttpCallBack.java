// Stand-in for the CCB SDK (not served): the answer of a request sent through the SDK's network layer.
package ccb.sdk.net.http.callback;

public interface HttpCallBack {
    void onFailure(String errorMsg);
}

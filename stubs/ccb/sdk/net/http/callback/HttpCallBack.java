// Stand-in for the CCB (bank) SDK (not served): only what the app uses. The app passes this
// callback through without calling any of its members, so none are written.
package ccb.sdk.net.http.callback;

public interface HttpCallBack {
}

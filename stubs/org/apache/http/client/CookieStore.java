// Stand-in for Apache HttpClient's CookieStore (Android's legacy org.apache.http library, not in
// the framework jar here): only what the app uses. The app passes it through without calling
// any of its members, so none are written.
package org.apache.http.client;

public interface CookieStore {
}
